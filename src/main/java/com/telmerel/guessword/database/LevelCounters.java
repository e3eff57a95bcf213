package com.telmerel.guessword.database;

/**
 * Plain holder of the level, finished and started counts; only the finished count is read back.
 */
public final class LevelCounters {

	public LevelCounters(GameDatabase owner ){
		this.owner = owner;
	}
	
	final GameDatabase owner;
	private int levelCount;
	private int finishedCount;
	private int startedCount;
	
	public final int getFinishedCount(){
		return this.finishedCount;
	}

	public final void setLevelCount(int levelCount) {
		this.levelCount = levelCount;
	}

	public final void setFinishedCount(int finishedCount) {
		this.finishedCount = finishedCount;
	}

	public final void setStartedCount(int startedCount) {
		this.startedCount = startedCount;
	}
}
