/*
 * Read-only view of a level handed to GameController callers and LevelVisitor; Level implements
 * it.
 */
package com.telmerel.guessword.game;

public interface LevelInfo {
	public int getNumber();
	public WordInfo getWord(String word);
	public void forEachWord(WordVisitor wordVisitor);
	public LevelStatus getStatus();
	public String getLetters();
}
