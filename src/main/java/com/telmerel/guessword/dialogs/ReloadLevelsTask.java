/*
 * Reloads level data and the background texture on an AsyncTask worker thread, then prepares the
 * owner scene for play on the UI thread. doInBackground uses the owner's sceneManager and
 * SpriteAsset. onPostExecute, which AsyncTask runs only after doInBackground returns, takes the
 * page indicator off the owner, hides the indicator and the title, shows the play screen and
 * pauses the game. Only then may it open a dialog. Each instance can be executed once.
 */
package com.telmerel.guessword.dialogs;

import android.os.AsyncTask;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.board.PlayScene;

final class ReloadLevelsTask extends AsyncTask<Void,Void,Void> {
	// final fields are initialized during construction
	
	final GameScene owner;
	private final MainActivity activity;
	private final org.andengine.b.a_2 engine;

	ReloadLevelsTask(final GameScene owner,
			final MainActivity activity, final org.andengine.b.a_2 engine) {
		this.owner = owner;
		this.activity = activity;
		this.engine = engine;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Void doInBackground(final Void... params) {
		owner.sceneManager.reloadLevels();
		// Of the textures only the background is reloaded here; LoadScreenTask loads them all.
		SpriteAsset.loadBackground(activity, engine, activity);
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);

		owner.pageIndicator.detachFrom(owner);
		owner.pageIndicator.a_(false);
		owner.titleText.a_(false);
		owner.showPlayScreen();
		// The game is paused before any dialog is chosen, so a life or notice dialog opens over a
		// paused board.
		activity.pauseGame();
		
		// No dialog appears before a level has been started. Then the life dialog shows once the
		// rating is reached, otherwise the notice dialog.
		if (owner.sceneManager.hasHints()) {
			((PlayScene) Screen.PLAY.getScreen()).refreshHintCount();
			if (owner.sceneManager.isRatingReached()) {
				owner.showLifeDialog();
			}
			else {
				owner.showNoticeDialog();
			}
		}
	}
}
