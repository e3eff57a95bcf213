/*
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads (Google Play services).
 * A plain stand-in, not the library: only the "loaded" event, the one the game listens to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called on the main thread when an ad has loaded. */
	public void onAdLoaded() {
	}
}
