/*
 * Robolectric test of sign-in, driven through GameDriver by tapping the dialog layer's widgets and
 * reading private fields by name. It checks three things: the sign-in flag on the activity, the
 * score Games.Leaderboards reports as submitted, and the Intents recorded by the activity's
 * Robolectric shadow. It ends by building a fresh MainActivity to see whether the signed-in state
 * carries into the next start.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.Games;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.layout.ToggleSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * The first start asks once to sign in. Later the score picture asks again while signed out;
	 * signing in there submits the score and opens the leaderboard, and the next start signs in
	 * by itself.
	 */
	@Test
	public void scorePictureSignsInThenSubmitsTheScoreAndOpensTheLeaderboard() {
		final GameDriver game = GameDriver.start();
		final org.andengine.c.a_2 signInDialog = GameDriver.field(Screen.DIALOGS.getScreen(), "signInDialog");
		assertTrue(signInDialog.Z());
		// The preference is already true while the dialog is still open, so it is stored when the
		// dialog appears, not when it is closed.
		assertTrue(game.activity.getSharedPreferences("googlelogin", 0).getBoolean("dontshowagain", false));
		game.tap(GameDriver.field(Screen.DIALOGS.getScreen(), "closeButton"));
		assertFalse(signInDialog.Z());

		final ToggleSprite scorePicture = GameDriver.field(Screen.MAIN_MENU.getScreen(), "scorePicture");
		game.tap(scorePicture);
		assertTrue(signInDialog.Z());
		assertFalse(game.activity.isSignedIn());
		// Nothing has been launched yet: the leaderboard waits for the sign-in, so
		// getNextStartedActivity is still null here.
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		game.tap(GameDriver.field(signInDialog, "buttonOne"));
		assertFalse(signInDialog.Z());
		assertTrue(game.activity.isSignedIn());
		final String leaderboard = game.activity.getString(StringRes.leaderboardId);
		// The overall score is boxed to Long so assertEquals compares it with getSubmittedScore's
		// value as objects, not as mixed primitives.
		assertEquals(Long.valueOf(game.activity.gameData.getOverallScore()), Games.Leaderboards.getSubmittedScore(leaderboard));
		final Intent shown = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, shown.getAction());
		assertEquals(leaderboard, shown.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));

		// Already signed in, a second tap on the score picture skips the dialog and only starts
		// the leaderboard activity.
		game.tap(scorePicture);
		assertFalse(signInDialog.Z());
		assertEquals(Games.Leaderboards.ACTION_SHOW_LEADERBOARD, shadowOf(game.activity).getNextStartedActivity().getAction());

		// Pausing and stopping signs out, yet the next activity signs in during create and start
		// with no tap at all.
		game.controller.pause().stop();
		assertFalse(game.activity.isSignedIn());
		final MainActivity next = Robolectric.buildActivity(MainActivity.class).create().start().get();
		assertTrue(next.isSignedIn());
	}
}
