/*
 * Main-menu button placed below and between play and chapters; on release it switches to the
 * PROGRESS screen through Screen.show.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ToggleSprite;

final class TzarButton extends ToggleSprite {
    final MainMenuScene owner;

    TzarButton(MainMenuScene owner, float X, float Y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(X, Y, width, height, texture, null, vbo);
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        Screen.show(Screen.PROGRESS);
    }

}
