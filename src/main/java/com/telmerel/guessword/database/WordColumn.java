package com.telmerel.guessword.database;

/**
 * Column names for word rows; WordWriter drops _id before inserting a row into Words.
 */
public enum WordColumn {
	/**Primary key. Just an 'internal' identifier of a word	 */
	_id, 
	/**Word itself	 */
	Word, 
	/** Level`s PK	 */
	LevelID,
	/** Description	 */
	Description,
	/** Language code	 */
	Language,
	/** Category	 */
	Category,
	/** Whether a tip was used	 */
	isTipUsed,
	/** Solved or not?	 */
	isOpened,
	/** Opened letters	 */
	OpenedLetters;
}
