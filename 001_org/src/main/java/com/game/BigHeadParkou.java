/*
 * Fills the shared GameConfig settings for this game and then has the base class create its SDKs.
 * In onCreate, super.onCreate runs first, then the configuration is set, and createSDKs is called
 * last. changeLogic passes the tag to the base class only when the SIM's carrier is classed as
 * China Mobile.
 */
package com.game;

import android.os.Bundle;

import org.hq.BaseApp;
import org.hq.RubbishCallBack;
import org.hq.config.GameConfig;
import org.hq.util.SdkHelper;
import org.hq.util.TelType;

public class BigHeadParkou extends BaseApp {
	
	@Override
	public void changeLogic(String tag){
		// Called for its side effect of setting SdkHelper.theTel, which the next line reads. An
		// empty or unmatched IMSI stays at the China Mobile default, so the tag is still
		// forwarded.
		SdkHelper.getTelType(this);
		if(SdkHelper.theTel==TelType.TelChinaMobile)
			super.changeLogic(tag);
	}
	
	/**
	 * con through con11 are eleven identical RubbishCallBack instances whose runSth returns 0.
	 */
	RubbishCallBack con = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con2 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con3 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con4 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con5 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con6 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con7 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con8 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con9 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con10 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	RubbishCallBack con11 = new RubbishCallBack(){

		@Override
		public int runSth() {
			return 0;
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameConfig.GAME = "BigHeadParkou";
		GameConfig.PAY_DEF = "com.hq.HaoXinNPay";
		GameConfig.BAK_PAY_DEF = "";
		GameConfig.uiVar="$uiVar";
		GameConfig.appClass=BigHeadParkou.class;
		// SDKs is a '|'-separated list of class names; GameConfig defaults it to an empty string.
		GameConfig.SDKs = "com.hq.UMSdk|com.hq.TDSdk|com.hq.umUpdate";
		// Game parameters are packed as key=value pairs joined by '&', in URL query style.
		GameConfig.gameParams="kd=1&small=0&about=&nolibao=0&ismainpackage=2&showlogo=1";
		// Called only after every GameConfig field above has been assigned.
		super.createSDKs();
	}
	
}
