/*
 * Keeps a reminder alarm that fires this receiver ten days after it was last scheduled, at 18:00.
 * onReceive picks a notification kind from 0 to 2, stores it with an encoded INIT marker in the
 * GTW Prefs file, posts the notification and schedules the next alarm. When the game opens,
 * getNotificationId turns that marker into an encoded timestamp and reports the stored kind only
 * on the same calendar day; openNotifiedScreen then opens the play screen and, for kinds 0 and 1,
 * schedules the matching tip. cancelNotifications removes both the posted notifications and the
 * pending alarm.
 */
package com.telmerel.guessword;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.af;

import com.telmerel.guessword.core.Codec;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.game.GameController;

import java.util.Calendar;
import java.util.Random;

public class NotificationCreator extends BroadcastReceiver {

	/**
	 * Does nothing when Notification Off is true. Otherwise the alarm for this receiver is
	 * cancelled and set again, so only one reminder is ever pending.
	 */
	public static void scheduleNotification(Context context){
		final SharedPreferences preferences = context.getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE);
		final boolean disabled = preferences.getBoolean("Notification Off", false);
		if (!disabled) {
			final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			
			final Intent alarmIntent = new Intent(context, NotificationCreator.class);
			// Request code 0 and the same component make this PendingIntent match the one in
			// cancelNotifications, so that method can cancel this alarm.
			final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			alarmManager.cancel(pendingIntent);
			
			Calendar cal = Calendar.getInstance();
			// The time is pushed 864,000,000 ms (ten days) ahead, then moved to 18:00 on that day
			// while keeping its seconds and milliseconds. Called at 09:00 on day D, the alarm
			// fires at 18:00 on day D+10.
			cal.setTimeInMillis(System.currentTimeMillis() + 864000000L);
			cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 18, 0);

			alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
		}
	}
	
	public static final void openNotifiedScreen(Context context, GameController gameData){
		// Does nothing without a current level; an id of 3, meaning no notification today, matches
		// no case.
		if (gameData != null && gameData.hasCurrentLevel()){
			final int notificationId = getNotificationId(context);
			switch (notificationId){
				case 0: 
					Screen.show(Screen.PLAY);
					((PlayScene)Screen.PLAY.getScreen()).scheduleShowTips();
					break;
				case 1: 
					Screen.show(Screen.PLAY);
					((PlayScene)Screen.PLAY.getScreen()).scheduleShowSendTip();
					break;
				case 2: 
					Screen.show(Screen.PLAY);
					break;
			}
		}
	}
	
	public static final void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		final Intent intent = new Intent(context, NotificationCreator.class);
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		alarmManager.cancel(pendingIntent);
    }
	
	// Returns the id of the notification shown today, or 3 if none was shown today
	public static final int getNotificationId(Context context){
		// 3 is returned whenever no notification from today can be confirmed.
		int notificationId = 3;
		final Codec codec = new Codec(context);
		final SharedPreferences preferences = context.getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE);
		try{
			// An INIT marker means a notification was posted since the last check. The current
			// time is stored, encoded, in place of the marker, and clearing the prefix keeps that
			// first time on later calls.
			if (codec.decode(preferences.getString("notification_prefix", "")).equals("INIT")){
				// The stamp is written as hex with a 0x prefix, a form that Long.decode below
				// accepts: 0xff decodes to 255.
				final String encodedDate = codec.encode(String.format("0x%s", Long.toHexString(System.currentTimeMillis())));
				final SharedPreferences.Editor editor = preferences.edit();
				editor.putString("notification_type", encodedDate);
				editor.putString("notification_prefix", "");
				editor.commit();
			}
		}catch(Throwable tr){}
		String decodedType = "";
		try{
			decodedType = codec.decode(preferences.getString("notification_type", ""));
		}catch(Throwable tr){}
		// Any decoding or parsing failure leaves the stamp at 0, the epoch, which never falls on
		// the current day.
		Long dateLong = 0L;
		
		try{
			dateLong = Long.decode(decodedType);
		}catch(Throwable tr){}
		final Calendar currentDate = Calendar.getInstance();
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(dateLong);
    	
    	// Only year, month and day are compared, so a notification opened a few minutes before
    	// midnight no longer counts after midnight.
    	if (currentDate.get(Calendar.YEAR) == cal.get(Calendar.YEAR) 
    			&& currentDate.get(Calendar.MONTH) == cal.get(Calendar.MONTH) 
    			&& currentDate.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)){
			notificationId = preferences.getInt("notification_id", 3);
    	}
    	return notificationId;
	}
	
	/**
	 * 1 while the extended mode that the medium pack turns on (double reward) is stored, else 0.
	 */
	public static final int getRewardMode(Context context){
		return context.getSharedPreferences("purchase_extended_mode", 0).getBoolean("is_extended_mode", false) ? 1 : 0;
	}
	
	/**
	 * Replaces the stored notification time with the plain string "0", left unencoded, unlike the
	 * value getNotificationId writes.
	 */
	public static final void resetNotificationDate(final Context context){
		final SharedPreferences preferences = context.getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putString("notification_type", "0");
		editor.commit();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Clears earlier notifications and the alarm that just fired before a new one is posted
		// and scheduled.
		cancelNotifications(context);
		final Random numberGen = new Random();
		// The kind is 0, 1 or 2 at random. When GameConfig.isEnabled(), a 0 becomes 1, so kind 1
		// comes up two times in three.
		int notificationId = numberGen.nextInt(3);
		if (GameConfig.isEnabled() && notificationId == 0)
			notificationId = 1;
		
		final Codec codec = new Codec(context);
		final SharedPreferences preferences = context.getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		// The encoded INIT marker is what getNotificationId later turns into the posted time.
		editor.putString("notification_prefix", codec.encode("INIT"));
		editor.putInt("notification_id", notificationId);
		editor.commit();
		
		final Intent newIntent = new Intent(context, MainActivity.class);
		af builder = null;
		// The three kinds differ only in title and text; kind 2 takes the default branch. Each
		// opens MainActivity and plays the bundled notification sound.
		switch(notificationId){
			case 0:
				builder = new af(context)
            		.a(DrawableIds.appIcon)
            		.a()
                    .c(context.getString(StringRes.tipsNotificationTitle))
            		.b(context.getString(StringRes.tipsNotificationText))
            		.a(PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_CANCEL_CURRENT))
            		.a(System.currentTimeMillis())
            		.a(context.getString(StringRes.notificationTicker))
            		.b()
        			.a(Uri.parse("android.resource://" + context.getPackageName() + "/" + SoundRes.notificationSound));
				break;
			case 1:
				builder = new af(context)
            		.a(DrawableIds.appIcon)
            		.a()
                    .c(context.getString(StringRes.sendTipNotificationTitle))
            		.b(context.getString(StringRes.sendTipNotificationText))
            		.a(PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_CANCEL_CURRENT))
            		.a(System.currentTimeMillis())
            		.a(context.getString(StringRes.notificationTicker))
            		.b()
        			.a(Uri.parse("android.resource://" + context.getPackageName() + "/" + SoundRes.notificationSound));
				break;
			default : 
				builder = new af(context)
        			.a(DrawableIds.appIcon)
        			.a()
                    .c(context.getString(StringRes.playNotificationTitle))
        			.b(context.getString(StringRes.playNotificationText))
        			.a(PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_CANCEL_CURRENT))
        			.a(System.currentTimeMillis())
        			.a(context.getString(StringRes.notificationTicker))
        			.b()
        			.a(Uri.parse("android.resource://" + context.getPackageName() + "/" + SoundRes.notificationSound));
				break;
		}
				
		Notification notification = builder.c();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The kind is also used as the notification id.
        notificationManager.notify(notificationId, notification);
        // Scheduling here makes the reminder repeat every ten days until the activity cancels it.
        scheduleNotification(context);
	}

}
