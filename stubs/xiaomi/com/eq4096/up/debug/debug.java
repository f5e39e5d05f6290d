package com.eq4096.up.debug;

import android.util.Log;

/**
 * Stand-in for the plug-in host's debug log, which is not here.
 */
public class debug {
	public static void out(String s) {
		Log.d("debug", s);
	}
}
