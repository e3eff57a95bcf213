/*
 * Spends hint letters on level 1 in the three ways the board offers. After each, it checks the
 * opened letters on the rows, the counter, the Words table and the saved count. Once the big pack
 * is taken away, a counter tap must open the shop dialog instead of a letter.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.R;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.game.GameController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevealLetterTest {

	/**
	 * Counts open letters by dropping the '_' marks: W_R__ gives 2.
	 */
	static int open(String word) {
		return Board.shown(Board.row(word)).replace("_", "").length();
	}

	/**
	 * The hint-letter counter opens one letter of a word for one hint letter: on the HUD for the
	 * word whose description is shown, in the balloon, and on the word picked in select-word mode.
	 * With none left it opens the shop.
	 */
	@Test
	public void aHintLetterOpensOneLetter() {
		final GameController game = Board.start();
		final PlayScene scene = Board.play();
		Board.submit("LOW");

		// Tapping the row first shows WORLD's description, which the HUD counter then acts on.
		Board.game.tap(Board.row("WORLD"));
		Board.game.tap(scene.hintBar);
		assertEquals(1, open("WORLD"));
		assertEquals("9", Board.hints());

		Board.game.tap(GameDriver.field(scene.helpPanel, "counterButton"));
		assertEquals(2, open("WORLD"));
		assertEquals("8", Board.hints());
		// The stored OpenedLetters text has length 2 after two reveals of WORLD.
		assertEquals(2, Board.query("SELECT OpenedLetters FROM Words WHERE Word = ?", "WORLD").length());

		// Closing the balloon leaves no word described, so the counter tap enters select-word
		// mode.
		Board.game.tap(scene.helpPanel);
		Board.game.tap(scene.hintBar);
		assertEquals(Board.game.activity.getString(R.string.select_word_help), Board.balloon());
		Board.game.tap(Board.row("WORD"));
		assertEquals(1, open("WORD"));
		assertEquals("7", Board.hints());
		assertEquals(7, Board.saved("openedLettersCount"));

		// A refunded big pack takes the letters away, down to none.
		game.removePurchase(Product.BIG);
		// The scene reloads the count here, so the tap below sees the reduced count.
		scene.refreshHintCount();
		Board.game.tap(scene.hintBar);
		// WORD keeps its single open letter and the shop dialog opens with the small pack showing.
		assertEquals(1, open("WORD"));
		assertTrue(Screen.DIALOGS.getScreen().Z());
		assertTrue(Board.visible(Screen.DIALOGS.getScreen(), "smallAnswers"));
	}
}
