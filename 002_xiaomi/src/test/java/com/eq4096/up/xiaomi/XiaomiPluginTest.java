/*
 * Drives Xiaomi_Plugin against MiCommplatform and LoginBackend. Constructing the plug-in writes
 * xiaomi_init into the host config, and exec answers pay and login requests through the reply
 * callback. The callback parses each reply, adds its success argument to it and queues it. next()
 * waits for the next reply, so replies sent from any thread are read in order.
 */
package com.eq4096.up.xiaomi;

import static org.junit.Assert.*;

import android.app.Activity;

import com.eq4096.up.Sdk;
import com.eq4096.up.backend.LoginBackend;
import com.eq4096.up.core.callback_interface;
import com.eq4096.up.core.service;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the host's part: its service with a config pointing at the login backend on 127.0.0.1, an
 * activity for Sdk, then the plug-in and its requests.
 */
@RunWith(RobolectricTestRunner.class)
public class XiaomiPluginTest {
	LoginBackend backend;
	service host;
	/**
	 * Filled from whatever thread the plug-in replies on; the blocking queue passes each reply to
	 * the test thread in arrival order.
	 */
	final BlockingQueue<JSONObject> replies = new LinkedBlockingQueue<JSONObject>();
	final callback_interface reply = new callback_interface() {
		@Override
		public void callback_fun(Object result, int success) {
			try {
				// A reply that is not JSON text throws here instead of being queued, so next()
				// finds nothing for it.
				replies.add(new JSONObject((String) result).put("success", success));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	};

	@Before
	public void startHost() throws Exception {
		backend = new LoginBackend();
		host = Robolectric.buildService(service.class).create().get();
		host.config.put("xiaomi_param", "{\"app_id\":\"2882303761500\",\"app_key\":\"5721750\"}");
		host.config.put("api_url", backend.url());
		new Sdk(Robolectric.buildActivity(Activity.class).setup().get());
		MiCommplatform.loginCode = 0;
		MiCommplatform.payCode = -18004;
		MiCommplatform.account = null;
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	private JSONObject next() throws InterruptedException {
		// Returns null after 5 s with no reply, which the assert turns into "no reply".
		JSONObject r = replies.poll(5, TimeUnit.SECONDS);
		assertNotNull("no reply", r);
		return r;
	}

	private JSONObject pay(Xiaomi_Plugin plugin) throws Exception {
		// Order "o1" for a fee of 1999 with empty data; this helper passes all the pay tests.
		plugin.exec("{\"method\":\"pay\",\"orderId\":\"o1\",\"fee\":1999,\"data\":{}}", reply);
		return next();
	}

	@Test
	public void setUpRecordsInit() {
		new Xiaomi_Plugin();
		// optInt gives 0 when the key is missing, so 1 shows that the plug-in recorded its init.
		assertEquals(1, host.config.optInt("xiaomi_init"));
	}

	@Test
	public void setUpWithoutKeyRecordsZeroAndWithoutActivityRetriesOnResume() throws Exception {
		// Without app_key, init records 0. With the key but no activity, nothing is recorded until
		// an onResume after an activity is back.
		host.config.put("xiaomi_param", "{\"app_id\":\"2882303761500\"}");
		new Xiaomi_Plugin();
		assertEquals(0, host.config.getInt("xiaomi_init"));

		host.config.put("xiaomi_param", "{\"app_id\":\"2882303761500\",\"app_key\":\"5721750\"}");
		host.config.remove("xiaomi_init");
		Activity act = Sdk.getSdk().act;
		// A new Sdk(null) makes Sdk.getSdk() hand out no activity.
		new Sdk(null);
		Xiaomi_Plugin plugin = new Xiaomi_Plugin();
		assertFalse(host.config.has("xiaomi_init"));
		new Sdk(act);
		plugin.onResume("", null);
		assertEquals(1, host.config.getInt("xiaomi_init"));
	}

	@Test
	public void unpaidPayAnswersPayResultMinusTwo() throws Exception {
		// With the default pay code -18004, ret and the callback's success are both -2.
		JSONObject r = pay(new Xiaomi_Plugin());
		assertEquals("pay_result", r.getString("method"));
		assertEquals("XIAOMI", r.getString("type"));
		assertEquals(-2, r.getInt("ret"));
		assertEquals(-2, r.getInt("success"));
	}

	@Test
	public void payCodesMapToRet() throws Exception {
		Xiaomi_Plugin plugin = new Xiaomi_Plugin();
		// Pairs of {payCode, ret}: 0 gives 0, -18006 gives -1, -18003 gives -2, and an unknown 42
		// gives -2.
		int[][] codeRet = { { 0, 0 }, { -18006, -1 }, { -18003, -2 }, { 42, -2 } };
		for (int[] c : codeRet) {
			MiCommplatform.payCode = c[0];
			assertEquals(c[1], pay(plugin).getInt("ret"));
		}
	}

	@Test
	public void loginAnswersBackendUserThenFromCache() throws Exception {
		Xiaomi_Plugin plugin = new Xiaomi_Plugin();
		// The backend gives the first uid it sees id 1. The reply carries seq 3 back and has no op
		// field.
		plugin.exec("{\"method\":\"login\",\"seq\":3}", reply);
		JSONObject r = next();
		assertEquals(0, r.getInt("ret"));
		assertEquals(3, r.getInt("seq"));
		assertEquals(1, r.getInt("userId"));
		assertEquals(1, r.getJSONObject("data").getInt("id"));
		assertFalse(r.has("op"));

		// With the backend stopped, a second login still answers ret 0 and id 1, so the first
		// login's data is reused.
		backend.stop();
		plugin.exec("{\"method\":\"login\"}", reply);
		r = next();
		assertEquals(0, r.getInt("ret"));
		assertEquals(1, r.getJSONObject("data").getInt("id"));
	}

	@Test
	public void loginRefusedOrUnverifiedByBackendAnswersAnError() throws Exception {
		// An empty session makes the backend refuse with ret 1; the plug-in passes on ret 1 with
		// the backend's error and no userId.
		MiCommplatform.account = new MiAccountInfo(5, "");
		new Xiaomi_Plugin().exec("{\"method\":\"login\"}", reply);
		JSONObject r = next();
		assertEquals(1, r.getInt("ret"));
		assertTrue(r.getJSONObject("error").has("msg"));
		assertFalse(r.has("userId"));

		// With the backend down the POST fails, giving -1 as both ret and success, an error and no
		// data.
		backend.stop();
		MiCommplatform.account = null;
		new Xiaomi_Plugin().exec("{\"method\":\"login\"}", reply);
		r = next();
		assertEquals(-1, r.getInt("ret"));
		assertEquals(-1, r.getInt("success"));
		assertTrue(r.has("error"));
		assertFalse(r.has("data"));
	}

	@Test
	public void loginCodesMapToRet() throws Exception {
		Xiaomi_Plugin plugin = new Xiaomi_Plugin();
		// Pairs of {loginCode, ret}: -102 gives -2, -12 gives -1, -18006 gives 1, and an unknown 7
		// gives -2.
		int[][] codeRet = { { -102, -2 }, { -12, -1 }, { -18006, 1 }, { 7, -2 } };
		for (int[] c : codeRet) {
			MiCommplatform.loginCode = c[0];
			plugin.exec("{\"method\":\"login\"}", reply);
			assertEquals(c[1], next().getInt("ret"));
		}
	}

	@Test
	public void autoLoginRepliesToTheHostClient() throws Exception {
		// auto_login makes construction log in by itself; with no request to answer, the reply
		// goes to service.client.
		service.client = reply;
		host.config.put("xiaomi_param", "{\"app_id\":\"2882303761500\",\"app_key\":\"5721750\",\"auto_login\":true}");
		new Xiaomi_Plugin();
		JSONObject r = next();
		assertEquals("login", r.getString("method"));
		assertEquals(0, r.getInt("ret"));
	}

	@Test
	public void infoListsWhatItSupports() throws Exception {
		JSONObject info = new JSONObject(new Xiaomi_Plugin().getInfo());
		assertEquals("XIAOMI", info.getString("name"));
		// The list is compared as exact text, so both its order and the spelling "accoutInfo" must
		// stay.
		assertEquals("[\"pay\",\"login\",\"accoutInfo\"]", info.getJSONArray("support").toString());
	}

	@Test
	public void badPayRequestAnswersPayResultWithError() throws Exception {
		// A pay request without orderId is still answered as pay_result, with ret -1 and an error
		// naming the field.
		new Xiaomi_Plugin().exec("{\"method\":\"pay\",\"fee\":100}", reply);
		JSONObject r = next();
		assertEquals("pay_result", r.getString("method"));
		assertEquals(-1, r.getInt("ret"));
		assertTrue(r.getString("error").contains("orderId"));
	}
}
