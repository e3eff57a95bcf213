/*
 * Visitor that inserts each visited GameWord as a new row of the Words table on the given
 * SQLiteDatabase, reusing one ContentValues for every visit.
 */
package com.telmerel.guessword.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.telmerel.guessword.game.GameWord;
import com.telmerel.guessword.game.WordInfo;
import com.telmerel.guessword.game.WordVisitor;

final class WordWriter implements WordVisitor {
	final GameDatabase owner;
	private final SQLiteDatabase database;
	protected ContentValues values;
	
	WordWriter(GameDatabase owner, SQLiteDatabase database){
		this.owner = owner;
		this.database = database;
		values = new ContentValues();
		
	}
	
	@Override
	public final void visitWord(WordInfo word) {
		if (null != word && word instanceof GameWord){
			// Clearing first keeps fields of the previous word out of this insert; null words and
			// words that are not GameWord are skipped.
			values.clear();
			((GameWord)word).toContentValues(values);
			// The _id entry is dropped so the row is inserted without the word's existing key.
			values.remove(WordColumn._id.toString());
			database.insert("Words", "", values);
		}
	}
}
