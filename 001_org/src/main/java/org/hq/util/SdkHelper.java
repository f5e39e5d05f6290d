/*
 * Static helpers that read device and app details: the app label, a device identifier with
 * fallbacks, the SIM subscriber ID, manifest meta-data, the carrier, and network state. getTelType
 * also stores its result in the shared theTel field, which callers such as BigHeadParkou read
 * right after calling it.
 */
package org.hq.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

import org.hq.config.GameConfig;

public class SdkHelper {
	public static TelType theTel;
	public static String getAppName(Context ctx){
		PackageManager pm = ctx.getPackageManager();
		String name = ctx.getApplicationInfo().loadLabel(pm).toString();
		return name;
	}

	/**
	 * imei
	 */
	public static String getIMEI(Context ctx) {
		// Uses the telephony device ID first. If that is empty, it uses the Wi-Fi MAC address with
		// colons removed. If that is also unavailable, it uses a random UUID.
		TelephonyManager phonyManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = phonyManager.getDeviceId();
		if (TextUtils.isEmpty(imei)) {
			if (TextUtils.isEmpty(imei)) {
				// 获得WifiManager
				WifiManager wifi = (WifiManager) ctx
						.getSystemService(Context.WIFI_SERVICE);
				if (wifi != null) {
					WifiInfo info = wifi.getConnectionInfo();
					if (info != null && info.getMacAddress() != null)
						return info.getMacAddress().replaceAll(":", "");
				}
			}
			// 还是空的，取随机UUID(非真正的IMEI)
			if (TextUtils.isEmpty(imei)) {
				// The UUID is new on each call, so this fallback is not stable between calls.
				imei = UUID.randomUUID().toString().replaceAll("-", "");
			}
		}
		return imei;
	}

	/**
	 * imsi
	 */
	public static String getIMSI(Context ctx) {
		String imsi = "";
		// Tries SIM slot 0, then slot 1, then getIMSIstr. A null result becomes "" between steps
		// so that equals can be called safely.
		imsi = ImsiHelper2.getSubscriberId2(0);
		if (imsi == null)
			imsi = "";
		if (imsi.equals(""))
			imsi = ImsiHelper2.getSubscriberId2(1);
		if (imsi == null)
			imsi = "";
		if (imsi.equals(""))
			imsi = ImsiHelper2.getIMSIstr(ctx);
		return imsi;
	}

	static public String getMataData(String key){
		String v = "";
		try {
			// Needs GameConfig.activity to be set; if it is null, the exception is caught and ""
			// is returned.
			PackageManager pm =GameConfig.activity.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					GameConfig.activity.getPackageName(), PackageManager.GET_META_DATA);
			// A missing key gives "". A missing metaData bundle throws, and "" is returned.
			Object value = appInfo.metaData.get(key);
			if (value != null)
				v += value;
			// Removes every "int_" occurrence, so a value stored as "int_123" comes back as "123".
			v=v.replace("int_", "");

		} catch (Exception e) {
			Log.e(GameConfig.GAME, "no find mata-data" + key);
			e.printStackTrace();
		}
		return v;
	}
	
	public static TelType getTelType(Context ctx) {
		// The China Mobile default covers any IMSI matching no listed prefix, including "". For
		// example, "46011..." gives TelTelcom and "99999..." stays TelChinaMobile.
		TelType tp = TelType.TelChinaMobile;
		String imsi = SdkHelper.getIMSI(ctx);
		try {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46007") || imsi.startsWith("46020")) {
				tp = TelType.TelChinaMobile;
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
				tp = TelType.TelUnicom;
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
					|| imsi.startsWith("46011")) {
				tp = TelType.TelTelcom;
			}
			theTel = tp;
		} catch(Exception e){
			// If imsi was null, startsWith throws and lands here. theTel then becomes TelUnkown,
			// but the returned value is still the TelChinaMobile default.
			e.printStackTrace();
			theTel = TelType.TelUnkown;
		}
		return tp;
	}
	
	public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context, and also when no network is active.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
