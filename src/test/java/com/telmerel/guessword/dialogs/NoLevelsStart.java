/*
 * Restores the data left by MainMenuTest's first start, which has no levels, and checks the main
 * menu in that state and after a refill through the download button. restoreSavedData must run
 * before Screens.start so that the game opens on the cleared data.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.layout.ToggleSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The second start of MainMenuTest, in a process of its own, on a data directory whose levels
 * were cleared (as the start-over reset leaves them): no current level, so Play and Chapters are
 * disabled, and the download button refills the levels.
 */
@RunWith(RobolectricTestRunner.class)
public class NoLevelsStart {

	@Test
	public void playAndChaptersWaitForACurrentLevel() throws Exception {
		GameDriver.restoreSavedData();
		final GameDriver game = Screens.start();
		final MainMenuScene menu = (MainMenuScene) Screen.MAIN_MENU.getScreen();
		final ToggleSprite play = GameDriver.field(menu, "playButton");
		final ToggleSprite chapters = GameDriver.field(menu, "chaptersButton");
		final ToggleSprite download = GameDriver.field(menu, "downloadButton");
		// With zero levels, Play and Chapters are disabled, so tapping Play leaves MAIN_MENU
		// current.
		assertEquals(0, Screens.controller(game).getLevelCount());
		assertFalse((boolean) GameDriver.field(play, "enabled"));
		assertFalse((boolean) GameDriver.field(chapters, "enabled"));
		game.tap(play);
		assertEquals(Screen.MAIN_MENU, Screen.current());

		assertTrue(download.Z());
		// The download tap starts a refill and refilled waits for it to end. Afterwards there is
		// one toast and 45 levels, both buttons are enabled again, and download's Z() is false.
		game.tap(download);
		Screens.refilled(game);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(45, Screens.controller(game).getLevelCount());
		assertTrue((boolean) GameDriver.field(play, "enabled"));
		assertTrue((boolean) GameDriver.field(chapters, "enabled"));
		assertFalse(download.Z());
	}
}
