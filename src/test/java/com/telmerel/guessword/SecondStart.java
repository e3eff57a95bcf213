/*
 * Runs only in the child JVM that GameDriver.secondStart launches. It copies the saved data
 * directory in before the game starts, then checks that the game comes back to the main menu with
 * the first run's progress: score 0, level 1 selected, 45 levels and maxHints + 5 opened letters.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;

import com.telmerel.guessword.dialogs.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The second start of StartTest, run in a process of its own: the app's data directory is what
 * the first process left, then MainActivity starts as before.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondStart {

	@Test
	public void findsTheSavedGame() throws Exception {
		// Copied before start so that the activity finds the first process's files when it loads.
		GameDriver.restoreSavedData();
		final GameDriver game = GameDriver.start();
		assertEquals(Screen.MAIN_MENU, Screen.current());
		assertEquals("0", StartTest.scoreShown());
		assertEquals(1, game.activity.gameData.getSelectedLevel().getNumber());
		assertEquals(45, game.activity.gameData.getLevelCount());
		assertEquals(GameConfig.maxHints + 5, game.activity.gameData.getOpenedLettersCount());
	}
}
