/*
 * Collects raw resource ids under fixed names so other code does not use R.raw directly.
 */
package com.telmerel.guessword;

/**
 * Raw resource ids: the six game sounds, the notification sound and the three parts of the word
 * database.
 */
public final class SoundRes {

	/**
	 * Each field is a compile-time copy of its R.raw id, so it matches the R class of the same
	 * build.
	 */
	public static final int sound1 = R.raw.sound1;
	public static final int sound2 = R.raw.sound2;
	public static final int sound3 = R.raw.sound3;
	public static final int sound4 = R.raw.sound4;
	public static final int sound5 = R.raw.sound5;
	public static final int sound6 = R.raw.sound6;
	public static final int notificationSound = R.raw.notification_sound;
	public static final int wordsDbPart1 = R.raw.words_db_part1;
	public static final int wordsDbPart2 = R.raw.words_db_part2;
	public static final int wordsDbPart3 = R.raw.words_db_part3;

}
