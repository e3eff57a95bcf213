/*
 * Loads the game off the UI thread, on a new thread named GameLoader, then moves back to the UI
 * thread to mark the scene ready and check the rating prompt.
 */
package com.telmerel.guessword;

/**
 * Posted at the end of the splash. It loads the game on a worker thread, then, back on the UI
 * thread, marks the scene ready and checks the rating prompt. If loading throws, the scene stays
 * not ready.
 */
final class ActivityStartRunnable implements Runnable {
	final MainActivity activity;

	ActivityStartRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Each call to run starts a separate loader thread, so running it twice loads the game
		// twice.
		new Thread(new Runnable() {
			@Override
			public void run() {
				activity.onLoadGame();
				// This is reached only if onLoadGame returns normally, so sceneReady is written
				// only on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.sceneReady = true;
						activity.checkRatingPrompt();
					}
				});
			}
		}, "GameLoader").start();
	}
}
