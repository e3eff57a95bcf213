/*
 * Drives letter entry on level 1 and follows the help balloon through its tutorial steps. After
 * each step it checks both the balloon text and the help state saved in the playhelpstate
 * preferences.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnterLettersTest {

	/**
	 * Returns the saved help state's name, or null while none has been written.
	 */
	static String helpSaved() {
		return Board.game.activity.getSharedPreferences("playhelpstate", 0).getString("state", null);
	}

	/**
	 * Tiles fill the letter row in order and a filled slot gives back its letter and those after
	 * it; the help balloon goes from the letters help to the mascot help, the tips help and none.
	 * A tile hidden past the level's letters takes no tap.
	 */
	@Test
	public void tilesFillTheRowAndTheHelpMovesOn() {
		Board.start();
		final PlayScene scene = Board.play();
		assertEquals(Board.game.activity.getString(R.string.letter_help), Board.balloon());
		// Level 1 has the five letters DLORW, so tile index 7 lies past them and must ignore the
		// tap.
		final LetterButton hidden = ((LetterButton[]) GameDriver.field(scene, "letterTiles"))[7];
		Board.game.tap(hidden);
		assertFalse((Boolean) GameDriver.field(hidden, "selected"));

		Board.type("WORLD");
		assertEquals("WORLD", scene.lettersRow.getWord());
		assertEquals(Board.game.activity.getString(R.string.kolobok_help), Board.balloon());
		assertEquals("KOLOBOK_HELP", helpSaved());

		final LetterSlot[] slots = GameDriver.field(scene.lettersRow, "slots");
		final LetterButton r = slots[2].getAssigned();
		final LetterButton o = slots[1].getAssigned();
		// Tapping slot 2, the R of WORLD, gives back R, L and D and leaves WO; the O in slot 1
		// stays selected.
		Board.game.tap(slots[2]);
		assertEquals("WO", scene.lettersRow.getWord());
		assertFalse((Boolean) GameDriver.field(r, "selected"));
		assertTrue((Boolean) GameDriver.field(o, "selected"));

		Board.type("RD");
		// RD rebuilds WO into WORD, and submitting it empties the row.
		Board.game.tap(GameDriver.field(scene, "mascot"));
		assertEquals("", scene.lettersRow.getWord());
		assertEquals(Board.game.activity.getString(R.string.tips_help), Board.balloon());
		assertEquals("TIPS_HELP", helpSaved());

		// Any letter typed while the tips help shows ends the tutorial.
		Board.type("L");
		assertEquals(HelpType.NO_HELP, scene.helpPanel.getHelpMode());
		assertEquals("NO_HELP", helpSaved());
	}
}
