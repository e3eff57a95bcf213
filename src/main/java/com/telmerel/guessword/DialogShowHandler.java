/*
 * Lets code on any thread open the about dialog by sending any message; show then runs on the main
 * thread.
 */
package com.telmerel.guessword;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the activity's Android about dialog on the main looper, whatever the message code.
 */
final class DialogShowHandler extends Handler {
	final MainActivity activity;

	DialogShowHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// aboutDialog must already be built when the first message is handled.
		activity.aboutDialog.show();
	}
}
