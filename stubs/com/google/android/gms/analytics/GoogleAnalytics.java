/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics of Google Analytics (Google Play
 * services). A plain stand-in, not the library: one instance per process that hands out trackers;
 * nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * @param configResId id of the XML resource that configures the tracker
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker(configResId);
	}
}
