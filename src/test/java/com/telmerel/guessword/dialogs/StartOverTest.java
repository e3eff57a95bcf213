/*
 * Drives the menu's "Get levels" through two database states written directly between taps: one
 * where 40 store levels are left without history, and one where every stored word is in the
 * history. getLevels runs the same taps each time, and the asserts then read the dialogs' fields.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
	 * "Get levels" with only 40 never-played levels left in the store fills the set up with played
	 * ones and shows the notice, in plain text, which its arrow closes. With every level finished,
	 * "Get levels" and the next start offer to start over (StartOverStart, in a second process):
	 * its yes resets the progress and refills the levels.
	 */
	@Test
	public void getLevelsShowsTheNoticeOrOffersAStartOver() throws Exception {
		final GameDriver game = Screens.start();
		final GameController levels = Screens.controller(game);
		final GameScene dialogs = Screens.dialogs();
		final SQLiteDatabase db = levels.getDatabase().getWritableDatabase();
		final Object[] store = {game.activity.getDatabasePath("temp.db").getPath()};
		finishTheSet(levels);
		// Every store level not yet in the history gets an empty-word row, except the first 40
		// returned. SQLite needs a LIMIT before OFFSET, and LIMIT -1 means no limit. With 100 such
		// levels, 60 rows go in and 40 stay unplayed.
		db.execSQL("ATTACH DATABASE ? AS store", store);
		db.execSQL("INSERT INTO OpenedWordsHistory SELECT _id, '' FROM store.Levels"
				+ " WHERE _id NOT IN (SELECT LevelID FROM OpenedWordsHistory) LIMIT -1 OFFSET ?", new Object[] {40});
		// The alias must be detached before the second case: attaching store again while it is
		// still attached fails in SQLite.
		db.execSQL("DETACH DATABASE store");
		getLevels(game);
		assertTrue(dialogs.noticeDialog.Z());
		assertFalse(Screens.wrapped(GameDriver.field(dialogs.noticeDialog, "titleText")).contains("<"));
		game.tap(GameDriver.field(dialogs.noticeDialog, "buttonOne"));
		assertFalse(dialogs.noticeDialog.Z());
		Screens.key(game, KeyEvent.KEYCODE_BACK);

		// The refill in the first case changed the set, so the 45 levels are marked finished
		// again.
		finishTheSet(levels);
		// Every word of every level found, as a player who played them all leaves the history.
		db.execSQL("UPDATE LevelsMap SET StartedOrFinished = ?", new Object[] {LevelStatus.FINISHED.getValue()});
		// Clearing first drops the empty-word rows the first case left, so the history then holds
		// exactly the store's words.
		db.execSQL("DELETE FROM OpenedWordsHistory");
		db.execSQL("ATTACH DATABASE ? AS store", store);
		db.execSQL("INSERT INTO OpenedWordsHistory SELECT LevelID, Word FROM store.Words");
		db.execSQL("DETACH DATABASE store");
		getLevels(game);
		// The count is still 45: with nothing left to play, the set is not refilled, and the offer
		// shows instead.
		assertEquals(45, levels.getLevelCount());
		assertTrue(dialogs.lifeDialog.Z());
		game.tap(GameDriver.field(dialogs.lifeDialog, "buttonTwo"));
		game.secondStart(StartOverStart.class);
	}

	private static void finishTheSet(GameController levels) {
		for (int i = 1; i <= 45; i++) {
			Screens.solve(levels, i, LevelStatus.FINISHED);
		}
	}

	/** Play and Back show the menu's "Get levels"; it and the offer's yes refill the set. */
	private static void getLevels(GameDriver game) {
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "playButton"));
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "downloadButton"));
		game.tap(GameDriver.field(Screens.dialogs().exitDialog, "buttonOne"));
		Screens.refilled(game);
	}
}
