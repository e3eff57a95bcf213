package com.telmerel.guessword;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * Plain-text counterpart of AboutDialog on the same layout: it shows the rating request
 * (confirmTitle) with an OK button that dismisses it. The content is set up in onCreate, on the
 * first show.
 */
public final class MessageDialog extends Dialog {

	public MessageDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.alternateLayout);
		final TextView detailView = (TextView) findViewById(ViewIds.detailView);
		detailView.setText(StringRes.confirmTitle);
		final Button okButton = (Button) findViewById(ViewIds.okButton);
		okButton.setOnClickListener(new DismissClickListener(this));
	}

}
