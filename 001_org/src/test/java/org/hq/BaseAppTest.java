/*
 * Runs the BigHeadParkou activity under Robolectric with Back shadowed. The tests check what
 * createSDKs built and how HaoXinNPay's results reach the game. Each test gets a fresh activity.
 * pay and bak are a separate channel pair wired to it by hand, so a test can set paid on either
 * without touching payObj.
 */
package org.hq;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.game.BigHeadParkou;
import com.game.R;
import com.hq.HaoXinNPay;
import com.hq.TDSdk;
import com.hq.UMSdk;
import com.hq.umUpdate;

import org.hq.config.GameConfig;
import org.hq.config.GameProps;
import org.hq.sdk.BasePay;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBack.class)
public class BaseAppTest {
	ActivityController<BigHeadParkou> controller;
	BigHeadParkou app;
	GameProps prop = new GameProps();
	HaoXinNPay pay = new HaoXinNPay();
	HaoXinNPay bak = new HaoXinNPay();

	@Before
	public void start() {
		// ShadowBack.calls and GameConfig are static and outlive a test, so they are reset before
		// the activity is built.
		ShadowBack.calls.clear();
		GameConfig.PAY_CHANGE = "";
		GameConfig.isChangeUI = false;
		// setup() takes the activity through create, start and resume, so it starts out resumed.
		controller = Robolectric.buildActivity(BigHeadParkou.class).setup();
		app = controller.get();
		prop.id = 7;
		pay.setBakPay(bak);
		pay.setResultHandler(app);
	}

	/**
	 * The message of the newest log line under that tag; throws when the tag has none.
	 */
	private String lastLog(String tag) {
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void startCreatesAndInitsSdksAndPayChannel() {
		assertEquals("BigHeadParkou", GameConfig.GAME);
		assertSame(app, BaseApp.appStatic);
		assertSame(app, GameConfig.activity);
		assertSame(app.getApplication(), GameConfig.application);
		assertEquals("com.game", GameConfig.PkgName);
		assertEquals(asList(UMSdk.class, TDSdk.class, umUpdate.class),
				asList(app.sdks.get(0).getClass(), app.sdks.get(1).getClass(), app.sdks.get(2).getClass()));
		assertTrue(app.payObj instanceof HaoXinNPay);
		// createPay sets a backup only when BAK_PAY_DEF is non-empty, so this expects that name to
		// be empty in this game.
		assertNull(app.payObj.getBakPay());
		for (String tag : asList("UMSdk", "TDSdk", "umUpdate", "HaoXinNPay"))
			assertEquals("init", ShadowLog.getLogsForTag(tag).get(0).msg);
		// pause() reaches BaseApp.onPause, which logs onPause for each SDK and then for the pay
		// channel.
		controller.pause();
		assertEquals("onPause", lastLog("TDSdk"));
		assertEquals("onPause", lastLog("HaoXinNPay"));
		controller.stop().destroy();
		assertEquals("onDestory", lastLog("HaoXinNPay"));
	}

	@Test
	public void unpaidChannelWithoutBackupFails() {
		// payObj is unpaid and has no backup, so the buy ends in the failure toast and a single
		// "false 7".
		app.payObj.pay(prop);
		assertEquals(app.getString(R.string.buy_failure), ShadowToast.getTextOfLatestToast());
		assertEquals(asList("false 7"), ShadowBack.calls());
	}

	@Test
	public void twoModeChargesBackupOnceAndFailsTheDefault() {
		// With twoMode on the handler, the paid backup reports success first and the unpaid
		// default then reports failure, each once.
		app.twoMode = true;
		bak.paid = true;
		pay.pay(prop);
		assertEquals(asList("true 7", "false 7"), ShadowBack.calls());
	}

	@Test
	public void cancelReportsUnpaid() {
		// A paid buy reports "true 7", and a later payCancel still adds "false 7" with the cancel
		// toast.
		pay.paid = true;
		pay.pay(prop);
		pay.payCancel();
		assertEquals(app.getString(R.string.buy_cancel), ShadowToast.getTextOfLatestToast());
		assertEquals(asList("true 7", "false 7"), ShadowBack.calls());
	}

	@Test
	public void resultIsHeldWhileActivityIsPaused() throws Exception {
		// While paused, nothing reaches Back for 800 ms. After resume the loop polls up to 30 ×
		// 100 ms = 3 s for the held result.
		controller.pause();
		app.payObj.buySuccess(true, 9);
		Thread.sleep(800);
		assertTrue(ShadowBack.calls().isEmpty());
		controller.resume();
		for (int i = 0; i < 30 && ShadowBack.calls().isEmpty(); i++)
			Thread.sleep(100);
		assertEquals(asList("true 9"), ShadowBack.calls());
	}

	@Test
	public void changeLogicSwapsPayChannelForChinaMobileOnly() {
		GameConfig.PAY_CHANGE = "com.hq.HaoXinNPay";
		GameConfig.BAK_PAY_CHANGE = "com.hq.HaoXinNPay";
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		BasePay before = app.payObj;
		// Prefix 46001 is TelUnicom in SdkHelperTest's table, so this expects no UI change and the
		// same payObj.
		shadowOf(tm).setSubscriberId("460011234567890");
		app.changeLogic("unicom");
		assertFalse(GameConfig.isChangeUI);
		assertSame(before, app.payObj);

		// Prefix 46000 is TelChinaMobile, so now the PAY_CHANGE pair replaces payObj; marking its
		// new backup paid turns the same prop's buy into one success.
		shadowOf(tm).setSubscriberId("460001234567890");
		app.changeLogic("mobile");
		assertTrue(GameConfig.isChangeUI);
		assertTrue(app.payObj.getBakPay() instanceof HaoXinNPay);
		((HaoXinNPay) app.payObj.getBakPay()).paid = true;
		app.payObj.pay(prop);
		assertEquals(app.getString(R.string.buy_success), ShadowToast.getTextOfLatestToast());
		assertEquals(asList("true 7"), ShadowBack.calls());
	}
}
