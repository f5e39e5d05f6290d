/*
 * Gets a purchase outcome: whether it succeeded, and the prop id it was for.
 */
package org.hq.sdk;

public interface IPayResult {
	void buySuccessJava(boolean ret, int id);
}
