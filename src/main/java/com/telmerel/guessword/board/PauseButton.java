/*
 * A button whose release opens the in-game menu of the dialogs screen. The playScene argument is
 * not stored.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.layout.ToggleSprite;

/**
 * Opens the in-game menu popup of the dialog scene.
 */
final class PauseButton extends ToggleSprite {

	PauseButton(PlayScene playScene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo) {
		super(x, y, width, height, textureRegion, null, vbo);
	}

	@Override
	public final void onRelease() {
		super.onRelease();
		((GameScene) Screen.DIALOGS.getScreen()).showMainMenu();
	}
}
