/*
 * Holds process-wide settings and Android handles as public static fields. A game activity such as
 * BigHeadParkou overwrites them at startup, and SdkHelper reads them, for example activity for
 * meta-data lookups.
 */
package org.hq.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class GameConfig {

	public static String Platform_ID = "SHHQ_001_PKDLM";

	public static String GAME = "HQ_SHOOT";

	public static String PkgName = "";

	public static String PAY_DEF = "";

	public static String BAK_PAY_DEF = "";

	public static String PAY_CHANGE = "";

	public static String BAK_PAY_CHANGE = "";
	
	public static String SDKs = "";
	
	public static String uiVar = "";

	//游戏参数
	public static String gameParams = "";
	
	public static Application application;
	
	public static Context context;
	
	public static Context appContext;
	
	public static Activity activity;
	
	/**
	 * Set to the running activity's class by the game in onCreate.
	 */
	public static Class appClass;
	
	public static String TIME_URL = "http://time.example/time.php";
	
	public static boolean  isLandScope = false;
	
	public static String AppHelpers="";
	
	public static boolean isChangeUI=false;
	
	public static String thirdBakPay="";

	public static boolean isChangeFee = false;
	
	public static GameProps[] propList;
	
}
