/*
 * Operations the game screens call on the game model: level navigation and selection, word
 * checking and submission, hint letters, score and elapsed time. GameController implements it over
 * levels keyed by their number.
 */
package com.telmerel.guessword.game;

public interface GameApi {
	/**
	 * In GameController, returns the newly opened word, or null when it is unknown or already
	 * opened.
	 */
	WordInfo openWord(LevelInfo level, WordInfo word);
	void revealHint(WordInfo word);
	String getRevealedText(LevelInfo level, WordInfo word);
	void forEachLevel(LevelVisitor levelVisitor);
	int getOverallScore();
	int getOpenedLettersCount();
	int getLevelCount();
	boolean hasPreviousLevel();
	int getCurrentLevelNumber();
	boolean hasCurrentLevel();
	boolean hasNextLevel();
	void reloadLevels();
	boolean isLastLevelReached();
	void selectLevel(LevelInfo level);
	LevelInfo getPreviousLevel(LevelInfo level);
	LevelInfo getSelectedLevel();
	boolean moveToPreviousLevel();
	boolean moveToNextLevel();
	boolean isWordCorrect(LevelInfo level, String word);
	boolean hasHints();
	boolean isRatingReached();
	boolean submitWord(LevelInfo level, String word);
	void setDoubleReward(boolean doubleReward);
	long getElapsedTime();
}
