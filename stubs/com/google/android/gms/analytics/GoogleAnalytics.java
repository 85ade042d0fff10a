/*
 * Stand-in for Google Analytics, which is not served as a jar: it hands out trackers that log
 * their hits and send nothing anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** The configuration resource is not read: the stand-in has nothing to configure. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
