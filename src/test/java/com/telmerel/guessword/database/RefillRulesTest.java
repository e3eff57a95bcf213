package com.telmerel.guessword.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.game.GameController;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefillRulesTest {

	static SQLiteDatabase db;
	static String store;

	static String query(String sql) {
		final Cursor cursor = db.rawQuery(sql, null);
		final StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			rows.append(rows.length() == 0 ? "" : " ").append(cursor.getString(0));
		}
		cursor.close();
		return rows.toString();
	}

	/** The ids from index from to index to, in the form query gives them. */
	static String ids(String[] ids, int from, int to) {
		return String.join(" ", Arrays.copyOfRange(ids, from, to));
	}

	/**
	 * Leaves only the listed levels of the word store unstarted: every other one gets a found word
	 * in the history, as the game writes it.
	 */
	static void leaveUnstarted(String unstarted) {
		db.execSQL("DELETE FROM OpenedWordsHistory");
		db.execSQL("ATTACH DATABASE '" + store + "' AS store");
		db.execSQL("INSERT INTO OpenedWordsHistory SELECT LevelID, MIN(Word) FROM store.Words WHERE LevelID NOT IN ("
				+ unstarted.replace(' ', ',') + ") GROUP BY LevelID");
		db.execSQL("DETACH DATABASE store");
	}

	/**
	 * A refill takes 45 unstarted levels: at random with hint letters from 68 unstarted on, the
	 * first 45 below that, and under 45 the rest from the least advanced levels of LevelsMap.
	 */
	@Test
	public void aRefillTakesUnstartedLevelsFirst() {
		final GameDriver driver = GameDriver.start();
		final GameController game = GameDriver.field(driver.activity, "gameData");
		db = game.getDatabase().getWritableDatabase();
		store = driver.activity.getDatabasePath("temp.db").getPath();
		// The store's level ids are those of LevelsMap.
		final String[] ids = query("SELECT LevelID FROM LevelsMap ORDER BY LevelID").split(" ");
		final String fifty = ids(ids, ids.length - 50, ids.length);
		final String forty = ids(ids, ids.length - 40, ids.length);
		final String five = ids(ids, 0, 5);

		final String first = query("SELECT _id FROM Levels ORDER BY Number");
		int letters = game.getOpenedLettersCount();
		game.reloadLevels();
		assertEquals("45", query("SELECT COUNT(*) FROM Levels"));
		assertNotEquals(first, query("SELECT _id FROM Levels ORDER BY Number"));
		assertEquals(letters + GameConfig.hintCost, game.getOpenedLettersCount());

		leaveUnstarted(fifty);
		letters = game.getOpenedLettersCount();
		game.reloadLevels();
		assertEquals(ids(ids, ids.length - 50, ids.length - 5), query("SELECT _id FROM Levels ORDER BY Number"));
		assertEquals(letters, game.getOpenedLettersCount());

		leaveUnstarted(forty);
		db.execSQL("UPDATE LevelsMap SET StartedOrFinished = 4");
		db.execSQL("UPDATE LevelsMap SET StartedOrFinished = 2 WHERE LevelID IN (" + five.replace(' ', ',') + ")");
		game.reloadLevels();
		assertEquals(forty + " " + five, query("SELECT _id FROM Levels ORDER BY Number"));
		assertEquals(letters, game.getOpenedLettersCount());
	}
}
