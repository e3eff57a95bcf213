/*
 * Plays level 1 word by word and follows its progress through the stars, the HUD's right arrow and
 * the next dialog. It also checks the LevelsMap status and the hint-letter count, then moves to
 * level 2 and back with the arrows.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.layout.ButtonDialog;
import com.telmerel.guessword.layout.ToggleSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelProgressTest {

	/**
	 * Reads the arrow's private enabled field; the generic result is unboxed to boolean.
	 */
	static boolean enabled(ToggleSprite arrow) {
		return GameDriver.field(arrow, "enabled");
	}

	/**
	 * Half the letters of level 1 (14 of 28) unlock the next level: right arrow, two stars and the
	 * next dialog. Finishing it gives a third star and one hint letter; the arrows then move to
	 * level 2 and back.
	 */
	@Test
	public void halfTheLettersUnlockTheNextLevel() throws InterruptedException {
		Board.start();
		final PlayScene scene = Board.play();
		for (String word : new String[] {"WORLD", "LOW", "OWL"}) {
			Board.submit(word);
		}
		// WORLD, LOW and OWL open 5 + 3 + 3 = 11 of the 28 letters: one star, right arrow still
		// off.
		assertEquals(1, Board.stars());
		assertFalse(enabled(scene.hud.getRightArrow()));

		// OLD brings it to 14 of 28, exactly half, which turns the arrow on and sets status 3 for
		// level 724.
		Board.submit("OLD");
		assertTrue(enabled(scene.hud.getRightArrow()));
		assertEquals("3", Board.query("SELECT StartedOrFinished FROM LevelsMap WHERE LevelID = ?", "724"));
		// The second star and the next dialog appear only after some frames.
		Board.game.frames(10);
		assertEquals(2, Board.stars());
		final ButtonDialog next = GameDriver.field(Screen.DIALOGS.getScreen(), "nextDialog");
		assertTrue(next.Z());
		Board.game.tap(GameDriver.field(next, "buttonOne"));
		assertFalse(Screen.DIALOGS.getScreen().Z());

		for (String word : new String[] {"ROD", "ROW", "LORD", "WORD"}) {
			Board.submit(word);
		}
		// ROD, ROW, LORD and WORD add 14 more letters, all 28 open: third star and status 4.
		assertEquals(3, Board.stars());
		assertEquals("4", Board.query("SELECT StartedOrFinished FROM LevelsMap WHERE LevelID = ?", "724"));
		// The shown count and the decoded saved count must agree.
		assertEquals("11", Board.hints());
		assertEquals(11, Board.saved("openedLettersCount"));

		// Without this wait the tap falls in the board's first second and is ignored.
		Board.waitForArrows();
		Board.game.tap(scene.hud.getRightArrow());
		assertEquals("2", Board.text(scene.hud, "levelText"));
		assertEquals("2", Board.query("SELECT CurLevelNum FROM CurState"));
		// Level 2 is fresh, so it shows no star and its right arrow stays off.
		assertEquals(0, Board.stars());
		assertFalse(enabled(scene.hud.getRightArrow()));

		Board.game.tap(scene.hud.getLeftArrow());
		assertEquals("1", Board.text(scene.hud, "levelText"));
		assertEquals("1", Board.query("SELECT CurLevelNum FROM CurState"));
		assertEquals(3, Board.stars());
	}
}
