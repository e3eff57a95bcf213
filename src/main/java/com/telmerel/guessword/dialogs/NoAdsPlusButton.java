/*
 * A dialog-scene button that requests the NO_ADS_PLUS purchase through the shared PurchaseManager
 * and then calls resetAnswers on the dialog scene.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.layout.ToggleSprite;

final class NoAdsPlusButton extends ToggleSprite {
    final GameScene dialogScene;

    NoAdsPlusButton(final GameScene dialogScene, final float x,
                    final float y, final float width, final float height,
                    org.andengine.opengl.c.c.c textureRegion,
                    org.andengine.opengl.c.c.c pressedTextureRegion, org.andengine.opengl.d.e vertexBufferObject) {
        super(x, y, width, height, textureRegion, pressedTextureRegion, vertexBufferObject);

        this.dialogScene = dialogScene;
    }

    @Override
    public final void onRelease() {
        // resetAnswers runs as soon as purchase returns. Nothing here checks whether the purchase
        // succeeded.
        PurchaseManager.getInstance()
                .purchase(Product.NO_ADS_PLUS.getSku());

        dialogScene.resetAnswers();
    }
}
