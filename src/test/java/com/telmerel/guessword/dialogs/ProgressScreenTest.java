/*
 * Gives three levels different statuses, opens the progress screen and counts the drawn boxes by
 * alpha, then checks the header texts, the tap that opens the hint dialog and the share buttons'
 * started intents. It then rewrites LevelsMap rows directly with SQL and uses reopen to show the
 * screen again on the changed data, once with one level left and once with none. boxes and reopen
 * are shared by all of these checks.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelStatus;

import java.util.List;

import org.andengine.c.SceneGeometry;
import org.andengine.c.e.a.a_2.Quad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressScreenTest {

	/**
	 * Compares alpha with exact float equality, so a box counts only if its alpha is exactly the
	 * given value.
	 */
	private static int boxes(ProgressScene progress, float alpha) {
		int count = 0;
		for (Quad box : (List<Quad>) progress.boxBatch.drawnQuads()) {
			count += box.alpha == alpha ? 1 : 0;
		}
		return count;
	}

	/**
	 * No wait is needed because the screen was loaded on its first visit, so PROGRESS is current
	 * right after the tap.
	 */
	private static void reopen(GameDriver game) {
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "tzarButton"));
		assertEquals(Screen.PROGRESS, Screen.current());
	}

	/**
	 * The progress screen, loaded on its first visit, draws one box per level by status and a
	 * header with the levels left in the right form and the percentage; a tap anywhere on the picture
	 * explains it until every level is done; the share buttons open their pages.
	 */
	@Test
	public void progressScreenShowsEveryLevelAndShares() {
		final GameDriver game = Screens.start();
		final GameController levels = Screens.controller(game);
		Screens.solve(levels, 1, LevelStatus.FINISHED);
		Screens.solve(levels, 2, LevelStatus.ALLOW_NEXT);
		Screens.solve(levels, 3, LevelStatus.STARTED);

		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "tzarButton"));
		Screens.loaded(game, Screen.PROGRESS);
		final ProgressScene progress = (ProgressScene) Screen.PROGRESS.getScreen();
		// There are 540 boxes: the one FINISHED level at alpha 0, the ALLOW_NEXT and STARTED
		// levels at 0.98, and the other 537 at 1.
		assertEquals(540, progress.boxBatch.drawnQuads().size());
		assertEquals(1, boxes(progress, 0f));
		assertEquals(2, boxes(progress, 0.98f));
		assertEquals(537, boxes(progress, 1f));
		// Only FINISHED counts as done: 540 - 1 = 539 levels left, and 1/540 shows as 0%.
		assertEquals("539 levels left", Screens.text(progress.statusText));
		assertEquals("0%", Screens.text(progress.percentText));

		final GameScene dialogs = Screens.dialogs();
		// Taps 10 units inside the panel's scene origin, a point on the picture rather than on a
		// button.
		game.tap(SceneGeometry.sceneX(progress.progressPanel) + 10, SceneGeometry.sceneY(progress.progressPanel) + 10);
		assertTrue(dialogs.hintDialog.Z());
		assertEquals(game.activity.getString(StringRes.hintText), Screens.wrapped(dialogs.hintDialog));
		game.tap(dialogs.closeButton);
		assertFalse(dialogs.Z());

		game.tap(GameDriver.field(progress, "twitterButton"));
		// Each share tap starts an ACTION_VIEW activity whose data is the matching URL string
		// resource; vkontakteButton's Z() is false.
		final Intent twitter = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals(game.activity.getString(StringRes.twitter_url), twitter.getDataString());
		game.tap(GameDriver.field(progress, "facebookButton"));
		assertEquals(game.activity.getString(StringRes.facebook_url),
				shadowOf(game.activity).getNextStartedActivity().getDataString());
		assertFalse(((org.andengine.c.Shape) GameDriver.field(progress, "vkontakteButton")).Z());

		// Marks every row with _id above 1 as FINISHED, leaving one level unfinished. 539/540 is
		// 99.8% yet shows as 99%, so the percentage is cut down rather than rounded.
		levels.getDatabase().getWritableDatabase().execSQL("UPDATE LevelsMap SET StartedOrFinished = ? WHERE _id > ?",
				new Object[] {LevelStatus.FINISHED.getValue(), 1});
		reopen(game);
		assertEquals("1 level left", Screens.text(progress.statusText));
		assertEquals("99%", Screens.text(progress.percentText));

		levels.getDatabase().getWritableDatabase().execSQL("UPDATE LevelsMap SET StartedOrFinished = ?",
				new Object[] {LevelStatus.FINISHED.getValue()});
		reopen(game);
		// With all 540 levels finished, the header switches to its all-done text, every box has
		// alpha 0, and a tap on the panel no longer opens a dialog.
		assertEquals("All 540 levels done!", Screens.text(progress.statusText));
		assertEquals("100%", Screens.text(progress.percentText));
		assertEquals(540, boxes(progress, 0f));
		game.tap(progress.progressPanel);
		assertFalse(dialogs.Z());
	}
}
