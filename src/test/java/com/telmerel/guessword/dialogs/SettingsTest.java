/*
 * Opens the settings popup from the main menu and works through its tabs by index. For each toggle
 * it checks the pressedSprite overlay, the matching key in the "GTW Prefs" preferences, and the
 * effect elsewhere in the game. Each toggle is tapped twice, so the test ends in the state it
 * began with. Alarm scheduling is checked right after game.controller.pause(), with 0 alarms while
 * notifications are off and 1 once they are back on, and resume follows each check.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.TextView;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.R;
import com.telmerel.guessword.core.SoundPlayer;
import com.telmerel.guessword.layout.ToggleSprite;

import org.andengine.c.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Whether the toggle shows its "off" overlay. */
	private static boolean off(Object toggle) {
		return ((Shape) GameDriver.field(toggle, "pressedSprite")).Z();
	}

	/**
	 * The settings popup: info shows the About dialog until its OK button; the sound, tablet-mode
	 * and notification toggles flip their state and preference, mute the sound, re-lay the board
	 * and keep the reminder from being scheduled.
	 */
	@Test
	public void settingsTabsWork() {
		final GameDriver game = Screens.start();
		final GameScene dialogs = Screens.dialogs();
		final SharedPreferences prefs = game.activity.getSharedPreferences("GTW Prefs", 0);
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "preferencesButton"));
		assertTrue(dialogs.settingsPopup.Z());

		game.tap(Screens.tab(dialogs.settingsPopup, 0));
		// Tab 0 shows an Android Dialog rather than a scene dialog, so it is found through
		// ShadowDialog.
		final Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// The resource is compared after Html.fromHtml because the TextView shows the converted
		// text.
		assertEquals(Html.fromHtml(game.activity.getString(R.string.aboutText)).toString(),
				((TextView) about.findViewById(R.id.detailView)).getText().toString());
		about.findViewById(R.id.okButton).performClick();
		assertFalse(about.isShowing());

		final ToggleSprite soundTab = (ToggleSprite) Screens.tab(dialogs.settingsPopup, 1);
		assertFalse(off(soundTab));
		game.tap(soundTab);
		assertTrue(off(soundTab));
		// Each getBoolean default is the opposite of the expected value, so a missing key fails
		// the assertion instead of passing.
		assertFalse(prefs.getBoolean("Sound On", true));
		assertTrue((boolean) GameDriver.field(SoundPlayer.getInstance(game.activity), "muted"));
		game.tap(soundTab);
		assertFalse(off(soundTab));
		assertTrue(prefs.getBoolean("Sound On", false));
		assertFalse((boolean) GameDriver.field(SoundPlayer.getInstance(game.activity), "muted"));

		final Shape mascot = GameDriver.field(Screen.PLAY.getScreen(), "mascot");
		// The mascot's af() in phone mode: tablet mode must raise it, and switching back must
		// restore it exactly, with delta 0.
		final float phoneY = mascot.af();
		final ToggleSprite tabletTab = (ToggleSprite) Screens.tab(dialogs.settingsPopup, 2);
		assertFalse(GameConfig.isEnabled());
		// The tablet toggle starts with its overlay shown, because tablet mode is off at the
		// start.
		assertTrue(off(tabletTab));
		game.tap(tabletTab);
		assertFalse(off(tabletTab));
		assertTrue(GameConfig.isEnabled());
		assertTrue(prefs.getBoolean("IS_TABLET_MODE", false));
		assertTrue(mascot.af() > phoneY);
		game.tap(tabletTab);
		assertFalse(GameConfig.isEnabled());
		assertFalse(prefs.getBoolean("IS_TABLET_MODE", true));
		assertEquals(phoneY, mascot.af(), 0);

		final AlarmManager alarms = (AlarmManager) game.activity.getSystemService(Context.ALARM_SERVICE);
		final ToggleSprite notificationsTab = (ToggleSprite) Screens.tab(dialogs.settingsPopup, 3);
		assertFalse(off(notificationsTab));
		game.tap(notificationsTab);
		assertTrue(off(notificationsTab));
		assertTrue(prefs.getBoolean("Notification Off", false));
		// With notifications off, pausing schedules nothing.
		game.controller.pause();
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
		game.controller.resume();
		game.tap(notificationsTab);
		assertFalse(prefs.getBoolean("Notification Off", true));
		game.controller.pause();
		// With notifications on again, pausing schedules exactly one alarm, and no earlier alarm
		// is counted because the first pause scheduled none.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		game.controller.resume();

		game.tap(dialogs.closeButton);
		assertFalse(dialogs.settingsPopup.Z());
		assertFalse(dialogs.Z());
	}
}
