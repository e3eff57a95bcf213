package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartOverTest {

	/**
	 * With every level finished, "Get levels" and the next start offer to start over
	 * (StartOverStart, in a second process): its yes resets the progress and refills the levels.
	 */
	@Test
	public void everyLevelFinishedOffersAStartOver() throws Exception {
		final GameDriver game = Screens.start();
		final GameController levels = Screens.controller(game);
		for (int i = 1; i <= 45; i++) {
			Screens.solve(levels, i, LevelStatus.FINISHED);
		}
		// Every word of every level found, as a player who played them all leaves the history.
		final SQLiteDatabase db = levels.getDatabase().getWritableDatabase();
		db.execSQL("UPDATE LevelsMap SET StartedOrFinished = ?", new Object[] {LevelStatus.FINISHED.getValue()});
		db.execSQL("DELETE FROM OpenedWordsHistory");
		db.execSQL("ATTACH DATABASE ? AS store", new Object[] {game.activity.getDatabasePath("temp.db").getPath()});
		db.execSQL("INSERT INTO OpenedWordsHistory SELECT LevelID, Word FROM store.Words");
		db.execSQL("DETACH DATABASE store");

		// "Get levels" in the same sitting brings a set of done levels and offers the start over.
		final GameScene dialogs = Screens.dialogs();
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "playButton"));
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "downloadButton"));
		game.tap(GameDriver.field(dialogs.exitDialog, "buttonOne"));
		Screens.refilled(game);
		assertEquals(45, levels.getLevelCount());
		assertTrue(dialogs.noticeDialog.Z());
		game.tap(GameDriver.field(dialogs.noticeDialog, "buttonTwo"));
		game.secondStart(StartOverStart.class);
	}
}
