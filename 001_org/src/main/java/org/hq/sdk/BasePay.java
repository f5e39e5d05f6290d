/*
 * Base payment handler that records the item being bought and reports outcomes to an IPayResult.
 * It can chain to a backup payer. In two mode, pay hands the item straight to the backup;
 * otherwise this base class only records it. The result handler, pause, resume and destroy calls
 * all pass down the backup chain.
 */
package org.hq.sdk;

import android.util.Log;

import org.hq.BaseApp;
import org.hq.config.GameProps;
import org.hq.util.GameUtils;
import org.hq.util.UIHelper;

public class BasePay extends BaseSDK {
	protected GameProps cfg;
	protected IPayResult resHandler;
	protected BasePay bakPay;
	protected Boolean isTwoMode = false;
	
	protected boolean isPaused=false;
	

	/**
	 * Reads cfg.id, so pay must have set cfg first.
	 */
	public void buySuccess(boolean ret){
		resHandler.buySuccessJava(ret, cfg.id);
	}
	
	/**
	 * Reports on a new thread that polls isPaused every 500 ms, so the result arrives only after
	 * onResume. It passes the given id instead of cfg.id.
	 */
	public void buySuccess(final boolean ret,final int id){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while(isPaused)
						Thread.sleep(500);
					resHandler.buySuccessJava(ret, id);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	public BasePay getBakPay(){
		return this.bakPay;
	}
	
	@Override
	public String getName() {
		return "BASE_PAY";
	}

	public void setBakPay(BasePay pay) {
		bakPay = pay;
	}

	public boolean isCanPay(int tp) {
		return true;
	}

	public void paySuccess(){
		UIHelper.showFloatText(GameUtils.getLibString("buy_success"), cfg.id);
		buySuccess(true);
	}
	
	public void payCancel() {
		UIHelper.showFloatText(GameUtils.getLibString("buy_cancel"), cfg.id);
		resHandler.buySuccessJava(false, cfg.id);
	}

	public void payWithBakPay() {
		// Reports failure when there is no backup, or in two mode, where pay already handed the
		// item to the backup.
		if (bakPay == null || isTwoMode) {
			UIHelper.showFloatText(GameUtils.getLibString("buy_failure"), cfg.id);
			resHandler.buySuccessJava(false, cfg.id);
		} else {
			bakPay.pay(this.cfg);
		}

	}
	
	@Override
	public void init() {
		super.init();
	}
	
	public void pay(GameProps p) {
		Log.e(getName(), "pay pay" + p.id);
		cfg = p;
		// Two mode is read again on each pay call.
		isTwoMode = BaseApp.appStatic.isTwoMode();
		if (isTwoMode && (bakPay != null)) {
			bakPay.pay(p);
		}
	}

	public void setResultHandler(IPayResult hd) {
		Log.i(getName(), "setResultHandler");
		resHandler = hd;
		// Passing the handler down means every payer in the chain reports to the same handler.
		if (bakPay != null) {
			bakPay.setResultHandler(hd);
		}
	}
	
	@Override
	public void onDestory() {
		super.onDestory();
		if(bakPay!=null)
			bakPay.onDestory();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		this.isPaused = true;		
		
		if(bakPay!=null)
			bakPay.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		this.isPaused = false;
		
		if(bakPay!=null)
			bakPay.onResume();
	}

}
