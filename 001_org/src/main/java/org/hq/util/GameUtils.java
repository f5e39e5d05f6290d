/*
 * Looks up string resources by name at run time.
 */
package org.hq.util;

import android.content.Context;

import org.hq.config.GameConfig;

public class GameUtils {
	/**
	 * The string resource of that name in the game's package.
	 */
	public static String getLibString(String name) {
		Context ctx = GameConfig.context;
		// An unknown name gives id 0, and getString(0) then throws Resources.NotFoundException;
		// GameConfig.context must be set first.
		return ctx.getString(ctx.getResources().getIdentifier(name, "string", ctx.getPackageName()));
	}
}
