/*
 * Collects solved words into the scene's word list. Opened ones are appended and unopened ones are
 * inserted at the front, so unopened words come first, in reverse visit order.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.game.WordInfo;
import com.telmerel.guessword.game.WordVisitor;

final class WordAddListener implements WordVisitor {
	final PlayScene scene;

	WordAddListener(PlayScene scene) {
		this.scene = scene;
	}

	@Override
	public final void visitWord(WordInfo info) {
		if(info.isSolved()) {
			if(info.isOpened())
				scene.wordList.add(info);
			else
				scene.wordList.add(0, info);
		}
	}
}
