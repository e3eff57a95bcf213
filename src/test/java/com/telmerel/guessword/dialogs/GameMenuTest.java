/*
 * Opens the board from the main menu and works through the pause popup's tabs by index, always
 * through menuTab, which taps the board's pause button, then the tab, and checks that the popup
 * closed. Tabs 0 to 4 run in order, and each step starts from the screen the previous one left, so
 * tab 3 needs the board reopened after tab 2 went home. The help preference is preset to NO_HELP,
 * so the last tab's switch to LETTERS_HELP shows up on the help panel and in the stored
 * preference.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.R;
import com.telmerel.guessword.board.HelpType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

	/** Taps the board's pause button and then the popup's tab at index. */
	private static void menuTab(GameDriver game, int index) {
		final GameScene dialogs = Screens.dialogs();
		game.tap(GameDriver.field(Screen.PLAY.getScreen(), "pauseButton"));
		assertTrue(dialogs.mainMenuPopup.Z());
		game.tap(Screens.tab(dialogs.mainMenuPopup, index));
		assertFalse(dialogs.mainMenuPopup.Z());
	}

	/** The board's pause button opens the in-game menu; its play, levels, home, shop and "?" tabs work. */
	@Test
	public void pauseMenuTabsWork() {
		// commit() writes synchronously, so the preference is stored before the game starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("playhelpstate", 0).edit()
				.putString("state", HelpType.NO_HELP.name()).commit();
		final GameDriver game = Screens.start();
		final GameScene dialogs = Screens.dialogs();
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "playButton"));

		menuTab(game, 0);
		assertFalse(dialogs.Z());
		assertEquals(Screen.PLAY, Screen.current());

		// The levels screen is loaded on demand, hence the wait. Back then returns to the board,
		// the screen before it, not to the main menu.
		menuTab(game, 1);
		Screens.loaded(game, Screen.LEVELS);
		assertEquals(Screen.LEVELS, Screen.current());
		assertFalse(Screen.PLAY.getScreen().Z());
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		assertEquals(Screen.PLAY, Screen.current());

		// Tab 2 goes home and leaves the board, so playButton is tapped again before tab 3 to
		// bring back the pause button.
		menuTab(game, 2);
		assertEquals(Screen.MAIN_MENU, Screen.current());
		assertTrue(Screen.MAIN_MENU.getScreen().Z());
		assertFalse(Screen.PLAY.getScreen().Z());

		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "playButton"));
		menuTab(game, 3);
		assertTrue(dialogs.smallAnswers.Z());
		game.tap(dialogs.closeButton);
		assertFalse(dialogs.Z());

		menuTab(game, 4);
		assertFalse(dialogs.Z());
		final Object balloon = ((com.telmerel.guessword.board.PlayScene) Screen.PLAY.getScreen()).helpPanel;
		// The help panel's mode, its text and the stored preference must all agree on
		// LETTERS_HELP.
		assertEquals(HelpType.LETTERS_HELP, GameDriver.field(balloon, "helpMode"));
		assertEquals(game.activity.getString(R.string.letter_help), GameDriver.field(balloon, "text"));
		assertEquals(HelpType.LETTERS_HELP.name(),
				game.activity.getSharedPreferences("playhelpstate", 0).getString("state", null));
	}
}
