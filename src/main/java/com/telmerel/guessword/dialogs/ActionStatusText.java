/*
 * A dialog tied to GameScene whose action button wipes saved progress and reloads the levels; the
 * close button and any third action only hide the life dialog.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.layout.ButtonDialog;

final class ActionStatusText extends ButtonDialog {
    final GameScene dialogScene;
    private final GameDatabase gameState;

    private final MainActivity activity;

    ActionStatusText(final GameScene dialogScene,
                     org.andengine.c.c.e scene,
                     final float xText,
                     final float yText,
                     final float textureWidth,
                     final float textureHeight,
                     final String text,
                     final String actionText,
                     org.andengine.opengl.c.c.c actionTexture,
                     String closeText,
                     org.andengine.opengl.c.c.c closeTexture,
                     org.andengine.opengl.a.a_2 iFont,
                     org.andengine.e.d.a highlight,
                     org.andengine.opengl.a.a_2 secondFont,
                     org.andengine.e.d.a secondFontEffect, org.andengine.opengl.d.e vbo, final GameDatabase gameState,
                     final MainActivity activity) {
        // All text, textures, fonts and effects go straight to ButtonDialog. Only the scene, the
        // database and the activity are kept, because the actions need them.
        super(scene,
                xText, yText,
                textureWidth, textureHeight,
                text, -1, actionText, actionTexture, closeText,
                closeTexture, null, null, iFont,
                highlight, secondFont, 0.8F, secondFontEffect, vbo);

        this.dialogScene = dialogScene;
        this.gameState = gameState;
        this.activity = activity;
    }

    @Override
    public final void onFirstAction() {
        // The order is fixed: the life dialog is hidden first, then the database is reset, and
        // loadNewLevels runs only after resetDatabase has returned.
        dialogScene.hideLifeDialog();

        gameState.resetDatabase();

        activity.loadNewLevels();
    }

    /**
     * The second and third actions do the same thing. Whichever of them fires, the dialog closes
     * and saved progress stays untouched.
     */
    @Override
    public final void onSecondAction() {
        dialogScene.hideLifeDialog();
    }

    @Override
    public final void onThirdAction() {
        dialogScene.hideLifeDialog();
    }
}
