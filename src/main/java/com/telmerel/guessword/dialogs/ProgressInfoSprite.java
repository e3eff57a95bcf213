/*
 * Receives touches for the box-grid area of ProgressScene. That scene sizes this sprite to run
 * from the header's bottom down to the bottom panel's top.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.game.GameApi;

/**
 * Touch area over the level grid. Unless the rating has been reached, a touch shows the hint
 * dialog on the dialog scene.
 */
final class ProgressInfoSprite extends org.andengine.c.b.a_2 {
    private final GameApi state;
    final ProgressScene progressScene;

    ProgressInfoSprite(final ProgressScene progressScene, final float top,
                       final float scaledWidth,
                       final float scaledHeight, org.andengine.opengl.d.e vertexBufferObject,
                       final GameApi gameState) {
        super(0, top,
                scaledWidth,
                scaledHeight, vertexBufferObject);
        this.progressScene = progressScene;
        state = gameState;
    }

    /**
     * Returns true whenever the test at the top passes, even when the rating is already reached
     * and no dialog opens, so such a touch is still counted as handled. Otherwise it returns
     * false.
     */
    @Override
    public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX,
                           final float pTouchAreaLocalY) {
        boolean processed = false;

        if (org.andengine.e.b.a.c.a(this, pSceneTouchEvent.b(), pSceneTouchEvent.c())) {
            // The dialog scene is found through Screen.DIALOGS rather than through the stored
            // progressScene.
            if (!state.isRatingReached()) {
                ((GameScene) Screen.DIALOGS
                        .getScreen()).showHintDialog();
            }

            processed = true;
        }

        return processed;
    }
}
