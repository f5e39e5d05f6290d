package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the Xiaomi game-center SDK's sign-in and billing service, which can't be had here.
 * Login answers 0 with an account whose uid and session it makes up; pay answers that the user
 * cancelled (-18004). Only a test's own call sets other codes or the account.
 */
public class MiCommplatform {
	private static MiCommplatform instance;
	public static int loginCode = 0;
	public static int payCode = -18004;
	public static MiAccountInfo account;

	public static void Init(Context ctx, MiAppInfo appInfo) {
		instance = new MiCommplatform();
	}

	/**
	 * Null until Init.
	 */
	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity act, OnLoginProcessListener listener) {
		MiAccountInfo info = account;
		if (loginCode == 0 && info == null)
			info = new MiAccountInfo(1 + new Random().nextInt(Integer.MAX_VALUE), UUID.randomUUID().toString());
		listener.finishLoginProcess(loginCode, loginCode == 0 ? info : null);
	}

	/**
	 * Reports payCode at once and ignores the order, where the real SDK first shows its payment
	 * screen for it.
	 */
	public void miUniPay(Activity act, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(payCode);
	}
}
