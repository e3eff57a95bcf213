/*
 * A sprite that keeps a reference to its GameScene and overrides d_ so that d runs before the
 * inherited d_.
 */
package com.telmerel.guessword.dialogs;

import org.andengine.opengl.c.c.b;

final class DialogSprite extends org.andengine.c.e.a_2 {
    final GameScene dialogScene;

    DialogSprite(final GameScene dialogScene,
                 final float x, final float y,
                 final float width, final float height,
                 final b textureRegion, final org.andengine.opengl.d.e vertexBufferObject) {
        super(x, y,
                width, height, textureRegion,
                vertexBufferObject);

        this.dialogScene = dialogScene;
    }

    /**
     * d is called before super.d_, so whatever super.d_ does already sees its effect.
     */
    @Override
    public final void d_() {
        d();

        super.d_();
    }
}
