package com.eq4096.up.core;

/**
 * Stand-in for the plug-in host's reply helper, which is not here: hands a result to the reply
 * that came with the request.
 */
public class service_callback {
	public static void callback(Object reply, String result, int success) {
		if (reply instanceof callback_interface)
			((callback_interface) reply).callback_fun(result, success);
	}
}
