/*
 * Restores the saved data of a game with every level finished, starts it, and checks that
 * lifeDialog is already showing with noticeText as its title. It then taps buttonOne, waits for
 * the refill, and checks the reset state in the database, the controller and the main menu's score
 * text. restoreSavedData must run before Screens.start so the game opens on that data.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The second start of StartOverTest, on the data of a game with all 540 levels finished. */
@RunWith(RobolectricTestRunner.class)
public class StartOverStart {

	@Test
	public void startOverResetsAndRefills() throws Exception {
		GameDriver.restoreSavedData();
		final GameDriver game = Screens.start();
		final GameController levels = Screens.controller(game);
		final GameScene dialogs = Screens.dialogs();
		// On this data, isRatingReached holds and lifeDialog is shown at start without any tap.
		assertTrue(levels.isRatingReached());
		assertTrue(dialogs.lifeDialog.Z());
		assertEquals(game.activity.getString(StringRes.noticeText),
				Screens.wrapped(GameDriver.field(dialogs.lifeDialog, "titleText")));

		// buttonOne is the start-over button that DialogsTest leaves out.
		game.tap(GameDriver.field(dialogs.lifeDialog, "buttonOne"));
		Screens.refilled(game);
		assertFalse(dialogs.lifeDialog.Z());
		assertFalse(dialogs.Z());
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(levels.isRatingReached());
		// All 540 statuses are kept but none is finished, and the controller holds 45 levels, all
		// AVAILABLE, with level 1 selected.
		assertEquals(540, levels.getDatabase().getLevelStatuses().size());
		assertEquals(0, levels.getDatabase().getLevelStats().getFinishedCount());
		assertEquals(45, levels.getLevelCount());
		levels.forEachLevel(level -> assertEquals(LevelStatus.AVAILABLE, level.getStatus()));
		assertEquals(1, levels.getSelectedLevel().getNumber());
		assertEquals(0, levels.getDatabase().getCurState().getOverallScore());
		// Opened letters equal GameConfig.hintCost, the same amount DialogsTest sees added by a
		// refill, and the menu shows the zero score as "0".
		assertEquals(GameConfig.hintCost, levels.getOpenedLettersCount());
		assertEquals("0", Screens.text(((MainMenuScene) Screen.MAIN_MENU.getScreen()).text));
	}
}
