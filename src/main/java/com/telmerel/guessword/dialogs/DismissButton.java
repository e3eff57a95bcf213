/*
 * A dialog-scene button that returns the player to the play screen on release.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ToggleSprite;

final class DismissButton extends ToggleSprite {
    final GameScene dialogScene;

    DismissButton(final GameScene dialogScene, final float x,
                  final float y, final float width, final float height,
                  org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObject) {
        super(x, y, width, height, textureRegion, null, vertexBufferObject);

        this.dialogScene = dialogScene;
    }

    /**
     * Unlike the social buttons, this does not call super.onRelease first. It only asks GameScene
     * to show the play screen.
     */
    @Override
    public final void onRelease() {
        dialogScene.showPlayScreen();
    }
}
