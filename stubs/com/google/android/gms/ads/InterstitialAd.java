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

	private String adUnitId;
	private volatile boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		if (adUnitId == null) {
			throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
		}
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
