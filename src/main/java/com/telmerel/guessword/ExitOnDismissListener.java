/*
 * Ends the activity whenever the dialog closes, whether by a button, by cancel or from code.
 */
package com.telmerel.guessword;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog it is set on is dismissed.
 */
final class ExitOnDismissListener implements DialogInterface.OnDismissListener {
	final MainActivity activity;

	ExitOnDismissListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
