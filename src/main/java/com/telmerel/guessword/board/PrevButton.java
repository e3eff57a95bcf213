/*
 * Previous arrow of LevelPanel. On release it marks the panel changed and notifies observers with
 * 2; unlike NextButton, it leaves the level label alone.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.layout.ToggleSprite;

final class PrevButton extends ToggleSprite {
	final LevelPanel levelPanel;

	PrevButton(LevelPanel levelPanel, float x,
			float y, float width, float height, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vbo) {
		super(x, y, width, height, textureRegion, null, vbo);
		this.levelPanel = levelPanel;
	}

	@Override
	public final void onRelease() {
		super.onRelease();
		levelPanel.setChanged();
		levelPanel.notifyObservers(Integer.valueOf(2));
	}
}
