/*
 * Defines one string constant, NO_ADS, whose value is "1".
 */
package com.garvotec.lib.constant;

public class PremiumStatus {
	public static final String NO_ADS = "1";
}
