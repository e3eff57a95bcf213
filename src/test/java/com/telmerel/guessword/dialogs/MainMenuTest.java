/*
 * Taps each main-menu button from a fresh start, returning with Back through tapAndBack or closing
 * the popup the button opens. It then finishes all 45 levels so that the download button appears
 * and opens the exit dialog. Finally it resets the database and runs NoLevelsStart as a second
 * start on that data. All steps share one controller and database, so the score check must follow
 * solving level 1 and the download check must follow finishing every level.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.layout.ToggleSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/**
	 * Only LEVELS and PROGRESS are loaded on demand, so only they need the wait before their Z()
	 * is checked.
	 */
	private static void tapAndBack(GameDriver game, String button, Screen opened) {
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), button));
		if (opened == Screen.LEVELS || opened == Screen.PROGRESS) {
			Screens.loaded(game, opened);
		}
		assertEquals(opened, Screen.current());
		assertTrue(opened.getScreen().Z());
		assertFalse(Screen.MAIN_MENU.getScreen().Z());
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		assertEquals(Screen.MAIN_MENU, Screen.current());
		assertTrue(Screen.MAIN_MENU.getScreen().Z());
	}

	/**
	 * Each main-menu button opens its screen or popup; the score shown is the saved one; the
	 * download button shows once the last level is reached and offers new levels. Play and Chapters
	 * wait for a current level (NoLevelsStart, in a second process).
	 */
	@Test
	public void mainMenuButtonsOpenTheirScreens() throws Exception {
		final GameDriver game = Screens.start();
		final MainMenuScene menu = (MainMenuScene) Screen.MAIN_MENU.getScreen();
		final GameScene dialogs = Screens.dialogs();
		final GameController levels = Screens.controller(game);
		final ToggleSprite download = GameDriver.field(menu, "downloadButton");
		assertTrue((boolean) GameDriver.field(GameDriver.field(menu, "playButton"), "enabled"));
		assertTrue((boolean) GameDriver.field(GameDriver.field(menu, "chaptersButton"), "enabled"));
		assertFalse(download.Z());

		Screens.solve(levels, 1, LevelStatus.STARTED);
		tapAndBack(game, "playButton", Screen.PLAY);
		// Solving level 1 gives a positive overall score in the database, and the menu's text must
		// show that same number after the return from the board.
		final int saved = levels.getDatabase().getCurState().getOverallScore();
		assertTrue(saved > 0);
		assertEquals(Integer.toString(saved), Screens.text(menu.text));

		tapAndBack(game, "chaptersButton", Screen.LEVELS);
		tapAndBack(game, "tzarButton", Screen.PROGRESS);

		game.tap(GameDriver.field(menu, "preferencesButton"));
		assertTrue(dialogs.settingsPopup.Z());
		game.tap(dialogs.closeButton);
		assertFalse(dialogs.Z());

		game.tap(menu.basketButton);
		assertTrue(dialogs.Z());
		assertTrue(dialogs.smallAnswers.Z());
		game.tap(dialogs.closeButton);
		assertFalse(dialogs.smallAnswers.Z());

		// Every level from 1 to 45 is set to FINISHED, after which isLastLevelReached holds.
		for (int i = 1; i <= 45; i++) {
			Screens.solve(levels, i, LevelStatus.FINISHED);
		}
		assertTrue(levels.isLastLevelReached());
		tapAndBack(game, "playButton", Screen.PLAY);
		assertTrue(download.Z());
		// The download button's tap opens exitDialog, the dialog whose buttons refill the levels
		// in DialogsTest.
		game.tap(download);
		assertTrue(dialogs.exitDialog.Z());

		// Without levels, as the start-over reset leaves them, a new start has no current level.
		levels.getDatabase().resetDatabase();
		game.secondStart(NoLevelsStart.class);
	}
}
