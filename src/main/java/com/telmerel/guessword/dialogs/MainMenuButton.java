/*
 * Handles release of a toggle sprite by closing the main menu on the dialogs screen, clearing any
 * selection on the play screen and then showing the main menu screen.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.layout.ToggleSprite;

final class MainMenuButton extends ToggleSprite {
	// references to game objects are initialized during construction

	final GameScene owner;

	MainMenuButton(final GameScene owner,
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

		// Base release handling runs first, before any screen is touched.
		super.onRelease();
		
		((GameScene) Screen.DIALOGS.getScreen()).hideMainMenu();
		((PlayScene) Screen.PLAY.getScreen()).clearSelection();
		Screen.show(Screen.MAIN_MENU);
	}
}
