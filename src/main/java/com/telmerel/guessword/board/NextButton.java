/*
 * Next arrow of LevelPanel. On release it lifts the level label through updateLevelLabel, then
 * marks the panel changed and notifies its observers with 1.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.layout.ToggleSprite;

final class NextButton extends ToggleSprite {
	final LevelPanel levelPanel;
	private final PlayScene playScene;

	NextButton(LevelPanel levelPanel, float x,
			float y, float width, float height, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e vbo, PlayScene playScene) {
		super(x, y, width, height, textureRegion, null, vbo);
		this.levelPanel = levelPanel;
		this.playScene = playScene;
	}

	@Override
	public final void onRelease() {
		super.onRelease();

		levelPanel.updateLevelLabel();
		
		levelPanel.setChanged();
		levelPanel.notifyObservers(Integer.valueOf(1));
	}
}
