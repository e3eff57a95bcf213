/*
 * Plays one game in a fixed order, and each assert builds on the running score and letter count
 * left by the steps before it. Reordering or dropping a step changes every later number. open
 * wraps openWord and returns the status the word leaves.
 */
package com.telmerel.guessword.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmerel.guessword.GameDriver;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

	static GameController game;

	static LevelStatus open(LevelInfo level, String word) {
		game.openWord(level, level.getWord(word));
		return level.getStatus();
	}

	/**
	 * The rules under the board, with "no_extra_letters" off: a level's status by the share of its
	 * board letters found, the points of a word found once, the letters for a finished level, and
	 * where a hint letter opens a word; a level row without letters.
	 */
	@Test
	public void statusPointsAndHintLetters() {
		// Written with commit, which is synchronous, before the game starts on the next statement.
		RuntimeEnvironment.getApplication().getSharedPreferences("GTW Prefs", 0).edit()
				.putBoolean("no_extra_letters", false).commit();
		game = GameDriver.field(GameDriver.start().activity, "gameData");
		final LevelInfo one = game.getSelectedLevel();
		final int letters = game.getOpenedLettersCount();

		// Level 1 has 28 board letters: 11 is under half, 14 is half, 28 is all.
		assertEquals(LevelStatus.AVAILABLE, one.getStatus());
		open(one, "WORLD");
		open(one, "LOW");
		assertEquals(LevelStatus.STARTED, open(one, "OWL"));
		assertEquals(LevelStatus.ALLOW_NEXT, open(one, "OLD"));
		// Scoring is ten points a letter: WORLD 5 + LOW 3 + OWL 3 + OLD 3 makes 14 letters, or 140
		// points.
		assertEquals(140, game.getOverallScore());

		// A found word earns nothing again.
		assertEquals(LevelStatus.ALLOW_NEXT, open(one, "LORD"));
		open(one, "ROD");
		// LORD 4 + ROD 3 adds 7 letters, 70 points, to 140.
		assertEquals(210, game.getOverallScore());
		// Opening ROD again returns null, and the letter count is checked to be where it started.
		assertNull(game.openWord(one, one.getWord("ROD")));
		assertEquals(letters, game.getOpenedLettersCount());
		open(one, "ROW");
		assertEquals(LevelStatus.FINISHED, open(one, "WORD"));
		assertEquals(letters + 3, game.getOpenedLettersCount());

		// On level 2 free text of the level earns 1 once.
		assertTrue(game.moveToNextLevel());
		final LevelInfo two = game.getSelectedLevel();
		// ROW and WORD add 7 letters, 70 points, to 210.
		assertEquals(280, game.getOverallScore());
		assertTrue(game.isWordCorrect(two, "NAYS"));
		assertFalse(game.isWordCorrect(two, "WORLD"));
		assertTrue(game.submitWord(two, "NAYS"));
		assertFalse(game.submitWord(two, "NAYS"));
		assertEquals(281, game.getOverallScore());

		// Three hint letters open three positions at random, the fourth the lowest closed one, the
		// fifth opens the word with its points.
		final WordInfo sandy = two.getWord("SANDY");
		for (int i = 0; i < 3; i++) {
			game.revealHint(sandy);
		}
		final Set<Character> opened = new HashSet<Character>();
		for (char position : sandy.getAnswer().toCharArray()) {
			// Each character of getAnswer is read as a position a hint opened, so three hints must
			// leave three different ones.
			opened.add(position);
		}
		assertEquals(3, opened.size());
		// Finds the lowest position not yet opened: with 0, 2 and 4 opened it stops at 1, which
		// the fourth hint must open.
		char lowest = '0';
		while (opened.contains(lowest)) {
			lowest++;
		}
		game.revealHint(sandy);
		assertEquals(lowest, sandy.getAnswer().charAt(3));
		assertFalse(sandy.isOpened());
		game.revealHint(sandy);
		assertTrue(sandy.isOpened());
		// The fifth hint scores the word's 5 letters: 281 + 50 = 331.
		assertEquals(331, game.getOverallScore());
		assertEquals(letters + 3 - 5, game.getOpenedLettersCount());

		// A level row without letters gets those that spell its words.
		final SQLiteDatabase db = game.getDatabase().getReadableDatabase();
		// NULL AS LettersSet yields a row with no letters to build the Level from.
		final Cursor row = db.rawQuery("SELECT _id, Language, NULL AS LettersSet, Number FROM Levels WHERE Number = ?",
				new String[] {"1"});
		row.moveToNext();
		// Level 1's words use only D, L, O, R and W, expected here in alphabetical order.
		assertEquals("DLORW", new Level(db, row, false).getLetters());
		row.close();
	}
}
