/*
 * Replaces Back.payCallBack under Robolectric so that each pay result is kept as text such as
 * "true 7", for tests to compare in order.
 */
package org.hq;

import java.util.ArrayList;
import java.util.List;

import org.hq.util.Back;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records what reaches the game's native side. */
@Implements(Back.class)
public class ShadowBack {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static synchronized void payCallBack(boolean isSuc, int tp) {
		calls.add(isSuc + " " + tp);
	}

	/**
	 * The copy is taken under the same class lock as payCallBack, so a test reading while a result
	 * arrives on another thread gets a whole list.
	 */
	static synchronized List<String> calls() {
		return new ArrayList<String>(calls);
	}
}
