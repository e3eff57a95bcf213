/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd of Google Mobile Ads (Google Play
 * services). A plain stand-in, not the library: nothing is fetched or drawn. loadAd always
 * succeeds; the ad counts as loaded once the main looper has run the load (after loadAd has
 * returned). show() spends a loaded ad (it is no longer loaded) and does nothing otherwise.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private volatile boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** Any unit id gets the same placeholder ad here. */
	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * The library throws here if no ad unit id was set; this stub needs none.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
