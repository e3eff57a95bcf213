/*
 * A Robolectric test of the rate-the-app prompt, driven through the apprater preferences.
 * counted() writes a launch count and a first-launch time some days back. After each change the
 * test calls checkRatingPrompt directly and taps the confirm dialog's buttons, which it finds by
 * reflection.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.telmerel.guessword.dialogs.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** Counted starts and first-start date as the game keeps them. */
	private static void counted(SharedPreferences rater, long starts, long daysAgo) {
		// The first launch is set daysAgo days before now. For example, 3 days is 259,200,000 ms
		// back.
		rater.edit().putLong("launch_count", starts).putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY)
				.commit();
	}

	/**
	 * The rate dialog shows from the 7th counted start once 3 days have passed since the first:
	 * "later" starts the count again, "never" stops it, "rate" opens the store page and stops it.
	 */
	@Test
	public void rateDialogAfterSevenStartsAndThreeDays() {
		// The one-time sign-in prompt was shown at an earlier start.
		RuntimeEnvironment.getApplication().getSharedPreferences("googlelogin", 0).edit().putBoolean("dontshowagain", true)
				.commit();
		final SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		// With 6 starts from 2 days ago, start makes the count 7, but 2 days is less than 3, so no
		// dialog shows.
		counted(rater, 6, 2);
		final GameDriver game = GameDriver.start();
		final Object dialogs = Screen.DIALOGS.getScreen();
		final org.andengine.c.a_2 dialog = GameDriver.field(dialogs, "confirmDialog");
		assertEquals(7, rater.getLong("launch_count", 0));
		assertFalse(dialog.Z());
		// With 5 starts from 3 days ago, the next check makes the count 6 and shows nothing, and
		// the one after makes it 7 and shows the dialog.
		counted(rater, 5, 3);
		game.activity.checkRatingPrompt();
		assertFalse(dialog.Z());
		game.activity.checkRatingPrompt();
		assertTrue(dialog.Z());

		// later: the middle button
		game.tap(GameDriver.field(dialog, "buttonThree"));
		assertFalse(dialog.Z());
		// "Later" resets launch_count to 0 and leaves dontshowagain false.
		assertEquals(0, rater.getLong("launch_count", -1));
		assertFalse(rater.getBoolean("dontshowagain", false));

		// never: the left button
		counted(rater, 6, 3);
		game.activity.checkRatingPrompt();
		game.tap(GameDriver.field(dialog, "buttonTwo"));
		assertFalse(dialog.Z());
		assertTrue(rater.getBoolean("dontshowagain", false));
		counted(rater, 6, 3);
		game.activity.checkRatingPrompt();
		assertFalse(dialog.Z());
		// With dontshowagain set, the check neither counts nor shows, so the count stays at 6.
		assertEquals(6, rater.getLong("launch_count", 0));

		// rate: the right button
		rater.edit().putBoolean("dontshowagain", false).commit();
		game.activity.checkRatingPrompt();
		game.tap(GameDriver.field(dialog, "buttonOne"));
		assertFalse(dialog.Z());
		assertTrue(rater.getBoolean("dontshowagain", false));
		final Intent store = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + game.activity.getPackageName(), store.getDataString());
	}
}
