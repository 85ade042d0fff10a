/*
 * Integer resource identifiers for the analytics tracker and the preferences configuration.
 */
package com.dordedex.clonebuster.core;

public final class ConfigRes {

	/**
	 * Analytics tracker
	 */
	public static final int app_tracker = 2131034112;
	
	/**
	 * Preferences
	 */
	public static final int preferences = 2131034113;
}
