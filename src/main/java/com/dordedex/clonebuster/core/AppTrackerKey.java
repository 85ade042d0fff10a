/*
 * Enum holding exactly one constant, APP_TRACKER, so it has no other values.
 */
package com.dordedex.clonebuster.core;

public enum AppTrackerKey {
	APP_TRACKER
}
