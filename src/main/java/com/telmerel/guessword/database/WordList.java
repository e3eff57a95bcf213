/*
 * Holder for a word list and a flag telling whether it was loaded, tied to one GameDatabase.
 */
package com.telmerel.guessword.database;

import java.util.List;

public final class WordList {
	final GameDatabase owner;
	protected WordList(GameDatabase owner){
		this.owner = owner;
	}

	public List words;
	public boolean loaded;

}
