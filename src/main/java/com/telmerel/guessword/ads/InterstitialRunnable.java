/*
 * A single runnable type serves both interstitial actions; the show flag chosen at construction
 * decides which one runs.
 */
package com.telmerel.guessword.ads;

/**
 * Loads or shows the interstitial on the UI thread; PlayScene asks from the engine's thread.
 */
final class InterstitialRunnable implements Runnable {

	private final AdManager manager;
	private final boolean show;

	/**
	 * @param show true to show a loaded interstitial, false to load one
	 */
	InterstitialRunnable(AdManager manager, boolean show) {
		this.manager = manager;
		this.show = show;
	}

	@Override
	public final void run() {
		// true goes to showLoadedInterstitial and false to loadInterstitial. Both check the no-ads
		// purchase themselves.
		if (show) {
			manager.showLoadedInterstitial();
		} else {
			manager.loadInterstitial();
		}
	}
}
