/*
 * On release, runs the base handling, closes the main menu, clears the play screen's selection and
 * then asks the dialogs scene to start answering.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.layout.ToggleSprite;

final class ShowDialogButton extends ToggleSprite {
	// references to game objects are initialized during construction

	final GameScene owner;

	ShowDialogButton(final GameScene owner,
			final float width, final float height,
			final org.andengine.opengl.c.c.c baseTexture,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(0.0f, 0.0f, width, height, baseTexture, null, vertexBufferObjectManager);
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRelease() {

		// The dialogs screen is looked up through Screen.DIALOGS for each call rather than through
		// the owner field.
		super.onRelease();

		((GameScene) Screen.DIALOGS.getScreen()).hideMainMenu();
		((PlayScene) Screen.PLAY.getScreen()).clearSelection();
		((GameScene) Screen.DIALOGS.getScreen()).startAnswering();
	}
}
