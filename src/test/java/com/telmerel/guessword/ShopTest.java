/*
 * A Robolectric test of how the shop opens, plus helpers the other tests share. shopButton reads a
 * shop button from the dialogs scene by field name. shopShown returns the Z() result of the four
 * product buttons in a fixed order: small, medium, big, no-ads. The test opens the shop from the
 * basket and from the empty hint counter.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.layout.ToggleSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	static ToggleSprite shopButton(String name) {
		return GameDriver.field(Screen.DIALOGS.getScreen(), name);
	}

	static boolean[] shopShown() {
		final String[] names = {"smallAnswers", "mediumAnswers", "bigAnswers", "noAdsAnswers"};
		final boolean[] shown = new boolean[names.length];
		for (int i = 0; i < names.length; i++) {
			shown[i] = shopButton(names[i]).Z();
		}
		return shown;
	}

	/**
	 * Billing is set up at start and reports ready, so the basket is enabled; the basket opens the
	 * shop with the three packs and no-ads; buying through the store, which answers unpaid, adds
	 * nothing and closes the shop. With no hint letters left the hint counter opens the shop too,
	 * and once the offer time is over only no-ads is offered.
	 */
	@Test
	public void basketAndEmptyHintCounterOpenTheShopAndAnUnpaidPurchaseAddsNothing() {
		// The help walk-through of the first visit to the board is over (as PlayScene stores it).
		RuntimeEnvironment.getApplication().getSharedPreferences("playhelpstate", 0).edit().putString("state", "NO_HELP")
				.commit();
		final GameDriver game = GameDriver.start();
		final Object dialogs = Screen.DIALOGS.getScreen();
		// Closes the one-time sign-in prompt of the first start.
		game.tap(GameDriver.field(dialogs, "closeButton"));
		final ToggleSprite basket = GameDriver.field(Screen.MAIN_MENU.getScreen(), "basketButton");
		assertTrue(GameDriver.<Boolean>field(basket, "enabled"));

		game.tap(basket);
		assertArrayEquals(new boolean[] {true, true, true, true}, shopShown());
		// Letters are read before the unpaid purchase so the test can show the count is unchanged
		// afterwards.
		final int letters = game.activity.gameData.getOpenedLettersCount();
		game.tap(shopButton("smallAnswers"));
		// Once the store answers unpaid, all four buttons report false and the dialogs scene's Z()
		// is false.
		assertArrayEquals(new boolean[] {false, false, false, false}, shopShown());
		assertFalse(((org.andengine.c.a_2) dialogs).Z());
		assertEquals(letters, game.activity.gameData.getOpenedLettersCount());

		// No hint letters left (taking back more than there are stops at zero).
		game.activity.gameData.removePurchase(Product.BIG);
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "playButton"));
		assertEquals(Screen.PLAY, Screen.current());
		// The offer time since the game was loaded is over.
		GameConfig.timeoutMs = 0;
		// Tapping the empty hint counter opens the shop with only no-ads offered.
		game.tap(GameDriver.field(Screen.PLAY.getScreen(), "hintBar"));
		assertArrayEquals(new boolean[] {false, false, false, true}, shopShown());
	}
}
