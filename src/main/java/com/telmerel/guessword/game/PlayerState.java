/*
 * Holds the player's row of the settings table: the constructor reads every SettingsColumn from a
 * cursor, decoding the hint-letter count and the score through a Codec, and saveTo writes the same
 * fields back, encoding those two again. GameController changes the score and the letter count
 * through the mutators, then passes the object to GameDatabase.saveCurState. The OverallScore
 * column is skipped both ways; the score is kept in NewOverallScore.
 */
package com.telmerel.guessword.game;

import android.content.ContentValues;
import android.database.Cursor;

import com.telmerel.guessword.database.SettingsColumn;
import com.telmerel.guessword.core.Codec;

public class PlayerState {
	private int level;
	private int overallScore;
	private boolean showOnlyOldWords;
	private int maxScore;
	private int topUsersCount;
	private int bottomUsersCount;
	private int openedLettersCount;

	public static int getVersion() {
		return 1;
	}

	public PlayerState(Cursor cursor, Codec codec) {
		for (int i = 0; i < SettingsColumn.values().length; i++) {
			final SettingsColumn column = SettingsColumn.values()[i];
			switch (column) {
				case _id:
					// The row is expected to have _id 1; this check only runs with assertions
					// enabled.
					assert (1 == cursor.getInt(cursor.getColumnIndex(column.toString())));
					break;
				case CurLevelNum:
					level = cursor.getInt(cursor.getColumnIndex(column.toString())); 
					break;
				case OverallScore:
					// not used
					break;
				case ShowOnlyOldWords:
					// Any positive stored value means true; zero or a negative value means false.
					showOnlyOldWords = (0 < cursor.getInt(cursor.getColumnIndex(column.toString())));
					break;
				case MaxScore:
					maxScore = cursor.getInt(cursor.getColumnIndex(column.toString())); 
					break;
				case TopUsersCount:
					topUsersCount = cursor.getInt(cursor.getColumnIndex(column.toString())); 
					break;
				case BottomUsersCount:
					bottomUsersCount = cursor.getInt(cursor.getColumnIndex(column.toString())); 
					break;
				case openedLettersCount:
					// Each step falls back to 0 on its own, so either a decode failure or a
					// non-numeric decoded text leaves openedLettersCount at 0.
					String strOpened = "0";
					try {
						strOpened = codec.decode(cursor.getString(cursor.getColumnIndex(column.toString())));
					}catch (Throwable e) {
						strOpened = "0";
					}
					try {
						openedLettersCount = Integer.parseInt(strOpened);
					}catch (Throwable e) {
						openedLettersCount = 0;
					}
					break;
				case NewOverallScore:
					// Unlike the letter count, a decode or parse failure here is not caught and
					// leaves the constructor as an exception.
					overallScore = Integer.parseInt(codec.decode(cursor.getString(cursor.getColumnIndex(column.toString())))); 
					break;
				default:
					assert(false);
					break;
			}
		}
	}

	public final void setLevel(final int level){
		this.level = level;
	}

	public final void saveTo(ContentValues values, Codec codec) {
		for (int i = 0; i < SettingsColumn.values().length; i++) {
			final SettingsColumn column = SettingsColumn.values()[i];
			switch (column) {
				// _id and OverallScore are not put into values.
				case _id:
					break;
				case CurLevelNum:
					values.put(column.toString(), level);
					break;
				case OverallScore:
					// not used
					break;
				case ShowOnlyOldWords:
					values.put(column.toString(), showOnlyOldWords);
					break;
				case MaxScore:
					values.put(column.toString(), maxScore);
					break;
				case TopUsersCount:
					values.put(column.toString(), topUsersCount);
					break;
				case BottomUsersCount:
					values.put(column.toString(), bottomUsersCount);
					break;
				case openedLettersCount:
					values.put(column.toString(), codec.encode(Integer.toString(openedLettersCount)));
					break;
				case NewOverallScore:
					values.put(column.toString(), codec.encode(String.valueOf(overallScore)));
					break;
				default:
					assert(false);
					break;
			}
		}
	}

	/**
	 * The points come from the word itself, chosen by its own solved state.
	 */
	public final void addScore(WordInfo word) {
		this.overallScore += word.getPoints(word.isSolved());
	}

	public final int getLevel() {
		return level;
	}

	/**
	 * No clamping, so the score may drop below zero; GameController.submitWord passes negative
	 * bonuses to roll a reward back.
	 */
	public final void addOverallScore(int bonus){
		overallScore += bonus;
	}

	public final int getOverallScore(){
		return overallScore;
	}

	/**
	 * Clamps at zero: with 2 letters, a delta of -5 gives 0 and a delta of +3 gives 5.
	 */
	public final void adjustOpenedLetters(int delta){
		if (openedLettersCount + delta > 0){
			openedLettersCount += delta;
		}
		else{
			openedLettersCount = 0;
		}
	}

	public final int getOpenedLettersCount(){
		return openedLettersCount;
	}

	/**
	 * Never goes below zero, so a call at 0 leaves the count at 0.
	 */
	public final void decrementOpenedLetters(){
		if (openedLettersCount > 0) {
			openedLettersCount--;
		}
	}
}
