package com.telmerel.guessword.database;

/**
 * Level reads and writes every constant here by name, so adding one needs a matching case in both
 * of its switches.
 */
public enum LevelColumn {
	/**_id in Levels table	 */
	_id, 
	/** Language	 */
	Language, 
	/** LettersSet	 */
	LettersSet,
	/** Level number	 */
	Number;
}
