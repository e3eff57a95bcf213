/*
 * Carries the target layout to AdManager.attachBanner, so all view changes happen on the thread
 * the runnable is posted to.
 */
package com.telmerel.guessword.ads;

import android.widget.RelativeLayout;

/** Attaches the banner on the UI thread; showBanner may be called from the engine's thread. */
final class BannerRunnable implements Runnable {

	private final AdManager manager;
	private final RelativeLayout gameLayout;

	BannerRunnable(AdManager manager, RelativeLayout gameLayout) {
		this.manager = manager;
		this.gameLayout = gameLayout;
	}

	@Override
	public final void run() {
		// attachBanner is package-private, so it is reached from outside only through runnables
		// like this one.
		manager.attachBanner(gameLayout);
	}
}
