package com.telmerel.guessword.levels;

import com.telmerel.guessword.game.LevelInfo;

/**
 * Implemented by LevelsScene; LevelCell calls it from onRelease with its stored level.
 */
public interface LevelSelectListener 
{
	/**
	 *	Called when a level is selected
	 */
	public void onLevelSelected(LevelInfo level);
}
