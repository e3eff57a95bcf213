/*
 * A plain subclass of the platform Dialog for the given context. It adds no behaviour of its own.
 */
package com.telmerel.guessword;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that MainActivity keeps as rateDialog; the game never shows it.
 */
public final class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context);
	}
}
