/*
 * Callback receiving the chosen target WordRow; HintBalloonListener ignores it.
 */
package com.telmerel.guessword.board;

public interface TargetListener {
	void onTargetSelected(WordRow targetRow);
}
