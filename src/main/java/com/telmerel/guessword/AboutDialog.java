/*
 * Shows a dialog titled from a string resource whose body is an HTML string resource with
 * clickable links, plus an OK button that closes the dialog through DismissClickListener.
 */
package com.telmerel.guessword;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

public final class AboutDialog extends Dialog {

	public AboutDialog(Context context) {
		super(context);
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.alternateLayout);
    	setTitle(StringRes.aboutTitle);
    	final TextView detailView = (TextView) findViewById(ViewIds.detailView);
    	// Html.fromHtml turns the resource markup into styled text; the link spans only respond to
    	// taps once LinkMovementMethod is set on the view.
    	detailView.setText(Html.fromHtml(getContext().getResources().getString(StringRes.aboutText))); 
        detailView.setMovementMethod(LinkMovementMethod.getInstance());
    	final Button okButton = (Button) findViewById(ViewIds.okButton);
    	okButton.setOnClickListener(new DismissClickListener(this));
    }
	
}
