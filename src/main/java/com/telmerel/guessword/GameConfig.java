/*
 * Holds process-wide static settings: screen scales, the tablet flag, the current language, shared
 * colours and the numbers that tune hints and the shop. Fields are plain statics with no
 * synchronization or volatile, so values written at startup are read as-is by later code on other
 * threads.
 */
package com.telmerel.guessword;

import com.telmerel.guessword.core.Color;
import com.telmerel.guessword.core.Language;

/**
 * Process-wide settings: screen scales, layout flags, the language, shared colours and tuning
 * numbers. The scales start at 1 and are set by MainActivity before Font or SpriteAsset is first
 * used, because their constants read the scales and textureSize when they are built.
 */
public final class GameConfig {

	/**
	 * Both scales stay 1 until setScale runs, so anything built earlier uses the unscaled layout.
	 */
	private static float scaleX = 1.0f;
	private static float scaleY = 1.0f;

	/**
	 * Starts as English; setHelper replaces it, and getHelper and getLanguage return it.
	 */
	private static Language helper = Language.en;

	/**
	 * This build keeps purchases, hint counters and the leaderboard, so it is not flagged.
	 */
	private static final boolean flagged = false;

	/**
	 * Tablet layout; MainActivity detects it and a stored IS_TABLET_MODE overrides it.
	 */
	public static boolean enabled = false;

	/**
	 * Screen diagonal in inches, written once by MainActivity.
	 */
	public static float scale = 0;

	/**
	 * Pref no_extra_letters: true gives 1 hint letter per finished level instead of 3. A fresh
	 * install reads it as true.
	 */
	public static boolean muted = true;

	/**
	 * Side of every texture atlas, in pixels; fonts and sprites are shrunk to fit it.
	 */
	public static float textureSize = 2048;

	/**
	 * Hint letters a new game starts with.
	 */
	public static int maxHints = 10;

	/**
	 * Hint letters credited when a refill draws a fresh random set of levels.
	 */
	public static int hintCost = 5;

	/**
	 * The shop offers letter packs while GameApi.getElapsedTime(), the milliseconds since the game
	 * was loaded, stays within this (one day); after it only the no-ads purchase is offered.
	 */
	public static long timeoutMs = 24L * 60 * 60 * 1000;

	/**
	 * Each colour is one shared instance. LetterButton, for example, reads darkText for its label
	 * and charcoal for its selected tint.
	 */
	public static final Color darkText = new Color(28, 36, 58);
	public static final Color white = new Color(255, 255, 255);
	public static final Color black = new Color(0, 0, 0);
	public static final Color gold = new Color(255, 204, 51);
	public static final Color amber = new Color(255, 170, 0);
	public static final Color charcoal = new Color(64, 64, 64);

	/**
	 * Scales are relative to a 480 × 800 layout.
	 */
	public static void setScale(float scaleX, float scaleY) {
		// Example: against the 480 × 800 layout, a 720 × 1280 screen gives 720 / 480 = 1.5 and
		// 1280 / 800 = 1.6.
		GameConfig.scaleX = scaleX;
		GameConfig.scaleY = scaleY;
	}

	public static float getScaleX() {
		return scaleX;
	}

	public static float getScaleY() {
		return scaleY;
	}

	/** Same as getScaleX. */
	public static float getWidthScale() { return getScaleX(); }

	/** Same as getScaleY. */
	public static float getHeightScale() { return getScaleY(); }

	/**
	 * Reports the tablet-layout flag held in enabled.
	 */
	public static boolean isEnabled() {
		return enabled;
	}

	/**
	 * Always false here, because flagged is a compile-time constant.
	 */
	public static boolean isFlagged() {
		return flagged;
	}

	public static Language getHelper() {
		return helper;
	}

	/**
	 * LoadScreenTask reads getHelper when it loads textures, so a change applies from the next
	 * load on.
	 */
	public static void setHelper(Language language) {
		helper = language;
	}

	/** Same as getHelper. */
	public static Language getLanguage() { return getHelper(); }

}
