/*
 * Checks how Back and Menu move through Screen.history. The key helper sends one key, compares the
 * whole history list with the expected screens, and requires Z() to be true for the shown screen
 * alone. The test reaches the board through the main menu, the levels screen and the first level
 * cell, building a three-entry history that the keys then pop and push.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.layout.ItemLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {

	/**
	 * history is the complete expected list, oldest first; shown is the only screen whose Z() may
	 * be true.
	 */
	private static void key(GameDriver game, int keyCode, Screen shown, Screen... history) {
		Screens.key(game, keyCode);
		assertEquals(Arrays.asList(history), Screen.history);
		for (Screen screen : Screen.values()) {
			assertEquals(screen.toString(), screen == shown, screen.getScreen().Z());
		}
	}

	/**
	 * Back closes an open dialog in place, otherwise leaves the current screen for the one before
	 * it; Menu closes an open dialog and shows the main menu, where Back finishes the activity.
	 */
	@Test
	public void backAndMenuFollowTheScreenHistory() {
		final GameDriver game = Screens.start();
		final Screen menu = Screen.MAIN_MENU;
		game.tap(GameDriver.field(menu.getScreen(), "chaptersButton"));
		Screens.loaded(game, Screen.LEVELS);
		// The first cell of the first row of levelGrid, kept to reopen the board later.
		final List rows = GameDriver.field(GameDriver.field(Screen.LEVELS.getScreen(), "levelGrid"), "rows");
		final Object first = ((ItemLayout) rows.get(0)).getItems().get(0);
		game.tap(first);
		assertEquals(Arrays.asList(menu, Screen.LEVELS, Screen.PLAY), Screen.history);

		game.tap(GameDriver.field(Screen.PLAY.getScreen(), "pauseButton"));
		assertTrue(Screens.dialogs().mainMenuPopup.Z());
		// With the popup open, Back closes only the popup: history keeps all three entries and
		// PLAY stays shown.
		key(game, KeyEvent.KEYCODE_BACK, Screen.PLAY, menu, Screen.LEVELS, Screen.PLAY);
		assertFalse(Screens.dialogs().mainMenuPopup.Z());
		key(game, KeyEvent.KEYCODE_BACK, Screen.LEVELS, menu, Screen.LEVELS);
		game.tap(first);
		game.tap(GameDriver.field(Screen.PLAY.getScreen(), "pauseButton"));
		// Menu appends MAIN_MENU rather than clearing history, giving [menu, LEVELS, PLAY, menu].
		key(game, KeyEvent.KEYCODE_MENU, menu, menu, Screen.LEVELS, Screen.PLAY, menu);
		assertFalse(Screens.dialogs().mainMenuPopup.Z());
		assertFalse(game.activity.isFinishing());
		// Back on the main menu pops it back to [menu, LEVELS, PLAY] with PLAY's Z() true, and the
		// activity is now finishing.
		key(game, KeyEvent.KEYCODE_BACK, Screen.PLAY, menu, Screen.LEVELS, Screen.PLAY);
		assertTrue(game.activity.isFinishing());
	}
}
