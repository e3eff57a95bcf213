package com.telmerel.guessword.database;

/**
 * Plain holder of level, count and opened values; only count can be read back.
 */
public final class LevelCounters {

	public LevelCounters(GameDatabase owner ){
		this.owner = owner;
	}
	
	final GameDatabase owner;
	private int level;
	private int count;
	private int opened;
	
	public final int getCount(){
		return this.count;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setOpened(int opened) {
		this.opened = opened;
	}
}
