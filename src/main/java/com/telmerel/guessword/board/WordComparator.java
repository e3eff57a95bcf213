/*
 * Orders WordRow objects for WordGrid's sort and binary search. Rows without a word sort after
 * rows with one, and two rows that both have words compare their text, ignoring case. Arguments
 * that are not WordRow throw ClassCastException.
 */
package com.telmerel.guessword.board;

import java.util.Comparator;

final class WordComparator implements Comparator {
	final WordGrid owner;

	WordComparator(WordGrid owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		WordRow c1 = (WordRow) lhs;
		WordRow c2 = (WordRow) rhs;
		if(c1.getWord() == null
				&& c2.getWord() == null) {
			return 0;
		} else {
			if(c1.getWord() == null
					&& c2.getWord() != null) {
				return 1;
			} else
				if(c1.getWord() != null
						&& c2.getWord() == null) {
					return -1;
				} else {
					return String.CASE_INSENSITIVE_ORDER.compare(c1.getWord().getWord(),
							c2.getWord().getWord());
				}
		}
	}
}
