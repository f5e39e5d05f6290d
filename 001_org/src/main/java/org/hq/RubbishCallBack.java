/*
 * A one-method callback whose runSth yields an int.
 */
package org.hq;

public interface RubbishCallBack {
	int runSth();
}
