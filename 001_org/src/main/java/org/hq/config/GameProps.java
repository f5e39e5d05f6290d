/*
 * A purchasable prop, known only by its int id, which pay results report back.
 */
package org.hq.config;

public class GameProps {
	public int id;
}
