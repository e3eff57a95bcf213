package com.telmerel.guessword;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses only the dialog it was constructed with.
 */
final class DismissClickListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	DismissClickListener(Dialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
