/*
 * Finishes the whole level set through GameController, then taps Next on level 45 and accepts the
 * refill offer. The refill's background work is captured and run by hand. That way the test first
 * sees the Loading... dialog, then checks the board and database after the refill.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.Level;
import com.telmerel.guessword.layout.ButtonDialog;
import com.telmerel.guessword.layout.WrappedText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class RefillLevelsTest {

	/**
	 * Next on the last completed level offers new levels; accepting shows "Loading...", refills
	 * the set with 45 levels not played before, adds the refill's hint letters and shows the new
	 * level 1.
	 */
	@Test
	public void nextOnTheLastLevelRefillsTheSet() throws InterruptedException {
		final GameController game = Board.start();
		// Opening every word of every level through the controller finishes the set without a
		// single tap.
		game.forEachLevel(level -> level.forEachWord(word -> game.openWord(level, word)));
		// moveToNextLevel returns false once there is no next level, leaving level 45 selected.
		while (game.moveToNextLevel()) {
			// up to level 45
		}
		final PlayScene scene = Board.play();
		assertEquals("45", Board.text(scene.hud, "levelText"));
		// The count before the refill, to compare with the count after its award.
		final int letters = game.getOpenedLettersCount();

		Board.waitForArrows();
		Board.game.tap(scene.hud.getRightArrow());
		final ButtonDialog offer = GameDriver.field(Screen.DIALOGS.getScreen(), "aboutDialog");
		assertTrue(offer.Z());
		final List<Runnable> tasks = new ArrayList<Runnable>();
		// AsyncTasks started from here on are queued in tasks instead of running, so the loading
		// state holds until they are run below.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		Board.game.tap(GameDriver.field(offer, "buttonOne"));
		final WrappedText loading = GameDriver.field(Screen.DIALOGS.getScreen(), "titleText");
		assertTrue(loading.Z());
		assertEquals("Loading...", Board.text(loading, "text"));
		// Runs the captured refill work on the test thread.
		tasks.forEach(Runnable::run);
		final org.andengine.c.a_2 indicator = GameDriver.field(Screen.DIALOGS.getScreen(), "pageIndicator");
		// Steps frames until the indicator check turns false; the loading text must be hidden by
		// then.
		Board.game.until(() -> !indicator.Z());
		assertFalse(loading.Z());

		assertEquals("45", Board.query("SELECT COUNT(*) FROM Levels"));
		// None of the 45 new levels has a found word in OpenedWordsHistory, so none was played
		// before.
		assertEquals("0", Board.query("SELECT COUNT(*) FROM Levels WHERE _id IN (SELECT LevelID FROM OpenedWordsHistory)"));
		assertEquals("1", Board.query("SELECT CurLevelNum FROM CurState"));
		// The refill adds exactly hintCost letters to the count from before it.
		assertEquals(letters + GameConfig.hintCost, Board.saved("openedLettersCount"));
		assertEquals("1", Board.text(scene.hud, "levelText"));
		// The board's current level must be the Levels row numbered 1.
		assertEquals(Board.query("SELECT _id FROM Levels WHERE Number = ?", "1"), String.valueOf(((Level) scene.currentLevel).getId()));
		assertEquals(0, Board.stars());
	}
}
