/*
 * A Robolectric test of the return reminder. Pausing MainActivity schedules an alarm aimed at
 * NotificationCreator. The receiver is then called directly to post one of three notifications and
 * re-arm the alarm. Resuming on that day clears both the notification and the alarm and opens the
 * board with a hint. The shadow alarm and notification managers come from the same application the
 * game runs in, and these fields are built once for each test instance.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.telmerel.guessword.dialogs.Screen;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The reminder is armed for 18:00, ten days from today, to wake NotificationCreator. */
	private void assertReminderArmed() {
		// Exactly one alarm must be pending, so each re-arm replaces the previous alarm instead of
		// adding another.
		assertEquals(1, alarms.getScheduledAlarms().size());
		final ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// Both calendars use the default time zone, so comparing DAY_OF_YEAR also works across a
		// year end. For example, from day 360 of a 365-day year the expected day is 5.
		final Calendar expected = Calendar.getInstance();
		expected.add(Calendar.DAY_OF_MONTH, 10);
		final Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(expected.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
		assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		// The alarm's PendingIntent must start NotificationCreator.
		assertEquals(NotificationCreator.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	/** Delivers the alarm as Android would until the receiver picks the given notification. */
	private void receive(int id, String title, String text) {
		// The receiver picks which notification to post. The loop delivers until the id it stored
		// under notification_id equals the wanted one, with no cap on tries.
		final SharedPreferences prefs = app.getSharedPreferences("GTW Prefs", 0);
		do {
			new NotificationCreator().onReceive(app, new Intent(app, NotificationCreator.class));
		} while (prefs.getInt("notification_id", -1) != id);
		final List<Notification> shown = shadowOf(notifications).getAllNotifications();
		// After repeated deliveries only one notification may be up, so each delivery replaces the
		// previous one.
		assertEquals(1, shown.size());
		assertEquals(title, shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(text, shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(MainActivity.class.getName(),
				shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
		assertReminderArmed();
	}

	private String hintShown() {
		// Reads the play screen's helpPanel and then its text field by reflection, after asserting
		// on the balloon's Z() result.
		final Object balloon = GameDriver.field(Screen.PLAY.getScreen(), "helpPanel");
		assertTrue(((org.andengine.c.a_2) balloon).Z());
		return GameDriver.field(balloon, "text");
	}

	/**
	 * Leaving the game arms the reminder unless notifications are off; the receiver shows the
	 * tips, send-tip or play notification and arms the next; opening the game that day opens
	 * the board with the tips or the send-tip message.
	 */
	@Test
	public void leavingArmsTheReminderAndTheNotifiedDayOpensTheBoard() {
		// NO_HELP skips the board walk-through and dontshowagain skips the sign-in prompt, so the
		// hint checked later comes from the notification and no dialog covers it.
		app.getSharedPreferences("playhelpstate", 0).edit().putString("state", "NO_HELP").commit();
		app.getSharedPreferences("googlelogin", 0).edit().putBoolean("dontshowagain", true).commit();
		final GameDriver game = GameDriver.start();
		// No alarm is set while the game is in front.
		assertEquals(0, alarms.getScheduledAlarms().size());
		game.controller.pause();
		assertReminderArmed();

		receive(2, app.getString(StringRes.playNotificationTitle), app.getString(StringRes.playNotificationText));
		// Tips is delivered last, so the resume below opens the board with the tips message.
		receive(0, app.getString(StringRes.tipsNotificationTitle), app.getString(StringRes.tipsNotificationText));
		game.controller.resume();
		// Resuming clears the posted notification and cancels the pending alarm.
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(Screen.PLAY, Screen.current());
		// 20 frames, 1 s of engine time, give the hint balloon time to appear.
		game.frames(20);
		assertEquals(app.getString(StringRes.tips_message), hintShown());

		// The menu key leaves the board for the main menu, so the next resume must reopen the
		// board from there.
		game.activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(Screen.MAIN_MENU, Screen.current());
		game.controller.pause();
		receive(1, app.getString(StringRes.sendTipNotificationTitle), app.getString(StringRes.sendTipNotificationText));
		game.controller.resume();
		assertEquals(Screen.PLAY, Screen.current());
		game.frames(20);
		assertEquals(app.getString(StringRes.send_word_tip), hintShown());

		app.getSharedPreferences("GTW Prefs", 0).edit().putBoolean("Notification Off", true).commit();
		game.controller.pause();
		// With Notification Off set, pausing schedules nothing.
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
