package com.telmerel.guessword.database;

/**
 * PlayerState reads and writes these by toString(), so a constant's name is its column name and
 * renaming one renames the column.
 */
public enum SettingsColumn {
	/**
	 * Should always be '1'
	 */
	_id,
	/**
	 * Current Level Play Number
	 */
	CurLevelNum,
	/**
	 * Overall score (neither read nor written)
	 */
	OverallScore,
	/**
	 *  ShowOnlyOldWords: 0 - false, otherwise true
	 */
	ShowOnlyOldWords,
	/**
	 * maxScore
	 */
	MaxScore,
	/**
	 * Top users count
	 */
	TopUsersCount,
	/**
	 * Bottom users count
	 */
	BottomUsersCount,
	/**
	 * ENCRYPTED number of letters the user may still open with hints
	 */
	openedLettersCount,
	/**
	 * ENCRYPTED OVERALL SCORE
	 */
	NewOverallScore
}
