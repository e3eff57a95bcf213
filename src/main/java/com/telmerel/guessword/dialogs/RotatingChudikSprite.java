/*
 * Character sprite that drops into the main menu. Any touch on it restarts the drop: it sets the
 * owner's index to 0 and moves the sprite back to chudikY.
 */
package com.telmerel.guessword.dialogs;

final class RotatingChudikSprite extends org.andengine.c.e.a_2 {
    final MainMenuScene owner;

    RotatingChudikSprite(MainMenuScene owner, float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Every event delivered here restarts the drop, so repeated events keep it at the first
        // frame.
        owner.index = 0;
        owner.rotatingChudik.g(MainMenuScene.chudikY());
        return true;
    }
}
