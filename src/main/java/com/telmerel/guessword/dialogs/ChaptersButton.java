package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ToggleSprite;

/**
 * Menu button for the LEVELS screen; refresh disables it when no current level exists.
 */
final class ChaptersButton extends ToggleSprite {
    final MainMenuScene owner;

    ChaptersButton(MainMenuScene owner, float X, float Y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(X, Y, width, height, texture, null, vbo);
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        Screen.show(Screen.LEVELS);
    }
}
