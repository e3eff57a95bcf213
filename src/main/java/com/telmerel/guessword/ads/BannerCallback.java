package com.telmerel.guessword.ads;

import com.google.android.gms.ads.AdView;

/** Told by AdManager when a banner has loaded. */
public interface BannerCallback {

	/**
	 * @param adView the loaded banner, already attached to the game layout
	 */
	void onBannerLoaded(AdView adView);
}
