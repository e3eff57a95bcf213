/*
 * On release, runs the base release handling, closes the main menu on the dialogs screen and
 * switches the play screen's help state to letters help.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.board.HelpType;
import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.layout.ToggleSprite;

final class LettersHelpButton extends ToggleSprite {
	// final fields are initialized during construction

	final GameScene owner;

	LettersHelpButton(final GameScene owner,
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

		// Both casts below throw ClassCastException if the DIALOGS or PLAY screens are not of
		// these types.
		super.onRelease();

		((GameScene) Screen.DIALOGS.getScreen()).hideMainMenu();
		((PlayScene) Screen.PLAY.getScreen()).changeHelpState(
				HelpType.LETTERS_HELP,
				HelpType.LETTERS_HELP);
	}
}
