/*
 * Owns the one banner and the one interstitial used by the activity. The public methods may be
 * called from any thread. Each posts a BannerRunnable or InterstitialRunnable to the UI thread,
 * which then calls the package-private attachBanner, loadInterstitial or showLoadedInterstitial.
 * The no-ads purchase is checked on both load and show, so buying it stops interstitials even when
 * one is already loaded. A finished banner load travels from BannerListener to the activity, which
 * receives it as a BannerCallback.
 */
package com.telmerel.guessword.ads;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.billing.PurchaseManager;

/**
 * Shows the banner at the top of the game layout and the interstitial between levels. Every view
 * and ad call runs on the UI thread.
 */
public final class AdManager {

	/** Placeholder ad unit ids; the shipped ones are not part of these sources. */
	private static final String BANNER_AD_UNIT_ID = "banner-ad-unit";
	private static final String INTERSTITIAL_AD_UNIT_ID = "interstitial-ad-unit";

	/**
	 * Set once by getInstance and never reset here, so every later call gets the manager bound to
	 * the first activity passed.
	 */
	private static AdManager instance = null;

	private final MainActivity activity;
	/** The banner last attached; null until showBanner has run. */
	private AdView adView;
	private InterstitialAd interstitial;

	private AdManager(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the singleton instance, made with the first activity that asks.
	 * @param activity the game activity
	 * @return singleton instance of AdManager
	 */
	public static synchronized AdManager getInstance(MainActivity activity) {
		// getInstance is synchronized, so two threads asking at the same time cannot create two
		// managers.
		if (instance == null) {
			instance = new AdManager(activity);
		}
		return instance;
	}

	/**
	 * Removes the banner from its layout and destroys it; null is ignored.
	 * @param adView banner to destroy
	 */
	public static void destroyAdView(AdView adView) {
		// A banner that was never attached, or whose parent is not a ViewGroup, is only destroyed,
		// not removed from a layout.
		if (adView == null) return;
		final ViewParent parent = adView.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(adView);
		}
		adView.destroy();
	}

	/**
	 * Attaches a banner to the top of gameLayout and loads it; the activity hears
	 * onBannerLoaded once it has loaded. Nothing happens while a banner is already attached there.
	 * @param gameLayout layout holding the game's surface
	 */
	public final void showBanner(RelativeLayout gameLayout) {
		activity.runOnUiThread(new BannerRunnable(this, gameLayout));
	}

	final void attachBanner(RelativeLayout gameLayout) {
		// A repeat call with the same layout does nothing. With a different layout, a new banner
		// is created and becomes the tracked adView.
		if (adView != null && adView.getParent() == gameLayout) return;

		final AdView banner = new AdView(activity);
		banner.setAdUnitId(BANNER_AD_UNIT_ID);
		// The listener is handed this particular banner, so onBannerLoaded receives the view that
		// actually loaded.
		banner.setAdListener(new BannerListener(activity, banner));

		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pinned to the top edge and centred horizontally; WRAP_CONTENT lets the banner size
		// itself.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		gameLayout.addView(banner, params);
		// adView is assigned before loadAd, so a second call made while this banner loads sees it
		// attached and returns early.
		adView = banner;

		banner.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Loads an interstitial for the next showInterstitial, unless one is loaded already or no-ads
	 * is owned.
	 */
	public final void reloadInterstitial() {
		activity.runOnUiThread(new InterstitialRunnable(this, false));
	}

	final void loadInterstitial() {
		// Checked first, so an owner of no-ads never gets an InterstitialAd created.
		if (PurchaseManager.getInstance().hasNoAds(activity)) return;
		// Created lazily once and reused; later calls only request a new ad for the same object.
		if (interstitial == null) {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
		}
		// An ad that is already loaded is kept rather than requested again.
		if (!interstitial.isLoaded()) {
			interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	/** Shows the loaded interstitial; nothing happens if none has loaded or no-ads is owned. */
	public final void showInterstitial() {
		activity.runOnUiThread(new InterstitialRunnable(this, true));
	}

	final void showLoadedInterstitial() {
		// A show requested before any reloadInterstitial does nothing, because interstitial is
		// still null.
		if (interstitial != null && interstitial.isLoaded() && !PurchaseManager.getInstance().hasNoAds(activity)) {
			interstitial.show();
		}
	}

	/**
	 * Whether the activity should finish when it stops behind an ad. Only an interstitial shown
	 * on the way out would ask for that, and the game shows none, so this is false: the
	 * interstitials between levels stop the activity without ending the game.
	 */
	public final boolean isExitAfterAd() {
		return false;
	}
}
