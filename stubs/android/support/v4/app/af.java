/*
 * Stand-in for android.support.v4.app.af, the (obfuscated) notification builder of the Android
 * support library (NotificationCompat.Builder). A plain stand-in, not the library: each call hands
 * on to android.app.Notification.Builder. The obfuscated names are read from their arguments and
 * from where NotificationCreator calls them:
 *   a(int) setSmallIcon, a() setAutoCancel(true), c(CharSequence) setContentTitle,
 *   b(CharSequence) setContentText, a(PendingIntent) setContentIntent, a(long) setWhen,
 *   a(CharSequence) setTicker, b() setDefaults(Notification.DEFAULT_LIGHTS), a(Uri) setSound,
 *   c() build.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

@SuppressWarnings("deprecation")
public class af {

	private final Notification.Builder builder;

	public af(Context context) {
		builder = new Notification.Builder(context);
	}

	/** setSmallIcon */
	public af a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** setAutoCancel(true): tapping the notification also dismisses it. */
	public af a() {
		builder.setAutoCancel(true);
		return this;
	}

	/** setContentTitle */
	public af c(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** setContentText */
	public af b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** setContentIntent */
	public af a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** setWhen */
	public af a(long when) {
		builder.setWhen(when);
		return this;
	}

	/** setTicker */
	public af a(CharSequence tickerText) {
		builder.setTicker(tickerText);
		return this;
	}

	/**
	 * setDefaults(Notification.DEFAULT_LIGHTS): default lights only, so the sound set next is
	 * kept and no vibrate permission is needed.
	 */
	public af b() {
		builder.setDefaults(Notification.DEFAULT_LIGHTS);
		return this;
	}

	/** setSound */
	public af a(Uri sound) {
		builder.setSound(sound);
		return this;
	}

	/** build */
	public Notification c() {
		return builder.build();
	}
}
