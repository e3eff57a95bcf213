/*
 * Maps each string resource to a field of the same name, so the rest of the game refers to strings
 * through this class. Field names keep the exact resource spelling, camelCase or snake_case alike,
 * because each must match its R.string entry; renaming a resource means renaming the field here
 * too.
 */
package com.telmerel.guessword;

/**
 * String resource ids, each taken from the R.string entry of the same name.
 */
public final class StringRes {

	/**
	 * aboutTitle is also the text of the toast that NewLevelsHandler shows after every new-levels
	 * message.
	 */
	public static final int aboutMessage = R.string.aboutMessage;
	public static final int aboutNo = R.string.aboutNo;
	public static final int aboutText = R.string.aboutText;
	public static final int aboutTitle = R.string.aboutTitle;
	public static final int basketLabel = R.string.basketLabel;
	public static final int chaptersLabel = R.string.chaptersLabel;
	/**
	 * The confirm and exit groups each hold a title and message with their button labels; exit has
	 * a No label but no Yes label.
	 */
	public static final int confirmMessage = R.string.confirmMessage;
	public static final int confirmNo = R.string.confirmNo;
	public static final int confirmTitle = R.string.confirmTitle;
	public static final int confirmYes = R.string.confirmYes;
	public static final int exitMessage = R.string.exitMessage;
	public static final int exitNo = R.string.exitNo;
	public static final int exitTitle = R.string.exitTitle;
	/**
	 * The three _url fields and leaderboardId hold only resource ids. The strings themselves stay
	 * in the resources and are fetched at run time.
	 */
	public static final int facebook_url = R.string.facebook_url;
	public static final int fontChars = R.string.fontChars;
	public static final int help_message = R.string.help_message;
	public static final int hintText = R.string.hintText;
	public static final int homeLabel = R.string.homeLabel;
	public static final int infoLabel = R.string.infoLabel;
	public static final int leaderboardId = R.string.leaderboardId;
	/**
	 * levels_form_one, levels_form_few and levels_form_many are three separate ids, one per form
	 * name, not a single plurals resource.
	 */
	public static final int levels_form_few = R.string.levels_form_few;
	public static final int levels_form_many = R.string.levels_form_many;
	public static final int levels_form_one = R.string.levels_form_one;
	/**
	 * license_key is only an int id here; the key text lives in the string resources.
	 */
	public static final int license_key = R.string.license_key;
	public static final int lifeMessage = R.string.lifeMessage;
	public static final int lifeTitle = R.string.lifeTitle;
	public static final int mainMenuTitle = R.string.mainMenuTitle;
	public static final int mainPlayLabel = R.string.mainPlayLabel;
	public static final int nextLabelFlagged = R.string.nextLabelFlagged;
	public static final int nextLabelMuted = R.string.nextLabelMuted;
	public static final int nextLabelSoundOn = R.string.nextLabelSoundOn;
	public static final int noticeText = R.string.noticeText;
	public static final int notificationTicker = R.string.notificationTicker;
	public static final int notificationsLabel = R.string.notificationsLabel;
	public static final int playNotificationText = R.string.playNotificationText;
	public static final int playNotificationTitle = R.string.playNotificationTitle;
	public static final int progress_all_done = R.string.progress_all_done;
	public static final int progress_levels_left = R.string.progress_levels_left;
	public static final int questionLabel = R.string.questionLabel;
	public static final int retryLabel = R.string.retryLabel;
	public static final int sendTipNotificationText = R.string.sendTipNotificationText;
	public static final int sendTipNotificationTitle = R.string.sendTipNotificationTitle;
	public static final int send_word_tip = R.string.send_word_tip;
	public static final int settingsTitle = R.string.settingsTitle;
	public static final int signInText = R.string.signInText;
	public static final int soundLabel = R.string.soundLabel;
	public static final int tabletLabel = R.string.tabletLabel;
	public static final int tipsNotificationText = R.string.tipsNotificationText;
	public static final int tipsNotificationTitle = R.string.tipsNotificationTitle;
	public static final int tips_message = R.string.tips_message;
	public static final int titleText = R.string.titleText;
	public static final int twitter_url = R.string.twitter_url;
	public static final int vkontakte_url = R.string.vkontakte_url;
	/**
	 * word_rejected is the text MascotButton puts in the help panel when a non-empty typed word is
	 * not accepted.
	 */
	public static final int word_accepted = R.string.word_accepted;
	public static final int word_entered = R.string.word_entered;
	public static final int word_rejected = R.string.word_rejected;

}
