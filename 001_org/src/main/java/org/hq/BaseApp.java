/*
 * Makes one activity the game's shared context and drives its add-ons. onCreate publishes the
 * activity into GameConfig's static fields but does not call createSDKs. createSDKs builds each
 * BaseSDK and the BasePay by reflection from class names in GameConfig. The lifecycle overrides
 * then forward pause, resume and destroy to all of them, and pay results come back through
 * buySuccessJava to Back.payCallBack.
 */
package org.hq;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.hq.config.GameConfig;
import org.hq.sdk.BasePay;
import org.hq.sdk.BaseSDK;
import org.hq.sdk.IPayResult;
import org.hq.util.Back;

/**
 * The game activity's base: records itself in GameConfig, creates the SDKs and the pay channel
 * that GameConfig names, hands its lifecycle on to them and pay results to the game.
 */
public class BaseApp extends Activity implements IPayResult {
	/**
	 * The activity whose onCreate ran last; nothing here clears it, so it stays set after
	 * onDestroy.
	 */
	public static BaseApp appStatic;

	/**
	 * Kept in GameConfig.SDKs order, without the names that failed to load, so an index counts
	 * only the SDKs that loaded.
	 */
	protected ArrayList<BaseSDK> sdks = new ArrayList<BaseSDK>();
	/**
	 * Null before createSDKs, and when the channel failed to load; every forward below checks for
	 * that.
	 */
	protected BasePay payObj;
	/**
	 * Set by the game to charge the backup channel together with the default one.
	 */
	protected boolean twoMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appStatic = this;
		GameConfig.activity = this;
		GameConfig.context = this;
		GameConfig.appContext = getApplicationContext();
		GameConfig.application = getApplication();
		GameConfig.PkgName = getPackageName();
	}

	/**
	 * Creates and inits each class of the '|'-separated GameConfig.SDKs, then the pay channel
	 * PAY_DEF backed by BAK_PAY_DEF.
	 */
	public void createSDKs() {
		// The '|' is escaped because split takes a regex. "A||B" yields "A", "" and "B", and the
		// empty name is skipped; a class that fails is logged and left out while the rest still
		// load.
		for (String name : GameConfig.SDKs.split("\\|")) {
			try {
				if (!TextUtils.isEmpty(name))
					sdks.add(newSDK(name));
			} catch (Exception e) {
				Log.e(GameConfig.GAME, "no sdk " + name);
				e.printStackTrace();
			}
		}
		payObj = createPay(GameConfig.PAY_DEF, GameConfig.BAK_PAY_DEF);
	}

	/**
	 * The class needs a public no-argument constructor. A missing class, a failing constructor, a
	 * throwing init() or a wrong type at the caller's cast all reach the caller as an Exception.
	 */
	private BaseSDK newSDK(String name) throws Exception {
		BaseSDK sdk = (BaseSDK) Class.forName(name).newInstance();
		sdk.init();
		return sdk;
	}

	/**
	 * Both classes load inside one try, so a failing backup makes the whole channel null even
	 * though the default loaded; an empty bakPay just leaves the backup unset.
	 */
	private BasePay createPay(String pay, String bakPay) {
		try {
			BasePay p = (BasePay) newSDK(pay);
			if (!TextUtils.isEmpty(bakPay))
				p.setBakPay((BasePay) newSDK(bakPay));
			// Results reach buySuccessJava only through this handler; the backup is not given one
			// here.
			p.setResultHandler(this);
			return p;
		} catch (Exception e) {
			Log.e(GameConfig.GAME, "no pay " + pay);
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The tag is only logged. isChangeUI becomes true whatever the tag, and payObj is replaced
	 * only when PAY_CHANGE names a class; if that load fails, payObj becomes null.
	 */
	public void changeLogic(String tag) {
		Log.i(GameConfig.GAME, "changeLogic " + tag);
		GameConfig.isChangeUI = true;
		if (!TextUtils.isEmpty(GameConfig.PAY_CHANGE))
			payObj = createPay(GameConfig.PAY_CHANGE, GameConfig.BAK_PAY_CHANGE);
	}

	public boolean isTwoMode() {
		return twoMode;
	}

	/**
	 * Passes the pay channel's result on unchanged, for example a failed buy of prop 7 as (false,
	 * 7).
	 */
	@Override
	public void buySuccessJava(boolean ret, int id) {
		Back.payCallBack(ret, id);
	}

	/**
	 * Forwards run after super, SDKs in list order and then the pay channel; destroy goes the same
	 * way.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		for (BaseSDK sdk : sdks)
			sdk.onPause();
		if (payObj != null)
			payObj.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (BaseSDK sdk : sdks)
			sdk.onResume();
		if (payObj != null)
			payObj.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (BaseSDK sdk : sdks)
			sdk.onDestory();
		if (payObj != null)
			payObj.onDestory();
	}
}
