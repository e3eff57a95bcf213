package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ToggleSprite;

final class DownloadButton extends ToggleSprite {
    final MainMenuScene owner;

    DownloadButton(MainMenuScene owner, float X, float Y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(X, Y, width, height, texture, null, vbo);
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        // Without a current level new levels are loaded. With one, the exit dialog opens only when
        // the last level is reached; otherwise nothing happens.
        if (!owner.gameApi.hasCurrentLevel()) {
            owner.activity.loadNewLevels();
        } else if (owner.gameApi.isLastLevelReached()) {
            ((GameScene) Screen.DIALOGS.getScreen()).showExitDialog();
        }
    }
}
