/*
 * Answer button that, when released, asks the shared PurchaseManager to buy the BIG product and
 * then has the GameScene given at construction call resetAnswers.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.layout.ToggleSprite;

final class BigAnswerButton extends ToggleSprite {
	
	final GameScene owner;
	
	BigAnswerButton(GameScene scene,
			final float pX, final float pY, final float pWidth, final float pHeight,
			org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.c.c.c pTappedTextureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pTappedTextureRegion, vertexBufferObjectManager);
		owner = scene;
	}

	@Override
	public final void onRelease() {
		// resetAnswers runs straight after purchase returns and does not read any result from it.
		PurchaseManager.getInstance().purchase(Product.BIG.getSku());
		owner.resetAnswers();
    }    

}
