/*
 * Opens the play screen from the main menu on level 1 and checks it against level 1's data. It
 * checks the letters on the tiles, that every word row is closed, and the HUD's level, score, hint
 * and star readings.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.dialogs.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowLevelTest {

	/**
	 * Play on the main menu shows the current level: its letters on the tiles, its board words
	 * closed in the list, the level number, score, hint letters and no star.
	 */
	@Test
	public void playShowsTheCurrentLevel() {
		Board.start();
		final PlayScene scene = Board.play();
		assertEquals(Screen.PLAY, Screen.current());

		final StringBuilder letters = new StringBuilder();
		for (LetterButton tile : (LetterButton[]) GameDriver.field(scene, "letterTiles")) {
			// Only tiles whose label passes Board.visible count, which leaves out tiles past the
			// level's letters.
			if (Board.visible(tile, "label")) {
				letters.append(tile.getLetter());
			}
		}
		final char[] sorted = letters.toString().toCharArray();
		// Sorting drops the tile order, which is not checked: any order of D, L, O, R and W
		// passes.
		Arrays.sort(sorted);
		assertEquals("DLORW", new String(sorted));

		final List<String> words = new ArrayList<String>();
		for (Object item : scene.wordBoard.getItems()) {
			final WordRow row = (WordRow) item;
			words.add(row.getWord().getWord());
			// replaceAll(".", "_") turns each letter into '_', so WORLD must show as _____.
			assertEquals(row.getWord().getWord().replaceAll(".", "_"), Board.shown(row));
		}
		Collections.sort(words);
		// The words are sorted too, so the board's own row order is not checked.
		assertEquals("[LORD, LOW, OLD, OWL, ROD, ROW, WORD, WORLD]", words.toString());

		assertEquals("1", Board.text(scene.hud, "levelText"));
		assertEquals("0", Board.score());
		assertEquals(String.valueOf(GameConfig.maxHints), Board.hints());
		assertEquals(0, Board.stars());
	}
}
