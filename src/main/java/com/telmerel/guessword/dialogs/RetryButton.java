/*
 * Builds a one-button dialog on the given scene in which every action, first, second or third,
 * does the same thing: hide the owner's help dialog. No other state is read or changed, so
 * whichever way the dialog is dismissed leaves the game as it was.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.layout.ButtonDialog;

import org.andengine.e.d.a;

final class RetryButton extends ButtonDialog {
	// references to objects are initialized during construction

	final GameScene owner;
	
	RetryButton(final GameScene owner,
			final org.andengine.c.c.e scene,
			final float x, final float y, final float width, final float height,
			final String buttonText, final org.andengine.opengl.c.c.c baseTexture,
			final org.andengine.opengl.a.a_2 headerFontHelper, final a headerTextHelper,
			final org.andengine.opengl.a.a_2 buttonFontHelper, final a buttonTextHelper,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(scene, x, y,
				width, height,
				buttonText, -1.0f,
				null, baseTexture,
				null, null,
				null, null,
				headerFontHelper, headerTextHelper, buttonFontHelper,
				0.8f,
				buttonTextHelper,
				vertexBufferObjectManager);
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFirstAction() {

		// PERFORM FIRST ACTION

		owner.hideHelpDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSecondAction() {
		owner.hideHelpDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onThirdAction() {
		owner.hideHelpDialog();
	}
}
