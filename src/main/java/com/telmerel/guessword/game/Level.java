/*
 * Builds one level from a Levels table row: the constructor reads each LevelColumn, shuffles the
 * stored letter set, loads the level's words through GameDatabase.loadWords into a map keyed by
 * word text, and derives the letter set from those words when the row has none. The counters
 * filled during loading drive getStatus, markSolved raises solvedLetters as words are opened, and
 * saveTo writes the four columns back.
 */
package com.telmerel.guessword.game;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.database.LevelColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Level implements LevelInfo, Comparable {
	private int id;
	private int number;
	private String letters;
	private String language; // only stored and written back
	// map of word -> GameWord
	private HashMap wordMap;
	// counters over the level's words
	private int solvedWords;
	private int solvedLetters;
	private int totalLetters;

	/**
	 * Orders levels by database id, not by level number; the result is the id difference, so id 3
	 * against id 7 gives -4.
	 */
	@Override
	public int compareTo(Object o) {
		Level that = ((Level)o);
		return this.id - that.id;
	}
	
	/**
	 * The cursor must sit on a row holding every LevelColumn name, since each column is looked up
	 * by its enum name.
	 */
	public Level(SQLiteDatabase database, Cursor cursor, boolean withDescription) {
		for (int i = 0; i < LevelColumn.values().length; i++) {
			final LevelColumn column = LevelColumn.values()[i];
			switch (column) {
				case _id:
					this.id = cursor.getInt(cursor.getColumnIndex(column.toString())); 
					break;
				case Language:
					this.language = cursor.getString(cursor.getColumnIndex(column.toString())); 
					break;
				case LettersSet:
					this.letters = cursor.getString(cursor.getColumnIndex(column.toString())); 
					// Without letters the constructor builds them from the words below.
					if (null == letters) break;
					// shuffle the letters
					List<Character> list = new ArrayList<Character>(letters.length()); 
					// Shuffling a per-character copy keeps the same letters and counts, so each
					// Level built from the same row gets a fresh random order.
					for (int j = 0; j < letters.length(); j++) list.add(Character.valueOf(letters.charAt(j)));
					Collections.shuffle(list);
			        final StringBuilder sb = new StringBuilder(letters.length());
			        for (int j = 0; j < list.size(); j++) {
			            sb.append(list.get(j));
			        }
			        this.letters = sb.toString();
					break;
				case Number:
					this.number = cursor.getInt(cursor.getColumnIndex(column.toString())); 
					break;
				default:
					assert(false);
					break;
			}
		}
		// The counters are reset before loadWords because loadWords only adds to them.
		totalLetters = 0;
		solvedLetters = 0;
		solvedWords = 0;
		wordMap = new HashMap();
		loadWords(database, withDescription);
		// This must follow loadWords, since mergeLetters reads the filled wordMap.
		if (null == letters){
			letters = mergeLetters(wordMap.values());
		}
	}
	
	// Builds the sorted set of letters needed to spell every word
	private static String mergeLetters(Collection values) {
		// Each letter ends up with the largest count found in any single word, whatever order the
		// words come in: BOOK and ORB give B, K, two O and R, sorted to BKOOR.
		final StringBuilder result = new StringBuilder(64);

		Object[] order = values.toArray();
		for (int i=0; i<order.length; i++) {
			GameWord word = (GameWord)order[i];
			for(int j=0; j < word.getWord().length(); j++){
				final String sub = word.getWord().substring(j, j+1);
				final String word_str = word.getWord();
				int count = 0;
				int offset = word_str.indexOf(sub, 0);
				while(offset >= 0){
					final int start = offset + 1;
					offset = word_str.indexOf(sub, start);
					count++;
				}
				final String res_str = result.toString();
				int exists = 0;
				int occur_offset = res_str.indexOf(sub, 0);
				while(occur_offset >= 0){
					final int start = occur_offset + 1;
					occur_offset = res_str.indexOf(sub, start);
					exists++;
				}
				// Only the shortfall is appended, so the second O of BOOK adds nothing once two O
				// are already present.
				for (int k = exists; k < count; k++){
					result.append(sub);
				}
			}
		}
		final char[] ar = result.toString().toCharArray();
		Arrays.sort(ar);
		return new String(ar);
	}
	
	private void loadWords(SQLiteDatabase database, boolean withDescription){
		List words = GameDatabase.loadWords(database, this.id, withDescription);
		for (int i=0; i<words.size(); i++){
			GameWord word = (GameWord)words.get(i);
			// A word text already in the map keeps its first entry; later duplicates are neither
			// stored nor counted.
			if (!wordMap.containsKey(word.getWord())){
				// The check runs before this word is counted, so once 24 solved words are counted
				// each later distinct word gets exclude() but is still stored and, if solved,
				// counted.
				if(solvedWords >= 24){
					// words beyond the limit are excluded
					word.exclude();
				}
				wordMap.put(word.getWord(), word);
				// totalLetters counts only solved words, and solvedLetters only those that are
				// also opened.
				if (word.isSolved()){
					solvedWords ++;
					totalLetters += word.getWord().length();
					if (word.isOpened()){
						solvedLetters += word.getWord().length();
					}
				}
			}
		}
	}

	@Override
	public final int getNumber(){
		return this.number;
	}

	@Override
	public final WordInfo getWord(String word){
		return (WordInfo)wordMap.get(word);
	}

	/**
	 * Returns null for a word not in this level; a match has useTip called on it before it is
	 * returned.
	 */
	public final GameWord getWordForInput(WordInfo input) {
		assert(wordMap != null);
		GameWord result = (GameWord)wordMap.get(input.getWord()); 
		if (null != result){
			result.useTip();
		}
		return result;
	}

	/**
	 * Returns the word only on the call that opens it; an unknown or already opened word gives
	 * null, which GameController.openWord uses to skip scoring. totalLetters is left unchanged.
	 */
	public final GameWord markSolved(WordInfo input, final boolean countSolved) {
		GameWord result = null;
		GameWord word = ((GameWord)wordMap.get(input.getWord())); 
		if (null != word && !word.isOpened()){ 
			word.markOpened();
			if (countSolved){
				solvedLetters += word.getWord().length();
			}
			result = word;
		}
		return result;
	}

	public final void setNumber(int level) {
		this.number = level;
	}
	
	/**
	 * Writes _id too, and the letters in the order produced by the shuffle.
	 */
	public final void saveTo(ContentValues values){
		for (int i = 0; i < LevelColumn.values().length; i++) {
			final LevelColumn column = LevelColumn.values()[i];
			switch (column) {
				case _id:
					values.put(column.toString(), id);
					break;
				case Language:
					values.put(column.toString(), language);
					break;
				case LettersSet:
					values.put(column.toString(), letters);
					break;
				case Number:
					values.put(column.toString(), number);
					break;
				default:
					assert(false);
					break;
			}
		}
	}

	@Override
	public void forEachWord(WordVisitor wordVisitor) {
		Object[] words = wordMap.values().toArray();
		for (int i=0; i<words.length; i++){
			wordVisitor.visitWord((WordInfo)words[i]);
		}
	}
	@Override
	public final LevelStatus getStatus() {
		LevelStatus result;
		// With 20 total letters: 0 opened gives AVAILABLE, 9 gives STARTED (0.45), 10 gives
		// ALLOW_NEXT (0.5) and 20 gives FINISHED.
		if (solvedLetters == 0){
			result = LevelStatus.AVAILABLE;
		}
		else if ((float)solvedLetters/(float)totalLetters < 0.5f){	// less than half of the letters solved
			result = LevelStatus.STARTED;
		}
		else if (solvedLetters < totalLetters ){	// not all letters solved yet
			result = LevelStatus.ALLOW_NEXT;
		}
		else {
			result = LevelStatus.FINISHED;
		}
		return result;
	}

	@Override
	public final String getLetters() {
		assert(letters != null);
		return letters;
	}

	public final int getId() {
		return id;
	}

}
