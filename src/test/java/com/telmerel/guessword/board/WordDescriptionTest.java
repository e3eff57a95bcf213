/*
 * Checks the word description balloon on level 1: a tapped row shows its Description from the
 * Words table and sets isTipUsed. The hinted row keeps a tip button, and the hinted word scores
 * half. It then rewrites a description in the database to check how trailing text is shown.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.game.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordDescriptionTest {

	/**
	 * Tapping a word of the list shows its description and marks it hinted; a tap on the balloon
	 * closes it, and the hinted word then earns half its points. A description ending in a comma
	 * and a space keeps its last line.
	 */
	@Test
	public void aTappedWordShowsItsDescription() {
		final GameController game = Board.start();
		final PlayScene scene = Board.play();
		Board.submit("LOW");

		Board.game.tap(Board.row("OWL"));
		assertEquals(Board.query("SELECT Description FROM Words WHERE Word = ?", "OWL"), Board.balloon());
		assertEquals("1", Board.query("SELECT isTipUsed FROM Words WHERE Word = ?", "OWL"));

		Board.game.tap(scene.helpPanel);
		assertNull(Board.balloon());
		final LetterTile[] cells = GameDriver.field(Board.row("OWL"), "cells");
		assertTrue(Board.visible(cells[0], "tipButton"));

		Board.submit("OWL");
		// LOW gave 30; hinted OWL earns half of 3 × 10, which is 15, so 45.
		assertEquals("45", Board.score());
		assertEquals(45, Board.saved("NewOverallScore"));

		// Writes a description ending in ", " for ROD straight into the Words table before the row
		// is tapped.
		game.getDatabase().getWritableDatabase().execSQL("UPDATE Words SET Description = ? WHERE Word = ?",
				new Object[] {"A pole, ", "ROD"});
		Board.game.tap(Board.row("ROD"));
		// The trailing space is gone but the comma stays.
		assertEquals("A pole,", Board.balloon());
	}
}
