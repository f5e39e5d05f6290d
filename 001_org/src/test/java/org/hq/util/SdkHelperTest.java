/*
 * Checks SdkHelper's device, carrier, network and package lookups against a started BigHeadParkou.
 * TelephonyManager, Wi-Fi, connectivity and package-manager values are set through Robolectric
 * shadows before each call.
 */
package org.hq.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.game.BigHeadParkou;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {
	BigHeadParkou app;
	TelephonyManager tm;

	@Before
	public void start() {
		app = Robolectric.buildActivity(BigHeadParkou.class).setup().get();
		tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void deviceInfoOfTheStartedGame() {
		// The IMEI and IMSI come back as the shadow holds them, and the prefix 46003 gives
		// TelTelcom.
		shadowOf(tm).setDeviceId("864321000000001");
		shadowOf(tm).setSubscriberId("460031234567890");
		assertEquals("864321000000001", SdkHelper.getIMEI(app));
		assertEquals("460031234567890", SdkHelper.getIMSI(app));
		assertEquals(TelType.TelTelcom, SdkHelper.getTelType(app));
		assertEquals("BigHeadParkou", SdkHelper.getAppName(app));
		// Robolectric starts with a connected network, so this is true. Clearing the active
		// network gives false, and a null context gives false rather than throwing.
		assertTrue(SdkHelper.isNetworkConnected(app));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(SdkHelper.isNetworkConnected(app));
		assertFalse(SdkHelper.isNetworkConnected(null));
	}

	@Test
	public void telTypeByImsiPrefix() {
		// Each IMSI is one of these five-digit prefixes plus ten digits. 46000, 46002, 46007 and
		// 46020 map to China Mobile, 46001 and 46006 to Unicom, and 46003, 46005 and 46011 to
		// Telcom; the unlisted 31026 also gives TelChinaMobile.
		String[] imsi = { "46000", "46002", "46007", "46020", "46001", "46006", "46003", "46005", "46011", "31026" };
		TelType[] want = { TelType.TelChinaMobile, TelType.TelChinaMobile, TelType.TelChinaMobile,
				TelType.TelChinaMobile, TelType.TelUnicom, TelType.TelUnicom, TelType.TelTelcom,
				TelType.TelTelcom, TelType.TelTelcom, TelType.TelChinaMobile };
		for (int i = 0; i < imsi.length; i++) {
			shadowOf(tm).setSubscriberId(imsi[i] + "1234567890");
			assertEquals(imsi[i], want[i], SdkHelper.getTelType(app));
			// getTelType also stores its finding in the static SdkHelper.theTel, which the next
			// call overwrites.
			assertEquals(imsi[i], want[i], SdkHelper.theTel);
		}
		// With no IMSI, the return value is still TelChinaMobile while theTel records TelUnkown,
		// so the two can differ.
		shadowOf(tm).setSubscriberId(null);
		assertEquals(TelType.TelChinaMobile, SdkHelper.getTelType(app));
		assertEquals(TelType.TelUnkown, SdkHelper.theTel);
	}

	@Test
	public void imeiFallsBackToMacThenRandomId() {
		// Without a device id, getIMEI uses the Wi-Fi MAC with its colons dropped:
		// "0a:1b:2c:3d:4e:5f" gives "0a1b2c3d4e5f".
		shadowOf(tm).setDeviceId(null);
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf(wifi).setConnectionInfo(info);
		assertEquals("0a1b2c3d4e5f", SdkHelper.getIMEI(app));
		// Without a MAC either, getIMEI gives 32 lowercase hex digits, new on each call, so two
		// calls differ.
		shadowOf(info).setMacAddress(null);
		String id = SdkHelper.getIMEI(app);
		assertTrue(id, id.matches("[0-9a-f]{32}"));
		assertNotEquals(id, SdkHelper.getIMEI(app));
	}

	@Test
	public void metaDataStripsIntPrefix() {
		// "int_300" comes back as "300". A missing key, or no metaData bundle at all, gives an
		// empty string rather than null.
		Bundle meta = new Bundle();
		meta.putString("CHANNEL", "int_300");
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.game").applicationInfo.metaData = meta;
		assertEquals("300", SdkHelper.getMataData("CHANNEL"));
		assertEquals("", SdkHelper.getMataData("OTHER"));
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.game").applicationInfo.metaData = null;
		assertEquals("", SdkHelper.getMataData("CHANNEL"));
	}
}
