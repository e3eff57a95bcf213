/*
 * Drives a rate-the-app dialog whose choices all end by hiding the owner's confirm dialog and
 * differ in what they write to the "apprater" preferences. The first opens the store listing for
 * this app's package and sets "dontshowagain"; the second sets "dontshowagain" without opening
 * anything; the third resets "launch_count" to zero and leaves "dontshowagain" untouched. Unlike
 * the other dialog buttons here, it reaches the activity through owner.activity.
 */
package com.telmerel.guessword.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.telmerel.guessword.layout.ButtonDialog;

import org.andengine.e.d.a;

final class RateAppButton extends ButtonDialog {
	// final fields are initialized during construction

	final GameScene owner;
	
	RateAppButton(final GameScene owner,
			final org.andengine.c.c.e scene,
			final float x, final float y, final float width, final float height,
			final String headerText, final String text,
			final org.andengine.opengl.c.c.c baseTexture,
			final String yesButtonText, final org.andengine.opengl.c.c.c yesButtonTexture,
			final String noButtonText, final org.andengine.opengl.c.c.c noButtonTexture,
			final org.andengine.opengl.a.a_2 headerFontHelper, final a headerTextHelper,
			final org.andengine.opengl.a.a_2 buttonFontHelper, final a buttonTextHelper,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(scene, x, y,
				width, height,
				headerText, -1.0f,
				text, baseTexture,
				yesButtonText, yesButtonTexture,
				noButtonText, noButtonTexture,
				headerFontHelper, headerTextHelper, buttonFontHelper,
				0.7f,
				buttonTextHelper,
				vertexBufferObjectManager);
		this.owner = owner;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFirstAction() {

		// Launch the intent to pull up the app.
		final String appPackageName = owner.activity.getApplication().getPackageName();
		final String url = "market://details?id=" + appPackageName;
		try {
			owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (final ActivityNotFoundException e) {
			// Ignore
		}

		// Don't show this dialog again.
		final SharedPreferences.Editor editor = owner.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();

		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		
		owner.hideConfirmDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSecondAction() {

		// Don't show this dialog again.
		final SharedPreferences.Editor editor = owner.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();

		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		
		owner.hideConfirmDialog();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onThirdAction() {

		// Reset the launch counter.
		final SharedPreferences.Editor editor = owner.activity.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();

		if (editor != null) {
			// Writing 0 rather than removing the key keeps a value present for later reads of
			// "launch_count".
			editor.putLong("launch_count", 0L);
			editor.commit();
		}
		
		owner.hideConfirmDialog();
	}
}
