/*
 * A notice dialog on GameScene that has one button texture and no action or close label. Whichever
 * of its three actions fires, it only hides the notice dialog.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ButtonDialog;

final class StatusText extends ButtonDialog {
    /**
     * Only the dialog scene is kept; every other argument is handed to ButtonDialog.
     */
    final GameScene dialogScene;

    StatusText(final GameScene dialogScene,
               org.andengine.c.c.e scene,
               final float xText,
               final float yText,
               final float textureWidth,
               final float textureHeight,
               final String text,
               org.andengine.opengl.c.c.c buttonTexture,
               org.andengine.opengl.a.a_2 iFont,
               org.andengine.e.d.a highlight,
               org.andengine.opengl.a.a_2 secondFont,
               org.andengine.e.d.a secondFontEffect, org.andengine.opengl.d.e vbo) {
        // Compared with ActionStatusText, null is passed for the action text, close text and
        // close texture.
        super(scene,
                xText, yText,
                textureWidth, textureHeight,
                text, -1, null, buttonTexture, null,
                null, null, null, iFont,
                highlight, secondFont, 0.8F, secondFontEffect, vbo);

        this.dialogScene = dialogScene;
    }

    /**
     * All three actions have the same outcome: the notice dialog is hidden and no other state
     * changes here.
     */
    @Override
    public final void onFirstAction() {
        dialogScene.hideNoticeDialog();
    }

    @Override
    public final void onSecondAction() {
        dialogScene.hideNoticeDialog();
    }

    @Override
    public final void onThirdAction() {
        dialogScene.hideNoticeDialog();
    }
}
