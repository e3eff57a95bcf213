package com.telmerel.guessword.dialogs;

import android.os.AsyncTask;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.board.PlayScene;

final class ResumeLevelTask extends AsyncTask<Void,Void,Void> {
	// final fields are initialized during construction
	
	final GameScene owner;
	private final MainActivity activity;
	private final org.andengine.b.a_2 scene;

	ResumeLevelTask(final GameScene owner,
			final MainActivity activity, final org.andengine.b.a_2 scene) {
		this.owner = owner;
		this.activity = activity;
		this.scene = scene;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Void doInBackground(final Void... params) {
		owner.sceneManager.getScreen();
		// Only the background is reloaded here. LoadLevelTask loads all textures and the screen.
		SpriteAsset.loadBackground(activity, scene, activity);
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);

		owner.pageIndicator.detachFrom(owner);
		owner.pageIndicator.setVisible(false);
		owner.titleText.setVisible(false);
		owner.showPlayScreen();
		activity.pauseGame();
		
		// No dialog appears before the round has started. A started round shows the life dialog if
		// lost, otherwise the notice dialog.
		if (owner.sceneManager.hasRoundStarted()) {
			((PlayScene) Screen.PLAY.getScreen()).refreshHintCount();
			if (owner.sceneManager.isRoundLost()) {
				owner.showLifeDialog();
			}
			else {
				owner.showNoticeDialog();
			}
		}
	}
}
