/*
 * Main-menu button that opens settings on release by casting the scene held by Screen.DIALOGS to
 * GameScene and calling showSettings.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ToggleSprite;

final class PreferencesButton extends ToggleSprite {
    final MainMenuScene owner;

    PreferencesButton(MainMenuScene owner, float X, float Y, float width, float height, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo) {
        super(X, Y, width, height, texture, null, vbo);
        this.owner = owner;
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        ((GameScene) Screen.DIALOGS.getScreen()).showSettings();
    }
}
