/*
 * A shop button for the MEDIUM pack. On release it passes that product's SKU to the
 * PurchaseManager singleton, then calls resetAnswers on the GameScene it was built with. Position,
 * size and the on and off textures go straight to ToggleSprite.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.layout.ToggleSprite;

/**
 * Release shows the purchase message for the MEDIUM product's SKU, then resets answers on the
 * owning scene.
 */
final class MediumAnswerButton extends ToggleSprite {
	// references to game objects are initialized during construction
	
	final GameScene owner;
	
	MediumAnswerButton(final GameScene owner,
			final float x, final float y,
			final float width, final float height,
			final org.andengine.opengl.c.c.c onBaseTexture, final org.andengine.opengl.c.c.c offBaseTexture,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height,
				onBaseTexture, offBaseTexture, vertexBufferObjectManager);
		// owner is final and set once here; every release calls resetAnswers on this scene.
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRelease() {
		// The purchase is started before answers are reset.
		PurchaseManager.getInstance().purchase(Product.MEDIUM.getSku());
		owner.resetAnswers();
	}
}
