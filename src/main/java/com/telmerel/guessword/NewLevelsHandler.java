/*
 * Turns a message sent from any thread into a level reload on the main thread, followed by a
 * toast.
 */
package com.telmerel.guessword;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.Screen;

/**
 * Every message asks for a new level set: on the main looper it starts the dialog scene's
 * ReloadLevelsTask, which shows "Loading...", refills the levels through the game controller and
 * then shows the board, then shows a short toast. Without a loaded game only the toast is shown.
 */
final class NewLevelsHandler extends Handler {
	final MainActivity activity;

	NewLevelsHandler(MainActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// A null gameData means the game has not loaded yet. The reload is skipped, but every
		// message still produces exactly one toast.
		if (activity.gameData != null) {
			((GameScene) Screen.DIALOGS.getScreen()).startLoadGame(activity, Screen.engine);
		}
		// The toast always uses the aboutTitle string resource, whether or not a reload began.
		Toast.makeText(activity, StringRes.aboutTitle, Toast.LENGTH_SHORT).show();
	}
}
