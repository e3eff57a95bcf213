/*
 * Handles the choices of a two-button dialog: the first hides the owner's exit dialog and then
 * asks the activity to load new levels, while the second and third only hide the exit dialog.
 * Owner and activity are fixed at construction and used by every callback.
 */
package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.layout.ButtonDialog;

import org.andengine.e.d.a;

final class StartGameButton extends ButtonDialog {
	// references to objects are initialized during construction

	final GameScene owner;
	private final MainActivity activity;

	StartGameButton(final GameScene owner,
			final org.andengine.c.c.e scene,
			final float x, final float y, final float width, final float height,
			final String headerText, final String yesButtonText,
			final org.andengine.opengl.c.c.c yesButtonTexture, final String noButtonText,
			final org.andengine.opengl.c.c.c noButtonTexture,
			final org.andengine.opengl.a.a_2 headerFontHelper, final a headerTextHelper,
			final org.andengine.opengl.a.a_2 buttonFontHelper, final a buttonTextHelper,
			final org.andengine.opengl.d.e vertexBufferObjectManager,
			final MainActivity activity) {
		super(scene, x, y,
				width, height,
				headerText, -1.0f,
				yesButtonText, yesButtonTexture,
				noButtonText, noButtonTexture,
				null, null,
				headerFontHelper, headerTextHelper, buttonFontHelper,
				0.8f,
				buttonTextHelper,
				vertexBufferObjectManager);
		this.owner = owner;
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFirstAction() {

		// PERFORM FIRST ACTION

		owner.hideExitDialog();
		// Loading starts only after the exit dialog is hidden, so new levels are not requested
		// while it is still up; neither other action loads levels.
		activity.loadNewLevels();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSecondAction() {
		owner.hideExitDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onThirdAction() {
		owner.hideExitDialog();
	}
}
