/*
 * Submits words on level 2 and checks each outcome on the board and in the database. On the board
 * it checks the score, the row letters, the mascot look and the balloon. In the database it checks
 * Words, OpenedWordsHistory, LevelsMap and the saved score.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubmitWordTest {

	/**
	 * Reads one of the mascot's sprite fields by name through Board.visible.
	 */
	static boolean looks(String look) {
		return Board.visible(GameDriver.field(Board.scene, "mascot"), look);
	}

	/**
	 * The mascot checks the typed letters on level 2 (AYNDS): a board word opens for length × 10,
	 * a hidden word of the level earns 1 once, anything else is rejected; each is saved.
	 */
	@Test
	public void theMascotAcceptsOrRejectsTheTypedWord() {
		// The controller selects level 2 before the board is built, so Play opens level 2.
		Board.start().moveToNextLevel();
		Board.play();
		final String accepted = Board.game.activity.getString(R.string.word_accepted);
		final String rejected = Board.game.activity.getString(R.string.word_rejected);

		Board.submit("SAND");
		// SAND: 4 letters × 10 = 40.
		assertEquals("40", Board.score());
		assertEquals("SAND", Board.shown(Board.row("SAND")));
		assertTrue(looks("luckySprite"));
		assertEquals(40, Board.saved("NewOverallScore"));
		assertEquals("SAND|1", Board.query("SELECT Word, isOpened FROM Words WHERE isOpened = ?", "1"));
		assertEquals("620|SAND", Board.query("SELECT * FROM OpenedWordsHistory"));
		// Level 620 gets status 2 once its first word is found.
		assertEquals("2", Board.query("SELECT StartedOrFinished FROM LevelsMap WHERE LevelID = ?", "620"));

		Board.submit("ADS");
		// ADS is a hidden word: 40 + 1 = 41, with no row of its own but a history entry.
		assertEquals("41", Board.score());
		assertEquals(accepted, Board.balloon());
		assertNull(Board.row("ADS"));
		assertEquals("620|SAND 620|ADS", Board.query("SELECT * FROM OpenedWordsHistory"));
		// The accepted message goes away by itself after frames run; 40 are enough here.
		Board.game.frames(40);
		assertNull(Board.balloon());

		// The already found SAND and ADS are rejected just like the non-word DNAY; the word is the
		// assert message, so a failure names it.
		for (String word : new String[] {"SAND", "ADS", "DNAY"}) {
			Board.submit(word);
			assertEquals(word, rejected, Board.balloon());
			assertTrue(looks("sadSprite"));
		}
		// Rejections change neither the score nor the history.
		assertEquals("41", Board.score());
		assertEquals(41, Board.saved("NewOverallScore"));
		assertEquals("620|SAND 620|ADS", Board.query("SELECT * FROM OpenedWordsHistory"));
	}
}
