/*
 * The main-menu play button, a ToggleSprite placed at the origin with one base texture and null
 * for the off texture. On release it hides the main menu on the scene that Screen.DIALOGS holds,
 * not on owner, and then shows Screen.PLAY.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ToggleSprite;

final class MenuPlayButton extends ToggleSprite {
	// final fields are initialized during construction
	
	final GameScene owner;

	MenuPlayButton(final GameScene owner,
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

		// Base release handling runs first. Then the dialogs scene's main menu is hidden before
		// switching to the play screen.
		super.onRelease();
		
		((GameScene) Screen.DIALOGS.getScreen()).hideMainMenu();
		Screen.show(Screen.PLAY);
	}
}
