/*
 * Checks that buying the medium pack from the pause menu's shop turns on the HUD's multiplier
 * text. After the purchase, found words earn double points, both on screen and in the saved
 * overall score.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.b.a.a.a.c;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.dialogs.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleRewardTest {

	/** Once the medium pack is bought the x2 label shows and a found word counts twice. */
	@Test
	public void theMediumPackDoublesThePoints() {
		Board.start();
		final PlayScene scene = Board.play();
		assertFalse(Board.visible(scene.hud, "multiplierText"));
		Board.submit("LOW");
		// LOW has three letters, worth 3 × 10 = 30 before the pack.
		assertEquals("30", Board.score());

		// The pause menu's shop sells the medium pack, the store saying yes.
		c.testSucceedNextPurchase(Product.MEDIUM.getSku());
		Board.game.tap(scene.pauseButton);
		Board.game.tap(GameDriver.field(Screen.DIALOGS.getScreen(), "basketButton"));
		Board.game.tap(GameDriver.field(Screen.DIALOGS.getScreen(), "mediumAnswers"));
		assertTrue(Board.visible(scene.hud, "multiplierText"));
		Board.submit("WORLD");
		// WORLD is worth 5 × 10 = 50, doubled to 100 after the purchase: 30 + 100 = 130.
		assertEquals("130", Board.score());
		// The decoded score in CurState must equal the HUD's, so the doubling is saved as well as
		// shown.
		assertEquals(130, Board.saved("NewOverallScore"));
	}
}
