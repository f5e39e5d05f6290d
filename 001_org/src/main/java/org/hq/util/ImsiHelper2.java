/*
 * Reads subscriber IDs (IMSIs) from TelephonyManager: the default one, or one slot's through
 * reflection.
 */
package org.hq.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.hq.config.GameConfig;

public class ImsiHelper2 {
	/**
	 * The IMSI that the phone's hidden getSubscriberId(int) gives for that slot number; null where
	 * the phone has no such call or no SIM there.
	 */
	public static String getSubscriberId2(int slot) {
		try {
			TelephonyManager tm = (TelephonyManager) GameConfig.context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A phone without getSubscriberId(int) makes getMethod throw NoSuchMethodException,
			// and a failure inside the call comes back wrapped in InvocationTargetException; both
			// end as null.
			return (String) TelephonyManager.class.getMethod("getSubscriberId", int.class)
					.invoke(tm, slot);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The default subscriber id.
	 */
	public static String getIMSIstr(Context ctx) {
		// Unlike getSubscriberId2, this lets exceptions through, such as a SecurityException when
		// the app lacks the phone-state permission.
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
}
