/*
 * Offers Google sign-in through a single-button dialog. Its first action starts sign-in through
 * the activity and records in the "Pref" preferences that automatic sign-in is wanted. When the
 * activity already reports a signed-in state, it also submits the score and opens the leaderboard
 * before closing the sign-in dialog. The second and third actions only close that dialog.
 */
package com.telmerel.guessword.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.layout.ButtonDialog;

import org.andengine.e.d.a;

final class GoogleSignInButton extends ButtonDialog {
	// final fields are initialized during construction

	final GameScene owner;
	private final MainActivity activity;

	GoogleSignInButton(final GameScene owner, final org.andengine.c.c.e scene,
			final float x, final float y, final float width, final float height,
			final String buttonText, final float buttonTextX,
			final org.andengine.opengl.c.c.c baseTexture,
			final org.andengine.opengl.a.a_2 headerFontHelper, final a headerTextHelper,
			final org.andengine.opengl.a.a_2 buttonFontHelper, final a buttonTextHelper,
			final org.andengine.opengl.d.e vertexBufferObjectManager, final MainActivity activity) {
		super(scene, x, y, width, height, buttonText, buttonTextX,
				null, baseTexture, null, null, null, null,
				headerFontHelper, headerTextHelper, buttonFontHelper, 0.8f, buttonTextHelper,
				vertexBufferObjectManager);
		this.owner = owner;
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.telmerel.guessword.layout.ButtonDialog#onFirstAction()
	 */
	@Override
	public void onFirstAction() {

		// PERFORM FIRST ACTION
		
		activity.startSignIn();

		// remember that we used automatic Google Sign-In
		final SharedPreferences.Editor editor = activity.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit();
		// The flag is written whether or not sign-in succeeds, because it is stored right after
		// startSignIn() returns and before any signed-in check; commit() writes it to storage
		// before returning.
		editor.putBoolean("GoogleAutoSignIn", true);
		editor.commit();
		
		// if we are already signed in then submit the score and show the leaderboard
		if (activity.isSignedIn()) {
			// Only reached when isSignedIn() is already true at this point; otherwise the score is
			// neither submitted nor shown here.
			activity.submitScore();
			activity.showLeaderboard();
		}
		owner.hideSignInDialog();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.telmerel.guessword.layout.ButtonDialog#onSecondAction()
	 */
	@Override
	public void onSecondAction() {
		owner.hideSignInDialog();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.telmerel.guessword.layout.ButtonDialog#onThirdAction()
	 */
	@Override
	public void onThirdAction() {
		owner.hideSignInDialog();
	}
}
