/*
 * Click listener that dismisses the AboutDialog it was built with; AboutDialog attaches it to its
 * OK button.
 */
package com.telmerel.guessword;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	
	final AboutDialog dialog;
	
	DismissClickListener(AboutDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
