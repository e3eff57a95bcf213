/*
 * Callback that GameController.forEachLevel calls once per loaded level, in ascending number
 * order.
 */
package com.telmerel.guessword.game;

public interface LevelVisitor {
	void visitLevel(LevelInfo level);
}
