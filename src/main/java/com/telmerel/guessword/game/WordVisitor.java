/*
 * Callback called once per word, as by Level.forEachWord and WordWriter.
 */
package com.telmerel.guessword.game;

public interface WordVisitor {
	void visitWord(WordInfo word);
}
