/*
 * Wrapped text in GameScene's hint dialog. It hands every touch to the scene's shared listener
 * rather than handling it itself.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.WrappedText;

import org.andengine.e.d.a;

final class HintText extends WrappedText {
	// references to objects are initialized during construction
	
	final GameScene owner;

	HintText(final GameScene owner,
			final float x, final float y, final float width, final float height,
			final String text, final org.andengine.opengl.a.a_2 headerFontHelper, final a headerTextHelper,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, text, headerFontHelper, headerTextHelper, vertexBufferObjectManager);
		// owner's hintDialog and listener must both be set before the first touch reaches this
		// text.
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean a(final org.andengine.input.a.a_2 touchEvent, final float touchX, final float touchY) {

		// Touches are handled only while the hint dialog is on. Returning false leaves the touch
		// unhandled, so other areas can receive it.
		if (!owner.hintDialog.Z()) {
			return false;
		}
		
		// The listener's result becomes this text's result, so the listener decides whether the
		// touch is consumed.
		return owner.listener.a(touchEvent);
	}
}
