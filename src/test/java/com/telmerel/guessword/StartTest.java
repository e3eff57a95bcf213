/*
 * Checks the first start end to end. It checks the screen, score text, selected level, level count
 * and hint letters, then walks every generated level against a fixed id list and checks its
 * letters and words. It ends by changing the saved state and handing off to GameDriver.secondStart
 * with SecondStart, so the next start has the saved game to find.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.dialogs.Screen;

import com.telmerel.guessword.game.Level;
import com.telmerel.guessword.game.WordInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Returns the main menu's score exactly as displayed, so callers compare strings such as "0",
	 * not numbers.
	 */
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
		// The first set is the 45 start levels of the word database, numbered in the listed order.
		final int[] startIds = {724, 620, 694, 696, 698, 579, 523, 782, 813, 812, 776, 711, 462, 491, 679,
				673, 651, 674, 697, 754, 746, 718, 796, 781, 522, 587, 596, 532, 500, 720, 654, 552, 649, 683,
				626, 486, 556, 704, 745, 701, 731, 632, 526, 474, 716};
		final List<Level> levels = new ArrayList<>();
		// forEachLevel hands over the base type, so each item is cast to Level to reach getId and
		// getLetters.
		game.activity.gameData.forEachLevel(level -> levels.add((Level) level));
		assertEquals(45, levels.size());
		for (Level level : levels) {
			// Level numbers start at 1, hence the -1: level 1 must carry startIds[0], 724, and
			// level 45 the last id, 716.
			assertEquals(startIds[level.getNumber() - 1], level.getId());
			// Every level offers between 4 and 8 letters, both ends included.
			assertTrue(level.getLetters().length() >= 4 && level.getLetters().length() <= 8);
			final List<WordInfo> words = new ArrayList<>();
			level.forEachWord(words::add);
			assertTrue(!words.isEmpty());
			for (WordInfo word : words) {
				for (char c : word.getWord().toCharArray()) {
					// Only presence is checked, so a word repeating a letter passes even when the
					// level's letter string holds it once.
					assertTrue(level.getLetters().indexOf(c) >= 0);
				}
			}
		}

		// The award changes the saved state before the handoff, so the second start has something
		// besides the defaults to find.
		game.activity.gameData.awardFiveLetters();
		game.secondStart(SecondStart.class);
	}
}
