package com.telmerel.guessword;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Every message asks for a new level set: on the main looper it refills the levels through the
 * game controller, which also refreshes the screens, then shows a short toast. Without a loaded
 * game only the toast is shown.
 */
final class DialogHandler extends Handler {
	final MainActivity activity;

	DialogHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (activity.gameData != null) {
			activity.gameData.reloadLevels();
		}
		Toast.makeText(activity, StringRes.aboutTitle, Toast.LENGTH_SHORT).show();
	}
}
