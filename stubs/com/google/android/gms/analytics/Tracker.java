/*
 * Stand-in for com.google.android.gms.analytics.Tracker of Google Analytics (Google Play
 * services). A plain stand-in, not the library: it only keeps the id of the XML resource it was
 * configured with; the game sends no hits through it.
 */
package com.google.android.gms.analytics;

public final class Tracker {

	private final int configResId;

	Tracker(int configResId) {
		this.configResId = configResId;
	}
}
