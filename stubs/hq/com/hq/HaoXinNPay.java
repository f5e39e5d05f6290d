package com.hq;

import org.hq.config.GameProps;
import org.hq.sdk.BasePay;

/**
 * Stand-in for the billing channel of that name, which can't be had here: every pay answers unpaid, so
 * the chain goes on through payWithBakPay(). Only a test's own call sets paid.
 */
public class HaoXinNPay extends BasePay {
	public boolean paid = false;

	@Override
	public String getName() {
		return "HaoXinNPay";
	}

	@Override
	public void pay(GameProps p) {
		super.pay(p);
		if (paid)
			paySuccess();
		else
			payWithBakPay();
	}
}
