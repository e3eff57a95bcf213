/*
 * A Robolectric test of banner and interstitial behaviour, run through GameDriver. It taps scene
 * buttons found by reflection, moves levels with gameData, and uses the billing processor's test
 * hooks to buy and refund the no-ads product. The helpers share no state of their own; they act on
 * the static Screen values and the singleton managers the game keeps.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.b.a.a.a.c;
import com.telmerel.guessword.ads.AdManager;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * The banner is attached at start and shows only on screens that keep it (the board, not the
	 * main menu nor the shop); an interstitial is loaded when level 4 is shown and shown after
	 * moving on to level 5; with no-ads owned none is loaded or shown.
	 */
	@Test
	public void bannerFollowsTheScreenAndAnInterstitialComesAroundEveryFifthLevel() {
		final GameDriver game = GameDriver.start();
		final Object dialogs = Screen.DIALOGS.getScreen();
		// Closes the one-time sign-in prompt of the first start.
		game.tap(GameDriver.field(dialogs, "closeButton"));
		assertSame(game.activity.gameLayout, game.activity.adView.getParent());
		// On the main menu the banner is attached but GONE.
		assertEquals(View.GONE, game.activity.adView.getVisibility());

		final AdManager ads = AdManager.getInstance(game.activity);
		// The interstitial field is read by reflection and is still null on level 1.
		assertNull(GameDriver.field(ads, "interstitial"));
		// i runs 1, 2, 3, so three moves take level 1 to level 4, and pressing play then shows
		// level 4.
		for (int i = 1; i < 4; i++) {
			game.activity.gameData.moveToNextLevel();
		}
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "playButton"));
		assertEquals(View.VISIBLE, game.activity.adView.getVisibility());
		final InterstitialAd interstitial = GameDriver.field(ads, "interstitial");
		assertTrue(interstitial.isLoaded());

		// The test pauses the board and opens the shop. The banner is hidden while the shop is up
		// and visible again after close.
		game.tap(GameDriver.field(Screen.PLAY.getScreen(), "pauseButton"));
		game.tap(GameDriver.field(dialogs, "basketButton"));
		assertTrue(ShopTest.shopButton("noAdsAnswers").Z());
		assertEquals(View.GONE, game.activity.adView.getVisibility());
		game.tap(GameDriver.field(dialogs, "closeButton"));
		assertEquals(View.VISIBLE, game.activity.adView.getVisibility());

		// Level 4 done: on to level 5 through the next-level dialog.
		next(game, 1);
		// next(game, 1) goes from 4 to 5. The loaded ad is shown there, so it no longer reports
		// loaded.
		assertFalse(interstitial.isLoaded());

		// With no-ads owned none is loaded on level 9; one loaded before the purchase is not shown.
		buyNoAds(game);
		// Level 5 plus 4 moves is level 9.
		next(game, 4);
		assertFalse(interstitial.isLoaded());
		// After the refund, 5 more moves reach level 14, and the interstitial loads again.
		c.testRefund(Product.NO_ADS_PLUS.getSku());
		next(game, 5);
		assertTrue(interstitial.isLoaded());
		buyNoAds(game);
		// Level 14 to 15: the ad loaded before this second purchase stays loaded.
		next(game, 1);
		assertTrue(interstitial.isLoaded());
	}

	/** Moves count levels on and shows the last one through the next-level dialog. */
	private static void next(GameDriver game, int count) {
		for (int i = 0; i < count; i++) {
			game.activity.gameData.moveToNextLevel();
		}
		final GameScene dialogs = (GameScene) Screen.DIALOGS.getScreen();
		// showNextDialog is called directly. Tapping buttonOne on the next-level dialog then moves
		// on as a player would.
		dialogs.showNextDialog();
		game.tap(GameDriver.field(GameDriver.field(dialogs, "nextDialog"), "buttonOne"));
	}

	private static void buyNoAds(GameDriver game) {
		// The store hook is armed before the taps so that the shop purchase completes. The helper
		// starts on the board because its first tap is the play screen's pause button.
		c.testSucceedNextPurchase(Product.NO_ADS_PLUS.getSku());
		game.tap(GameDriver.field(Screen.PLAY.getScreen(), "pauseButton"));
		game.tap(GameDriver.field(Screen.DIALOGS.getScreen(), "basketButton"));
		game.tap(ShopTest.shopButton("noAdsAnswers"));
		assertTrue(PurchaseManager.getInstance().hasNoAds(game.activity));
	}
}
