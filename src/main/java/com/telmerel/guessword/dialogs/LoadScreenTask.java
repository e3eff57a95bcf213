/*
 * Switches to a screen without blocking the UI thread. AsyncTask runs onPreExecute and
 * onPostExecute on the UI thread and doInBackground on a worker. The load is bracketed by
 * activity.resumeGame before and pauseGame after, and the page indicator stays attached to the
 * owner only in between.
 */
package com.telmerel.guessword.dialogs;

import android.os.AsyncTask;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.core.SpriteAsset;

import org.andengine.b.b.b.a;

/**
 * Shows the page indicator in onPreExecute, loads textures and the target screen in
 * doInBackground, then reveals that screen in onPostExecute.
 */
final class LoadScreenTask extends AsyncTask<Void,Void,Void> {

	// final fields are initialized during construction
	
	final GameScene owner;
	private final MainActivity activity;
	private final org.andengine.b.a_2 engine;
	private final Screen sceneType;

	LoadScreenTask(final GameScene owner,
			final MainActivity activity, final org.andengine.b.a_2 engine,
			final Screen sceneType) {
		this.owner = owner;
		this.activity = activity;
		this.engine = engine;
		this.sceneType = sceneType;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPreExecute() {
		// This is paired with pauseGame in onPostExecute, which AsyncTask skips if the task is
		// cancelled.
		activity.resumeGame();
		owner.showOverlay();
		owner.pageIndicator.attachTo(owner);
		owner.pageIndicator.a_(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Void doInBackground(final Void... params) {

		// GameConfig.getHelper() is read here, so the textures match the language current when the
		// worker runs.
		SpriteAsset.loadTextures(activity, engine, GameConfig.getHelper(), activity, true);
		// The screen loads on the same worker, only after texture loading has returned.
		Screen.loadScreen(sceneType);
		// Only a screen that is an instance of a is set on the scene manager. Other screens are
		// loaded but not set.
		if (sceneType.getScreen() instanceof a) {
			activity.getSceneManager().setDelegate((a)sceneType.getScreen());
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);

		// The indicator is detached and hidden before the new screen is shown.
		owner.pageIndicator.detachFrom(owner);
		owner.pageIndicator.a_(false);
		owner.showPlayScreen();
		activity.pauseGame();
		
		// In onPostExecute, the screen resumes updates, runs refresh and becomes visible, after the
		// page indicator is removed.
		sceneType.getScreen().c(false);
		sceneType.getScreen().refresh();
		sceneType.getScreen().a_(true);
	}
}
