package com.eq4096.up.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

/**
 * Stand-in for the plug-in host's service, which is not here: holds the host's config and the
 * client that receives replies nobody asked for.
 */
public class service extends Service {
	public static service pthis;
	public static Object client;
	public JSONObject config = new JSONObject();

	@Override
	public void onCreate() {
		super.onCreate();
		pthis = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
