/*
 * Lets any thread change the ad banner's visibility by sending a message whose what field holds
 * the visibility value.
 */
package com.telmerel.guessword;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main looper. The message code is a View visibility (View.VISIBLE or View.GONE)
 * applied to the activity's ad banner; with no banner loaded the message is dropped.
 */
final class BannerHandler extends Handler {
	final MainActivity activity;

	BannerHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// adView is read when the message is handled, not when it is sent, so a banner attached in
		// between still gets the change.
		if (activity.adView != null) {
			activity.adView.setVisibility(msg.what);
		}
	}
}
