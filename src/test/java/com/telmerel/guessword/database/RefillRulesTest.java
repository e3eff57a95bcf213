/*
 * Checks which levels GameController.reloadLevels picks in three states of the store, writing
 * OpenedWordsHistory and LevelsMap straight into the game's database. leaveUnstarted fills the
 * history from the word store file, attached as a second database, so the listed ids become the
 * only unstarted levels. Each stage compares the new Levels order and the hint-letter count with
 * the rules in the test's javadoc.
 */
package com.telmerel.guessword.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefillRulesTest {

	/**
	 * The game's writable database, set at the start of the test and used by every helper.
	 */
	static SQLiteDatabase db;
	/**
	 * Path of the word store file, temp.db in the app's database directory.
	 */
	static String store;

	/**
	 * Reads only the first column and joins rows by single spaces, the form ids compares with.
	 */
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
		// to is exclusive, as in Arrays.copyOfRange: ids(ids, 0, 5) gives the first five.
		return String.join(" ", Arrays.copyOfRange(ids, from, to));
	}

	/** Space-separated ids as the values of an IN list, which marks(ids) gives the places of. */
	static Object[] values(String ids) {
		// Ids become Integers so they bind as numbers: "724 620" gives [724, 620].
		return Arrays.stream(ids.split(" ")).map(Integer::valueOf).toArray();
	}

	static String marks(String ids) {
		// One '?' per id: "724 620" gives "?,?".
		return String.join(",", Collections.nCopies(ids.split(" ").length, "?"));
	}

	/**
	 * Leaves only the listed levels of the word store unstarted: every other one gets a found word
	 * in the history, as the game writes it.
	 */
	static void leaveUnstarted(String unstarted) {
		// Clearing first makes the history depend only on this call.
		db.execSQL("DELETE FROM OpenedWordsHistory");
		db.execSQL("ATTACH DATABASE ? AS store", new Object[] {store});
		// Each other level gets one row holding its alphabetically first word, which is enough to
		// count as started.
		db.execSQL("INSERT INTO OpenedWordsHistory SELECT LevelID, MIN(Word) FROM store.Words WHERE LevelID NOT IN ("
				+ marks(unstarted) + ") GROUP BY LevelID", values(unstarted));
		// Detaching lets the next call attach again under the same name.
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
		// fifty and forty are the highest 50 and 40 ids, five the lowest 5.
		final String fifty = ids(ids, ids.length - 50, ids.length);
		final String forty = ids(ids, ids.length - 40, ids.length);
		final String five = ids(ids, 0, 5);

		final String first = query("SELECT _id FROM Levels ORDER BY Number");
		int letters = game.getOpenedLettersCount();
		// With the fresh history this is the random case with hint letters: a new order and
		// hintCost more letters.
		game.reloadLevels();
		assertEquals("45", query("SELECT COUNT(*) FROM Levels"));
		assertNotEquals(first, query("SELECT _id FROM Levels ORDER BY Number"));
		assertEquals(letters + GameConfig.hintCost, game.getOpenedLettersCount());

		leaveUnstarted(fifty);
		letters = game.getOpenedLettersCount();
		game.reloadLevels();
		// 50 unstarted is under 68, so the first 45 of them in id order are taken: the fifty minus
		// its last five.
		assertEquals(ids(ids, ids.length - 50, ids.length - 5), query("SELECT _id FROM Levels ORDER BY Number"));
		// Below 68 unstarted levels no hint letters are added.
		assertEquals(letters, game.getOpenedLettersCount());

		leaveUnstarted(forty);
		db.execSQL("UPDATE LevelsMap SET StartedOrFinished = ?", new Object[] {LevelStatus.FINISHED.getValue()});
		// The first value binds to the SET placeholder, the ids to the IN list, so only the five
		// lowest become started.
		db.execSQL("UPDATE LevelsMap SET StartedOrFinished = ? WHERE LevelID IN (" + marks(five) + ")",
				Stream.concat(Stream.of(LevelStatus.STARTED.getValue()), Arrays.stream(values(five))).toArray());
		game.reloadLevels();
		// Only 40 unstarted: all of them, then the 5 started levels of LevelsMap as the least
		// advanced, make up the 45.
		assertEquals(forty + " " + five, query("SELECT _id FROM Levels ORDER BY Number"));
		assertEquals(letters, game.getOpenedLettersCount());
	}
}
