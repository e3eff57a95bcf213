/*
 * Callback told which Selectable, such as a LetterSlot, was touched.
 */
package com.telmerel.guessword.board;

public interface SelectListener {
	void onSelected(Selectable letter);
}
