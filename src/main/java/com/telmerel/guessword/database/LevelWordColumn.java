package com.telmerel.guessword.database;

/**
 * Link rows pairing a level's key with one of its words.
 */
public enum LevelWordColumn {
	/***Level`s PK	 */
	LevelID, 
	/** Word`s PK	 */
	Word;
}
