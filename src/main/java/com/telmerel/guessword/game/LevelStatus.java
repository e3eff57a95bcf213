/*
 * Progress states of a level with 1-based stored values; fromValue maps any out-of-range number,
 * such as 0 or 7, to AVAILABLE, and isCompleted accepts ALLOW_NEXT and FINISHED.
 */
package com.telmerel.guessword.game;

public enum LevelStatus {
	AVAILABLE(1),
	STARTED(2),
	ALLOW_NEXT(3),
	FINISHED(4);

	protected int value;

    LevelStatus(int value){
        this.value = value;
    }

    public static LevelStatus fromValue(int n){
    	if (n < 1 || n > LevelStatus.values().length) n = 1;
        return LevelStatus.values()[n-1];
    }

    public final int getValue(){
        return value;   
    }
    
    public final boolean isCompleted() {
    	return this == ALLOW_NEXT || this == FINISHED;
    }
}
