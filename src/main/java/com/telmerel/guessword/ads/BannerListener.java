/*
 * Adapts the ads library's AdListener to BannerCallback. It carries the banner it was made for, so
 * the callback learns which view loaded.
 */
package com.telmerel.guessword.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/** Reports a loaded banner to the callback. */
final class BannerListener extends AdListener {

	private final BannerCallback callback;
	private final AdView adView;

	BannerListener(BannerCallback callback, AdView adView) {
		this.callback = callback;
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded() {
		callback.onBannerLoaded(adView);
	}
}
