package com.telmerel.guessword;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

	/** The app icon, also the notifications' small icon. */
	public static final int appIcon = R.drawable.app_icon;

}
