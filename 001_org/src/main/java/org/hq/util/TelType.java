/*
 * Carrier groups that SdkHelper.getTelType picks by IMSI prefix; TelUnkown is recorded when there
 * is no IMSI.
 */
package org.hq.util;

public enum TelType {
	TelChinaMobile, TelUnicom, TelTelcom, TelUnkown
}
