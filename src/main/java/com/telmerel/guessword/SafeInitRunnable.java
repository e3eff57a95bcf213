/*
 * Wraps the sign-in call so that an exception cannot escape run and disrupt whatever thread runs
 * it.
 */
package com.telmerel.guessword;

/**
 * Starts the Google Play Games sign-in the player asked for. Any failure is swallowed: the player
 * stays signed out and the sign-in dialog still closes.
 */
final class SafeInitRunnable implements Runnable {

	private final MainActivity activity;

	SafeInitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Only Exception is caught; an Error still propagates to the caller.
		try {
			activity.beginUserInitiatedSignIn();
		} catch (final Exception e) {
			// Stay signed out.
		}
	}
}
