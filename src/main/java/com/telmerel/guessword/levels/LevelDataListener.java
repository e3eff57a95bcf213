package com.telmerel.guessword.levels;

import com.telmerel.guessword.game.LevelInfo;
import com.telmerel.guessword.game.LevelVisitor;

/**
 * 	Adapter used to map level data to UI elements
 */
final public class LevelDataListener implements LevelVisitor
{
	/**
	 * Writes straight into owner.levelItems, so that list must exist before clear or visitLevel is
	 * called.
	 */
	final LevelsScene owner;

	/**
	 * 	Constructor
	 */
	public LevelDataListener(LevelsScene owner) 
	{
		this.owner = owner;
	}

	/**
	 * 	Clear list of items
	 */
	public final void clear()
	{
		owner.levelItems.clear();
	}

	/**
	 *	Add each level 
	 */
	@Override
	public final void visitLevel(LevelInfo level) 
	{
		owner.levelItems.add(level);
	}
}
