/*
 * Shows short messages to the player from any thread.
 */
package org.hq.util;

import android.widget.Toast;

import org.hq.config.GameConfig;

public class UIHelper {
	/**
	 * Shows the text as a Toast on the activity's UI thread; id is the prop it is about.
	 */
	public static void showFloatText(final String text, int id) {
		// A Toast has to be made on the UI thread, so a call from a worker thread is posted there;
		// GameConfig.activity must already be set.
		GameConfig.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameConfig.activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
