/*
 * Declares three native methods for event calls, pay numbers and pay results.
 */
package org.hq.util;

public class Back {
	public static native void javaEvtCall(int v1, int v2);

	public static native String getPayNum(int cost, String orderid);

	public static native void payCallBack(boolean isSuc, int tp);
}
