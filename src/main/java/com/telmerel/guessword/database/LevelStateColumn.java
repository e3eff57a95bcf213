package com.telmerel.guessword.database;

/**
 * Rows of per-level state, each with its own _id and pointing at a level through LevelID.
 */
public enum LevelStateColumn {
	/**Primary key	 */
	_id, 
	/**Level id	 */
	LevelID, 
	/**Started or finished state */
	StartedOrFinished;
}
