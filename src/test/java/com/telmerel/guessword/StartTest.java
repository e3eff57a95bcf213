package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;

import com.telmerel.guessword.dialogs.Screen;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static String scoreShown() {
		final org.andengine.c.f.b_2 text = GameDriver.field(Screen.MAIN_MENU.getScreen(), "text");
		return text.d().toString();
	}

	/**
	 * The first start creates the database from the word parts and shows the main menu; a second
	 * start, in a new process as Android would make it after onDestroy, finds the saved state.
	 */
	@Test
	public void startShowsTheMainMenuAndASecondStartFindsTheSavedGame() throws Exception {
		final GameDriver game = GameDriver.start();
		assertEquals(Screen.MAIN_MENU, Screen.current());
		assertEquals("0", scoreShown());
		assertEquals(1, game.activity.gameData.getSelectedLevel().getNumber());
		assertEquals(45, game.activity.gameData.getLevelCount());
		assertEquals(GameConfig.maxHints, game.activity.gameData.getOpenedLettersCount());

		game.activity.gameData.awardFiveLetters();
		game.controller.pause().stop().destroy();

		final File saved = Files.createTempDirectory("guessword-data").toFile();
		GameDriver.copy(game.activity.getDataDir(), saved);
		final String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		final Process second = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
				"-Drobolectric.usePreinstrumentedJars=false", "-D" + SecondStart.SAVED_DATA + "=" + saved,
				"org.junit.runner.JUnitCore", SecondStart.class.getName()).redirectErrorStream(true).start();
		final String output = new String(second.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(output, 0, second.waitFor());
	}
}
