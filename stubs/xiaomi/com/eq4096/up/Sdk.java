package com.eq4096.up;

import android.app.Activity;

/**
 * Stand-in for the plug-in host's Sdk, which is not here: holds the activity that the host hands
 * to its plug-ins.
 */
public class Sdk {
	static Sdk pthis;
	public Activity act;

	public Sdk(Activity act) {
		this.act = act;
		pthis = this;
	}

	public static Sdk getSdk() {
		return pthis;
	}
}
