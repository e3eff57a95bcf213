/*
 * Backs a one-button dialog whose first action refreshes the current screen when the scene manager
 * has a current level, hides the owner's next dialog and, if the current screen is a PlayScene,
 * tells it the round ended. The second and third actions only hide that dialog.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.layout.ButtonDialog;

import org.andengine.e.d.a;

final class ResumeButton extends ButtonDialog {
	// final fields are initialized during construction
	
	final GameScene owner;
	
	ResumeButton(final GameScene owner,
			final org.andengine.c.c.e scene,
			final float x, final float y, final float width, final float height,
			final String buttonText, final org.andengine.opengl.c.c.c baseTexture,
			final org.andengine.opengl.a.a_2 headerFontHelper, final a headerTextHelper,
			final org.andengine.opengl.a.a_2 buttonFontHelper, final a buttonTextHelper,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(scene, x, y,
				width, height,
				buttonText, -1.0f,
				null, baseTexture,
				null, null,
				null, null,
				headerFontHelper, headerTextHelper, buttonFontHelper,
				0.8f,
				buttonTextHelper,
				vertexBufferObjectManager);
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFirstAction() {

		// PERFORM FIRST ACTION

		// reload the current screen while a level is active
		if (owner.sceneManager.hasCurrentLevel()) {
			Screen.current().getScreen().refresh();
		}
		owner.hideNextDialog();
		
		// Screen.current() is read again after hiding, and the instanceof test keeps the cast from
		// failing when the current screen is not a PlayScene, in which case no round end is
		// tracked.
		if (Screen.current().getScreen() instanceof PlayScene) {
			((PlayScene)Screen.current().getScreen()).trackRoundEnd();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSecondAction() {
		owner.hideNextDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onThirdAction() {
		owner.hideNextDialog();
	}
}
