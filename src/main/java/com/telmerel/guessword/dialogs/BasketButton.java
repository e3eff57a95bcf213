/*
 * Main-menu button whose release passes control to the scene held by Screen.DIALOGS and tells it
 * to start answering.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ToggleSprite;

final class BasketButton extends ToggleSprite {
    final MainMenuScene owner;

    BasketButton(MainMenuScene owner, float X, float Y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(X, Y, width, height, texture, null, vbo);
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
        // The superclass release runs first. The cast below fails if Screen.DIALOGS holds anything
        // other than a GameScene.
        super.onRelease();
        ((GameScene) Screen.DIALOGS.getScreen()).startAnswering();
    }
}
