package com.eq4096.up.core;

/**
 * Stand-in for the plug-in host's plug-in interface, which is not here: the calls that the host
 * makes on a plug-in.
 */
public interface IPlugin {
	void onResume(String src, Object reply);

	void onPause(String src, Object reply);

	void onDestroy(String src, Object reply);

	String getInfo();

	void onNewIntent(String src, Object reply);

	void onActivityResult(String src, Object reply);

	void exec(String src, Object reply);
}
