/*
 * Default SDK hooks that do nothing but log; a subclass overrides only the ones it needs.
 */
package org.hq.sdk;

import android.util.Log;

/**
 * One SDK that the game activity creates by class name; each lifecycle call is logged under
 * getName().
 */
public class BaseSDK {

	/**
	 * The runtime subclass's simple name, so a plain subclass such as TDSdk logs under "TDSdk".
	 */
	public String getName() {
		return getClass().getSimpleName();
	}

	public void init() {
		Log.i(getName(), "init");
	}

	public void onPause() {
		Log.i(getName(), "onPause");
	}

	public void onResume() {
		Log.i(getName(), "onResume");
	}

	public void onDestory() {
		Log.i(getName(), "onDestory");
	}
}
