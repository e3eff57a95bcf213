package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;

import com.telmerel.guessword.dialogs.Screen;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The second start of StartTest, run in a process of its own: the app's data directory is what
 * the first process left, then MainActivity starts as before.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondStart {

	static final String SAVED_DATA = "guessword.savedData";

	@Test
	public void findsTheSavedGame() throws Exception {
		GameDriver.copy(new File(System.getProperty(SAVED_DATA)), RuntimeEnvironment.getApplication().getDataDir());
		final GameDriver game = GameDriver.start();
		assertEquals(Screen.MAIN_MENU, Screen.current());
		assertEquals("0", StartTest.scoreShown());
		assertEquals(1, game.activity.gameData.getSelectedLevel().getNumber());
		assertEquals(45, game.activity.gameData.getLevelCount());
		assertEquals(GameConfig.maxHints + 5, game.activity.gameData.getOpenedLettersCount());
	}
}
