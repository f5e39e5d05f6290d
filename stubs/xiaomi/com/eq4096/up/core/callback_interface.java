package com.eq4096.up.core;

/**
 * Stand-in for the plug-in host's reply callback, which is not here.
 */
public interface callback_interface {
	void callback_fun(Object result, int success);
}
