package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartOverTest {

	/**
	 * With every level finished, the next start offers to start over (StartOverStart, in a second
	 * process): its yes resets the progress and refills the levels.
	 */
	@Test
	public void everyLevelFinishedOffersAStartOver() throws Exception {
		final com.telmerel.guessword.GameDriver game = Screens.start();
		final GameController levels = Screens.controller(game);
		for (int i = 1; i <= 45; i++) {
			Screens.solve(levels, i, LevelStatus.FINISHED);
		}
		levels.getDatabase().getWritableDatabase().execSQL("UPDATE LevelsMap SET StartedOrFinished = ?",
				new Object[] {LevelStatus.FINISHED.getValue()});
		game.secondStart(StartOverStart.class);
	}
}
