/*
 * A Robolectric test of paid purchases through the shop, using the billing processor's test hooks.
 * buy() opens the shop from the main menu, tells the store to accept the next purchase of a SKU,
 * and taps the product's button. It checks that the play screen's hint counter shows the new
 * letter count and returns the change in that count. purchased() asks the processor about the SKU
 * by reflection. The test keeps one game instance in a field that both helpers read.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.b.a.a.a.c;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.core.Codec;
import com.telmerel.guessword.dialogs.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private GameDriver game;

	/** Opens the shop from the main-menu basket and buys through the button, the store saying yes. */
	private int buy(Product product, String button) {
		// The count is read before the hook and the taps, so the return is only this purchase's
		// letters, for example 100 for MEDIUM.
		final int before = game.activity.gameData.getOpenedLettersCount();
		c.testSucceedNextPurchase(product.getSku());
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "basketButton"));
		game.tap(ShopTest.shopButton(button));
		final org.andengine.c.f.b_2 counter = GameDriver.field(GameDriver.field(Screen.PLAY.getScreen(), "hintBar"),
				"counterText");
		// The counter text must already equal the new count once the tap's 25 frames have run.
		assertEquals(Integer.toString(game.activity.gameData.getOpenedLettersCount()), counter.d().toString());
		return game.activity.gameData.getOpenedLettersCount() - before;
	}

	private boolean purchased(Product product) {
		final c processor = GameDriver.field(PurchaseManager.getInstance(), "billingProcessor");
		return processor.b(product.getSku());
	}

	/**
	 * Paid packs add their letters and are consumed, so they can be bought again; only a bought
	 * medium pack turns on the extended mode; "no ads plus" removes the banner, adds 100 letters, is remembered
	 * encoded and leaves the shop with the packs only; its refund takes the letters back, shows
	 * the banner again and offers no-ads again.
	 */
	@Test
	public void paidPurchasesAddLettersAndNoAdsRemovesTheBannerUntilRefunded() {
		game = GameDriver.start();
		// Closes the one-time sign-in prompt of the first start.
		game.tap(GameDriver.field(Screen.DIALOGS.getScreen(), "closeButton"));
		assertNotNull(game.activity.adView);

		// A canceled and a refunded medium pack leave the extended mode off.
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "basketButton"));
		game.tap(ShopTest.shopButton("mediumAnswers"));
		c.testRefund(Product.MEDIUM.getSku());
		// Two frames let the refund's handling run before the reward mode is read.
		game.frames(2);
		assertEquals(0, NotificationCreator.getRewardMode(game.activity));

		// The packs add 50, 100 and 500 letters, and none is still owned afterwards.
		assertEquals(50, buy(Product.SMALL, "smallAnswers"));
		assertFalse(purchased(Product.SMALL));
		assertEquals(100, buy(Product.MEDIUM, "mediumAnswers"));
		assertFalse(purchased(Product.MEDIUM));
		assertTrue(game.activity.getSharedPreferences("purchase_extended_mode", 0).getBoolean("is_extended_mode", false));
		assertEquals(500, buy(Product.BIG, "bigAnswers"));
		assertFalse(purchased(Product.BIG));

		assertEquals(100, buy(Product.NO_ADS_PLUS, "noAdsAnswers"));
		assertTrue(purchased(Product.NO_ADS_PLUS));
		// With no-ads owned the adView is dropped, leaving one child in gameLayout instead of two.
		assertNull(game.activity.adView);
		assertEquals(1, game.activity.gameLayout.getChildCount());
		// noa is stored through Codec, so the raw string differs from "true" but decodes to it.
		final String stored = game.activity.getSharedPreferences("Pref", 0).getString("noa", null);
		assertNotEquals("true", stored);
		assertEquals("true", new Codec(game.activity).decode(stored));
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "basketButton"));
		// The order is small, medium, big, no-ads, as shopShown reads them. Only no-ads is hidden
		// once owned.
		assertArrayEquals(new boolean[] {true, true, true, false}, ShopTest.shopShown());
		game.tap(GameDriver.field(Screen.DIALOGS.getScreen(), "closeButton"));

		// The count is taken after the purchase, so the refund's effect is exactly 100 fewer
		// letters.
		final int letters = game.activity.gameData.getOpenedLettersCount();
		c.testRefund(Product.NO_ADS_PLUS.getSku());
		game.frames(2);
		assertEquals(letters - 100, game.activity.gameData.getOpenedLettersCount());
		assertNotNull(game.activity.adView);
		// The refund puts adView back as the second child.
		assertEquals(2, game.activity.gameLayout.getChildCount());
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "basketButton"));
		assertArrayEquals(new boolean[] {true, true, true, true}, ShopTest.shopShown());
		// The refund rewrites noa, still encoded, as "false" rather than removing it.
		assertEquals("false", new Codec(game.activity).decode(game.activity.getSharedPreferences("Pref", 0).getString("noa", null)));
	}
}
