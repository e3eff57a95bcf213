package com.telmerel.guessword.board;

import com.telmerel.guessword.layout.ToggleSprite;

final class NextButton extends ToggleSprite {
	final LevelPanel levelPanel;
	private final PlayScene playScene;

	NextButton(LevelPanel levelPanel, float x,
			float y, float width, float spacing, org.andengine.opengl.c.c.c textureRegion,
			org.andengine.opengl.d.e newEngine, PlayScene playScene) {
		super(x, y, width, spacing, textureRegion, null, newEngine);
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
