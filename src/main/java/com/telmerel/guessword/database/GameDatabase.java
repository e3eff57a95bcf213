/*
 * Keeps the game's SQLite store: a working set of levels and words, one player-state row in
 * CurState, a history of words opened per level, and LevelsMap, which holds every catalogue level
 * with a status. The full word catalogue sits in a separate temp database file built from three
 * raw resources by copyResourcesToTemp; buildLevelsMap, containsWord, loadLevelsFromTemp and
 * loadUnstartedLevelIds read that file. So onCreate and each handled onUpgrade branch copy the
 * file before any of those run. refillLevels replaces the working set with up to 45 catalogue
 * levels and carries opened flags over from the history. Counters in CurState are stored as
 * strings through the Codec and decoded on read.
 */
package com.telmerel.guessword.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.SoundRes;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.core.Codec;
import com.telmerel.guessword.core.Language;
import com.telmerel.guessword.game.GameWord;
import com.telmerel.guessword.game.Level;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.game.PlayerState;
import com.telmerel.guessword.model.LevelId;
import com.telmerel.guessword.board.HelpType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

// Application database
public final class GameDatabase extends SQLiteOpenHelper {
	/**
	 * Name of the main store given to SQLiteOpenHelper; the constructor also uses its length to
	 * cut the directory out of the full database path.
	 */
	private static final String dbFileName = "guessword.db";
	/**
	 * Name of the catalogue copy written next to the main database; every temp path is
	 * databasePath followed by this name.
	 */
	private static final String tempDbFileName = "temp.db";

	/**
	 * Schema version given to SQLiteOpenHelper; onUpgrade branches on the older stored value and
	 * handles 1 through 8.
	 */
	private static final int version = 9;
	
	/**
	 * Directory of the main database, ending with a separator, set by the constructor and shared
	 * by every method that builds the temp path.
	 */
	private static String databasePath;
	private static GameDatabase instance = null;

	protected MainActivity activity;
	/**
	 * Turns counter values into stored strings and back; CurState score and letter columns are
	 * always written through encode.
	 */
	protected Codec cipher;

	/**
	 * Throws if an instance already exists, so creation should go through getInstance, which
	 * checks first.
	 */
	private GameDatabase(MainActivity activity) {
		super(activity, dbFileName, null, version);

		if (instance != null)
			throw new IllegalStateException("Already instantiated");
		this.activity = activity;
		
		cipher = new Codec(activity);
		
		String path = activity.getDatabasePath(dbFileName).getAbsolutePath();
		// The path normally ends with the 12 characters of dbFileName, so for
		// /x/databases/guessword.db the substring is /x/databases/ with its trailing slash kept.
		if (path.length() > dbFileName.length()) {
			databasePath = path.substring(0, path.length()
					- dbFileName.length());
		} else {
			// Used only when the returned path is no longer than the file name, so no directory
			// part can be cut from it.
			databasePath = activity.getFilesDir().getPath() + "/databases/";
		}
	}

	/**
	 * Synchronized so that concurrent first calls create one instance; on later calls the activity
	 * argument is ignored.
	 */
	public static synchronized GameDatabase getInstance(MainActivity activity) {
		if (instance == null) {
			instance = new GameDatabase(activity);
		}

		return instance;
	}

	/**
	 * Reads every Words row of one level from whichever database is passed in and builds a
	 * GameWord from each cursor row; withDescription goes straight to the GameWord constructor. A
	 * level with no rows gives an empty list.
	 */
	public static List loadWords(SQLiteDatabase db, int levelId,
			boolean withDescription) {
		Cursor c = null;
		List loadedWords = new ArrayList(16);
		
		try {
			c = db.rawQuery("SELECT * FROM Words WHERE "
					+ WordColumn.LevelID.name() + " = " + levelId, null);

			while (c.moveToNext()) {
				loadedWords.add(new GameWord(c, withDescription));
			}
		} finally {
			if (c != null)
				c.close();
		}

		return loadedWords;
	}

	/**
	 * Looks up each requested id in the catalogue for one language, with one query per id, and
	 * numbers each level by its position in levelIds, starting at 1. An id missing from the
	 * catalogue yields no level but still uses up its number, so for ids [a, b, c] with b absent
	 * the levels get numbers 1 and 3.
	 */
	private List loadLevelsFromTemp(List levelIds, String lang) {
		Cursor c = null;

		String tmpDbPath = databasePath + tempDbFileName;
		SQLiteDatabase tmpDb = activity.openOrCreateDatabase(tmpDbPath,
				Context.MODE_PRIVATE, null);
		
		List newLevelsFromTmpDb = new ArrayList(levelIds.size());

		try {

			for (int index = 0; index < levelIds.size(); index++) {

				c = tmpDb.rawQuery("SELECT * FROM Levels WHERE Language = '"
						+ lang + "' AND "
						+ LevelColumn._id + " = "
						+ ((LevelId) levelIds.get(index)).getId(), null);

				while (c.moveToNext()) {
					newLevelsFromTmpDb.add(new Level(tmpDb, c, true));
					((Level) newLevelsFromTmpDb.get(
							newLevelsFromTmpDb.size() - 1)).setNumber(index + 1);
				}
				// Releases each cursor before the next id's query reassigns c, so only one cursor
				// is open at a time.
				c.close();
			}

		} finally {
			if (c != null)
				c.close();
		
			// The catalogue database is closed even when a query throws, so later opens of the
			// same file start fresh.
			tmpDb.close();
		}
		
		return newLevelsFromTmpDb;
	}

	/**
	 * Fills LevelsMap with one row per catalogue level, numbered from 1 in the catalogue query's
	 * order. Status is AVAILABLE when the level has no history, FINISHED when every uncategorised
	 * catalogue word of it is in OpenedWordsHistory, and STARTED otherwise. It reads the catalogue
	 * from the temp file and the history from db, so the temp file must already exist. LevelsMap
	 * must be empty, because a repeated _id insert fails.
	 */
	private void buildLevelsMap(SQLiteDatabase db) {
		Cursor c = null;

		String tmpDbPath = databasePath + tempDbFileName;
		SQLiteDatabase tmpDb = activity.openOrCreateDatabase(tmpDbPath,
				Context.MODE_PRIVATE, null);

		try {
			// get all current levels ids
			String levelsQuery = "select _id from Levels";
			c = tmpDb.rawQuery(levelsQuery, null);
			
			int orderingId = 0;
			while (c.moveToNext()) {
				// Incremented before use, so the first level gets map position 1 and positions
				// follow the cursor order.
				orderingId++;
				
				int idxLevelID = c
						.getColumnIndex(LevelStateColumn._id.toString());
				
				int levelId = c.getInt(idxLevelID);
				Cursor hcur = null;
				try {
					// check if level was started
					hcur = db.rawQuery("SELECT LevelID FROM OpenedWordsHistory WHERE LevelID == "
							+ levelId, null);
					// No history row for this level means the player never opened a word in it.
					if (!hcur.moveToNext()) {
						db.execSQL("INSERT INTO LevelsMap"
								+ " (_id, LevelID, StartedOrFinished ) VALUES "
								+ " ( " + orderingId + ", " + levelId + ", "
								+ LevelStatus.AVAILABLE.getValue() + " ) ");
						
						// An untouched level needs no word scan, so the loop moves to the next
						// catalogue level.
						continue;
					}
				} finally {
					if (hcur != null)
						hcur.close();
				}
				
				hcur = null;
				// Stays false for a level that has history but no uncategorised words, so such a
				// level is recorded as FINISHED.
				boolean hasUnopenedWords = false;
				try {
					// a started level is finished only when every word without
					// a category is in the history
					hcur = tmpDb.rawQuery("SELECT "
							+ WordColumn.Word + " FROM Words"
							+ " WHERE " + WordColumn.LevelID + " = " + levelId
							+ " AND ( Category is null or Category == '') ", null);

					while (hcur.moveToNext()) {
						int idxWord = hcur
								.getColumnIndex(WordColumn.Word.toString());
						String word = hcur.getString(idxWord);

						Cursor histWord = null;
						try {
							// check if we have corresponding word in the
							// history
							histWord = db
									.rawQuery(
											"select Word, LevelID from OpenedWordsHistory where LevelID = "
													+ levelId
													+ " AND Word = ? ",
											new String[] { word });

							// The first catalogue word not found in the history is enough to mark
							// the level STARTED, so the scan stops there.
							if (!histWord.moveToNext()) {
								hasUnopenedWords = true;
								
								break;
							}

						} finally {
							if (histWord != null)
								histWord.close();
						}
					}

				} finally {
					if (hcur != null)
						hcur.close();
				}

				if (hasUnopenedWords == false) {
					db.execSQL("INSERT INTO LevelsMap"
							+ " (_id, LevelID, StartedOrFinished ) VALUES "
							+ " ( " + orderingId + ", " + levelId + ", "
							+ LevelStatus.FINISHED.getValue() + " ) ");
				} else {
					db.execSQL("INSERT INTO LevelsMap"
							+ " (_id, LevelID, StartedOrFinished ) VALUES "
							+ " ( " + orderingId + ", " + levelId + ", "
							+ LevelStatus.STARTED.getValue() + " ) ");
				}
			}
		} finally {
			if (c != null)
				c.close();
		
			tmpDb.close();
		}
	}

	/**
	 * Adds addNum to the decoded openedLettersCount of the current CurState row and writes the
	 * encoded sum back. A stored value that cannot be decoded or parsed counts as 0, so with
	 * addNum 5 it becomes 5. The UPDATE has no WHERE clause, and it also sets ShowOnlyOldWords to
	 * 0 and CurLevelNum to 1 in the same statement.
	 */
	private void updateOpenedLetters(SQLiteDatabase db, int addNum) {
		Cursor c = null;
		String sOpenedLetters = "0";
		try {
			c = db.rawQuery("SELECT " + SettingsColumn.openedLettersCount
					+ " FROM CurState WHERE _id = " + PlayerState.getVersion(), null);
			// With no matching row the default "0" is kept; with several rows the last one read
			// wins.
			while (c.moveToNext()) {
				int idxOpenedLetters = c
						.getColumnIndex(SettingsColumn.openedLettersCount
								.toString());
				sOpenedLetters = c.getString(idxOpenedLetters);
			}
		} finally {
			if (c != null)
				c.close();
		}

		String sDecoded = "0";
		try {
			// Any throwable from decode keeps the default string, and a parse failure below also
			// falls back to 0.
			sDecoded = cipher.decode(sOpenedLetters);
		} catch (Throwable thr) {
			// keep the default value
		}
		int openedLetters = 0;
		try {
			openedLetters = Integer.parseInt(sDecoded);
		} catch (Throwable t) {
			// keep the default value
		}

		int nextCount = openedLetters + addNum;

		db.execSQL("UPDATE CurState SET " + SettingsColumn.ShowOnlyOldWords
				+ " = 0 , " + SettingsColumn.CurLevelNum
				+ " = 1, " + SettingsColumn.openedLettersCount + " = '"
				+ cipher.encode(String.valueOf(nextCount)) + "'");
	}


	/**
	 * Copies in 1024-byte chunks until read returns 0 or -1; the caller owns both streams and
	 * closes them.
	 */
	private static void copyStream(InputStream is, OutputStream os)
			throws IOException {
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) > 0) {
			os.write(buffer, 0, len);
		}
	}

	/**
	 * Loads the chosen ids from the catalogue in the current language, drops any level whose
	 * letter set is outside 4 to 8 characters, and writes each remaining level to Levels and its
	 * words through a WordWriter bound to db. Level numbers come from loadLevelsFromTemp, so a
	 * dropped level leaves a gap in the numbering. It always returns true; failures surface as
	 * exceptions.
	 */
	private boolean insertLevels(SQLiteDatabase db, List loadedLevels) {
		List newLevels = loadLevelsFromTemp(loadedLevels, GameConfig.getLanguage()
				.toString());

		ContentValues cv = new ContentValues();

		WordWriter wordEnumerator = new WordWriter(this, db);

		for (int i = 0; i < newLevels.size(); i++) {
			Level level = (Level) newLevels.get(i);
			
			// only levels with 4 to 8 letters are used
			if (level.getLetters().length() > 8 || level.getLetters().length() < 4)
				continue;
			
			// One ContentValues is reused for every level, so it is cleared to keep the previous
			// level's columns out of this insert.
			cv.clear();
			level.saveTo(cv);
			db.insert("Levels", "", cv);
			level.forEachWord(wordEnumerator);
		}

		// Flags as opened every Words row whose word and level match a history row, so words
		// already found stay opened after the set is reloaded.
		db.execSQL("UPDATE Words SET " + WordColumn.isOpened
				+ " = 1 " + "WHERE EXISTS (SELECT * FROM OpenedWordsHistory"
				+ " WHERE OpenedWordsHistory." + LevelWordColumn.Word + " = "
				+ "Words." + WordColumn.Word + " AND "
				+ "OpenedWordsHistory." + LevelWordColumn.LevelID + " = "
				+ "Words." + WordColumn.LevelID + ")");

		return true;
	}

	/**
	 * In one transaction, empties Words and Levels, inserts the new set, and credits
	 * openedLettersCount. The credit is maxHints when resetScores is set, otherwise hintCost when
	 * the set was drawn at random, otherwise 0. An empty list leaves the database untouched and
	 * returns false. When called from onCreate this transaction is nested in the outer one and is
	 * committed only when the outer one is.
	 */
	private boolean replaceLevels(List loadedLevels, SQLiteDatabase db,
			boolean resetScores, boolean drawnAtRandom) {
		boolean successful = false;

		if (loadedLevels.size() > 0) {
			// Write change to database
			db.beginTransaction();
			try {
				db.execSQL("DELETE FROM Words");
				db.execSQL("DELETE FROM Levels");

				if (insertLevels(db, loadedLevels)) {
					int addNum = 0;
					if (resetScores)
						addNum = GameConfig.maxHints;
					else if (drawnAtRandom)
						addNum = GameConfig.hintCost;

					updateOpenedLetters(db, addNum);

					db.setTransactionSuccessful();
					successful = true;
				}
			} finally {
				db.endTransaction();
			}
		}

		return successful;
	}

	/**
	 * Copies the plain OverallScore integer of the current state row into the encoded
	 * NewOverallScore text column; if no row is found, an encoded 0 is written.
	 */
	private void updateNewOverallScore(SQLiteDatabase db) {
		Cursor c = null;
		int overallScore = 0;
		try {
			c = db.rawQuery("SELECT OverallScore FROM CurState WHERE _id = "
					+ PlayerState.getVersion(), null);
			while (c.moveToNext()) {
				int idxOverallScore = c.getColumnIndex("OverallScore");
				overallScore = c.getInt(idxOverallScore);
			}
		} finally {
			if (c != null)
				c.close();
		}

		db.execSQL("UPDATE CurState SET "
				+ SettingsColumn.NewOverallScore + " = '"
				+ cipher.encode(String.valueOf(overallScore)) + "'  WHERE _id = "
				+ PlayerState.getVersion());
	}

	/**
	 * Joins three raw resources, in order, into the temp file and overwrites any earlier copy. On
	 * any failure the partly written file is deleted and the throwable is rethrown wrapped in an
	 * Error, which aborts the caller's transaction.
	 */
	private void copyResourcesToTemp() {
		// copy the word database parts from the raw resources to the temp file
		String tmpDbPath = databasePath + tempDbFileName;

		try {
			OutputStream out = new FileOutputStream(tmpDbPath);
			try {
				InputStream is = null;
				try {
					is = activity.getResources().openRawResource(SoundRes.wordsDbPart1);
					copyStream(is, out);
				} finally {
					if (is != null)
						is.close();
				}
				
				try {
					is = activity.getResources().openRawResource(SoundRes.wordsDbPart2);
					copyStream(is, out);
				} finally {
					if (is != null)
						is.close();
				}
				
				try {
					is = activity.getResources().openRawResource(SoundRes.wordsDbPart3);
					copyStream(is, out);
				} finally {
					if (is != null)
						is.close();
				}
			} finally {
				// Flushes before closing; the nested finally still closes the stream when flush
				// throws.
				try {
					out.flush();
				} finally {
					out.close();
				}
			}
		} catch (Throwable t) {
			File file = new File(tmpDbPath);
			file.delete();
			
			throw new Error(t);
		}
	}

	/**
	 * Attaches the catalogue file to the main database under the alias tempDb, so one query can
	 * list the catalogue level ids that have no row in OpenedWordsHistory. The alias is detached
	 * in finally so that the next call can attach the same name again.
	 */
	private List loadUnstartedLevelIds() {
		Cursor c = null;
		SQLiteDatabase db = getReadableDatabase();

		String tmpDbPath = databasePath + tempDbFileName;

		List notStartedLevels = new ArrayList(540);

		db.execSQL("ATTACH DATABASE '" + tmpDbPath + "' AS tempDb");

		try {
			c = db.rawQuery("SELECT " + LevelColumn._id + "  FROM tempDb.Levels"
					+ " WHERE " + LevelColumn._id + " NOT  IN ( "
					+ "SELECT DISTINCT " + LevelWordColumn.LevelID
					+ " FROM OpenedWordsHistory ) ", null);
			while (c.moveToNext()) {
				int idxId = c.getColumnIndex(LevelColumn._id.name());
				int id = c.getInt(idxId);
				notStartedLevels.add(new LevelId(id));
			}

		} finally {
			if (c != null)
				c.close();
		
			db.execSQL("DETACH DATABASE tempDb");
		}

		return notStartedLevels;
	}

	/**
	 * Lists every LevelsMap level id sorted by status value, ascending; which statuses come first
	 * depends on the values LevelStatus.getValue returns.
	 */
	private List loadOrderedLevelIds() {
		Cursor c = null;
		SQLiteDatabase db = getReadableDatabase();

		List orderedLevels = new ArrayList(544);
		try {
			c = db.rawQuery("SELECT " + LevelStateColumn.LevelID
					+ " FROM LevelsMap ORDER BY "
					+ LevelStateColumn.StartedOrFinished + " ASC", null);
			while (c.moveToNext()) {
				int idxId = c.getColumnIndex(LevelStateColumn.LevelID.name());
				int id = c.getInt(idxId);
				orderedLevels.add(new LevelId(id));
			}
		} finally {
			if (c != null)
				c.close();
		}
		
		return orderedLevels;
	}


	/**
	 * Returns an empty string when no Words row has the word's row id; if several rows match, the
	 * last one read wins.
	 */
	public final String getDescription(GameWord word) {
		Cursor c = null;
		SQLiteDatabase db = getReadableDatabase();
		String description = "";
		try {
			c = db.rawQuery("SELECT " + WordColumn.Description
					+ " FROM Words WHERE " + WordColumn._id + " = "
					+ word.getRowId(), null);
			while (c.moveToNext()) {
				int idxDescr = c.getColumnIndex(WordColumn.Description
						.toString());
				description = c.getString(idxDescr);
			}
		} finally {
			if (c != null)
				c.close();
		}

		return description;
	}

	/**
	 * Builds a Level for each working-set level in the given language and writes the status each
	 * Level reports back to its LevelsMap row. This keeps the map in step with the words currently
	 * loaded, which is why the writable database is used.
	 */
	public final List loadLevelsByLanguage(String language) {
		Cursor c = null;
		SQLiteDatabase db = getWritableDatabase();
		
		List loadedLevels = new ArrayList(16);
		ContentValues cv = new ContentValues();

		try {
			c = db.rawQuery("SELECT * FROM Levels WHERE Language = "
					+ "'" + language + "'", null);

			while (c.moveToNext()) {
				loadedLevels.add(new Level(db, c, false));

				Level lev = (Level) loadedLevels.get(loadedLevels.size() - 1);

				cv.clear();
				cv.put(LevelStateColumn.StartedOrFinished.toString(),
						lev.getStatus().getValue());
				db.update("LevelsMap", cv, LevelStateColumn.LevelID.name()
						+ " =  " + lev.getId(), null);

			}
		} finally {
			if (c != null)
				c.close();
		}
		
		return loadedLevels;
	}

	/**
	 * Credits the product's letters through updateOpenedLetters, which also resets
	 * ShowOnlyOldWords and CurLevelNum in the same statement.
	 */
	public final void addPurchase(Product product) {
		updateOpenedLetters(getWritableDatabase(), product.getLetters());
	}

	/**
	 * Exactly one CurState row, the one keyed by PlayerState.getVersion, must be updated; any
	 * other count throws an Error.
	 */
	public final void saveCurState(PlayerState curState) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues cv = new ContentValues();
		curState.saveTo(cv, cipher);

		int affectedRowsNum = db.update("CurState", cv,
				SettingsColumn._id.name() + " = "
						+ PlayerState.getVersion(), null);
		if (affectedRowsNum != 1)
			throw new Error("Error while updating database");
	}

	/**
	 * In one transaction, stores the encoded overallScore, writes the word's row, adds the word to
	 * the history if it is not there yet, and sets the level's LevelsMap status. Any Error thrown
	 * on the way skips setTransactionSuccessful, so none of the writes persist.
	 */
	public final void markWordOpened(
			GameWord guessedWord,
			int overallScore, LevelStatus status) {

		assert (guessedWord.isOpened());
		boolean exists = false;
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			int affectedRowsNum;
			ContentValues cv = new ContentValues();

			cv.put(SettingsColumn.NewOverallScore.name(),
					cipher.encode(String.valueOf(overallScore)));
			affectedRowsNum = db.update("CurState", cv,
					SettingsColumn._id.name() + " = "
							+ PlayerState.getVersion(), null);
			if (affectedRowsNum != 1)
				throw new Error("Error while updating database");

			cv.clear();
			guessedWord.toContentValues(cv);
			affectedRowsNum = db.update("Words", cv, WordColumn._id
					.name() + " =  " + guessedWord.getRowId(), null);
			if (affectedRowsNum != 1)
				throw new Error("Error while updating database");

			Cursor c = null;
			try {
				c = db.query("OpenedWordsHistory", null,
						LevelWordColumn.LevelID.name() + " = "
								+ guessedWord.getLevelId() + " AND "
								+ LevelWordColumn.Word.name() + " = ?",
						new String[] { guessedWord.getWord() }, "", "",
						"");
				// The history check is what keeps a (level, word) pair from being recorded twice.
				if (c.moveToNext()) {
					exists = true;
				} else {
					exists = false;
				}
			} finally {
				if (c != null)
					c.close();
			}

			if (!exists) {
				cv.clear();

				cv.put(LevelWordColumn.LevelID.name(),
						guessedWord.getLevelId());
				cv.put(LevelWordColumn.Word.name(), guessedWord
						.getWord());

				long id = db.insert("OpenedWordsHistory", "", cv);
				if (id == -1)
					throw new Error("Error while updating database");
			}

			cv.clear();
			cv.put(LevelStateColumn.StartedOrFinished.toString(), status.getValue());
			// The update count is not checked here, so a level missing from LevelsMap simply
			// updates zero rows.
			db.update("LevelsMap", cv,
					LevelStateColumn.LevelID.name() + " =  "
							+ guessedWord.getLevelId(), null);			
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Chooses the next set of 45 catalogue levels. With 68 or more unstarted ids, 45 are drawn at
	 * random; with 46 to 67, the first 45 in query order are taken; with exactly 45, all of them
	 * are used. With fewer than 45, the unstarted ids are topped up from LevelsMap in status
	 * order, skipping duplicates. Only the random branch sets wl.loaded, which makes replaceLevels
	 * credit hintCost. Synchronized so that two refills on this instance cannot interleave.
	 */
	public final synchronized boolean refillLevels() {
		boolean resetScores = false;
		
		WordList wl = new WordList(this);

		wl.words = loadUnstartedLevelIds();

		// The fractional bound means a size of 68 or more; a size of 67 falls through to the
		// branches below.
		if (wl.words.size() > 67.5) {
			Random rnd = new Random();
			boolean[] drawn = new boolean[wl.words.size()];
			List chosen = new ArrayList(45);
			// The loop always ends because at least 68 ids exist; drawn marks the taken indexes so no
			// id is taken twice.
			while (chosen.size() < 45) {
				int nextValue = rnd.nextInt(wl.words.size());
				if (!drawn[nextValue]) {
					chosen.add(((LevelId) wl.words.get(nextValue)));
					drawn[nextValue] = true;
				}
			}

			wl.loaded = true;
			wl.words = chosen;

		} else if (wl.words.size() != 45) {
			if (wl.words.size() > 45) {
				// subList is a view of the loaded list, and that view is passed on as the new set.
				wl.words = wl.words.subList(0, 45);
			} else {
				// Maps level id to LevelId so that ids already in the set are skipped when topping
				// up.
				SparseArray byId = new SparseArray(45);

				for (int i = 0; i < wl.words.size(); i++) {
					byId.put(((LevelId) wl.words.get(i)).getId(), ((LevelId) wl.words
							.get(i)));
				}

				List orderedLevels = loadOrderedLevelIds();

				int index = 0;
				// Stops at 45 levels or at the end of the map, so a small catalogue can still
				// yield fewer than 45.
				while (byId.size() < 45
						&& index < orderedLevels.size()) {
					if (orderedLevels.get(index) != null
							&& byId.get(((LevelId) orderedLevels.get(index)).getId()) == null) {
						byId.put(((LevelId) orderedLevels.get(index)).getId(), ((LevelId) orderedLevels
								.get(index)));
						wl.words.add(((LevelId) orderedLevels.get(index)));
					}

					index++;
				}
			}
		}

		SQLiteDatabase db = getWritableDatabase();
		
		// resetScores is false on this path, so the credit is hintCost after a random draw and 0
		// otherwise.
		return replaceLevels(wl.words, db, resetScores, wl.loaded);
	}

	/**
	 * Checks the catalogue file, not the working set, so a word of the level counts even when it
	 * is not loaded in Words. The catalogue is opened and closed on every call.
	 */
	public final boolean containsWord(Level level, String word) {
		Cursor c = null;
		String tmpDbPath = databasePath + tempDbFileName;
		SQLiteDatabase tmpDb = activity.openOrCreateDatabase(tmpDbPath,
				Context.MODE_PRIVATE, null);
		
		try {
			c = tmpDb.rawQuery("SELECT * FROM Words"
					+ " WHERE " + WordColumn.LevelID + " = "
					+ level.getId() + " AND "
					+ WordColumn.Word + " = ? ", new String[] { word });

			if (c.moveToNext()) {
				return true;
			} else {
				return false;
			}
		} finally {
			if (c != null)
				c.close();
			
			tmpDb.close();
		}
	}

	/**
	 * Records a word found in a level in the history and stores the encoded summaryScore, both in
	 * one transaction and only when the pair is new. Returns true for a new word and false for a
	 * repeat; a repeat leaves the score unchanged.
	 */
	public final boolean addOpenedWord(Level level, String word,
			int summaryScore) {
		boolean exists = false;

		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		
		try {
			ContentValues cv = new ContentValues();
			Cursor c = null;
			try {
				c = db.query("OpenedWordsHistory", null,
						LevelWordColumn.LevelID.name() + " = "
								+ level.getId() + " AND "
								+ LevelWordColumn.Word.name() + " = ?",
						new String[] { word }, "", "", "");
				if (c.moveToNext()) {
					exists = true;
				} else {
					exists = false;
				}
			} finally {
				if (c != null)
					c.close();
			}

			if (!exists) {
				cv.clear();
				cv.put(LevelWordColumn.LevelID.name(),
						level.getId());
				cv.put(LevelWordColumn.Word.name(), word);

				long newId = db.insert("OpenedWordsHistory", "", cv);
				if (newId == -1)
					throw new Error("Error while updating database");

				cv.clear();

				cv.put(SettingsColumn.NewOverallScore.name(),
						cipher.encode(String.valueOf(summaryScore)));
				int affectedLines = db.update("CurState", cv,
						SettingsColumn._id.name() + " = "
								+ PlayerState.getVersion(), null);
				if (affectedLines != 1)
					throw new Error("Error while updating database");
			}

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
		return !exists;
	}

	/**
	 * Returns null when no CurState row matches the current version key; if several rows matched,
	 * the last one read would win.
	 */
	public final PlayerState getCurState() {
		Cursor c = null;
		PlayerState curState = null;
		SQLiteDatabase db = getReadableDatabase();
		
		try {
			c = db.rawQuery("SELECT * FROM CurState WHERE "
					+ SettingsColumn._id.name() + " = "	+ PlayerState.getVersion(), null);

			while (c.moveToNext()) {
				curState = new PlayerState(c, cipher);

			}
		} finally {
			if (c != null)
				c.close();
		}
		
		return curState;
	}
	
	/**
	 * Writes the word's current values to its row; anything other than exactly one updated row
	 * throws an Error.
	 */
	public final void updateWord(GameWord word) {
		SQLiteDatabase db = getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		word.toContentValues(cv);
		
		int affectedRowsNum = db.update("Words", cv,
				WordColumn._id.name() + " = " + word.getRowId(), null);
		
		if (affectedRowsNum != 1)
			throw new Error("Error while updating database");
		}

	/**
	 * Counts only levels in the working set that have at least one history row, not every started
	 * level in the catalogue.
	 */
	public final int countStartedLevels() {
		Cursor c = null;
		SQLiteDatabase db = getReadableDatabase();
		int startedCount = 0;
		
		try {
			c = db.rawQuery("SELECT COUNT(" + LevelColumn._id + ") AS StartedLevelsNum  FROM Levels WHERE " + LevelColumn._id
					+ " IN ( " + "SELECT DISTINCT " + LevelWordColumn.LevelID
					+ " FROM OpenedWordsHistory ) ", null);
			
			while (c.moveToNext()) {
				int idxCount = c.getColumnIndex("StartedLevelsNum");
				startedCount = c.getInt(idxCount);
			}
		} finally {
			if (c != null)
				c.close();
		}
		
		return startedCount;
	}

	/**
	 * The outer FROM LevelsMap returns one row per map row, each repeating the same three subquery
	 * counts, so the loop overwrites the counters with equal values. An empty map returns no rows
	 * and leaves the counters unset.
	 */
	public final LevelCounters getLevelStats() {
		Cursor c = null;
		SQLiteDatabase db = getReadableDatabase();
		LevelCounters levelCounters = new LevelCounters(this);
		
		try {
			c = db.rawQuery("SELECT ( SELECT COUNT(*) FROM LevelsMap"
					+ " ) AS AllLevelsCount, ( SELECT COUNT(*) FROM LevelsMap"
					+ " WHERE StartedOrFinished"
					+ " == " + LevelStatus.FINISHED.getValue()
					+ " ) AS FullyPassedLevelsCount,  ( SELECT COUNT(*) FROM LevelsMap"
					+ " WHERE StartedOrFinished == "
					+ LevelStatus.STARTED.getValue() + " ) "
					+ "AS PartialPassedLevelsCount   FROM LevelsMap", null);

			while (c.moveToNext()) {
				int idxLevelCount = c.getColumnIndex("AllLevelsCount");
				int levelCount = c.getInt(idxLevelCount);
				levelCounters.setLevelCount(levelCount);

				int idxFinished = c.getColumnIndex("FullyPassedLevelsCount");
				int finishedCount = c.getInt(idxFinished);
				levelCounters.setFinishedCount(finishedCount);

				int idxStarted = c.getColumnIndex("PartialPassedLevelsCount");
				int startedCount = c.getInt(idxStarted);
				levelCounters.setStartedCount(startedCount);
			}
		} finally {
			if (c != null)
				c.close();
		}
		
		return levelCounters;
	}

	/**
	 * Ordered by map position, so element i holds the status of the level at position i + 1.
	 */
	public final List getLevelStatuses() {
		Cursor c = null;
		SQLiteDatabase db = getReadableDatabase();
		List levelStatuses = new ArrayList(544);
		
		try {
			c = db.rawQuery("SELECT " + LevelStateColumn._id + " , "
					+ LevelStateColumn.StartedOrFinished
					+ " FROM LevelsMap ORDER BY "
					+ LevelStateColumn._id, null);
			
			while (c.moveToNext()) {
				int status = c.getInt(c
						.getColumnIndex(LevelStateColumn.StartedOrFinished
								.toString()));
				
				levelStatuses.add(LevelStatus.fromValue(status));
			}
		} finally {
			if (c != null)
				c.close();
		}

		return levelStatuses;
	}

	/**
	 * Deletes all levels, words, history and the map, and zeroes the state counters, with the
	 * encoded columns written through the cipher. Levels and Words stay empty afterwards. Since
	 * the history is now empty, buildLevelsMap records every catalogue level as AVAILABLE, and it
	 * needs the temp file to exist.
	 */
	public final void resetDatabase() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM Words");
		db.execSQL("DELETE FROM Levels");
		db.execSQL("DELETE FROM OpenedWordsHistory");
		db.execSQL("DELETE FROM LevelsMap");

		db.execSQL("UPDATE CurState SET " + SettingsColumn.ShowOnlyOldWords
				+ " = 0 , " + SettingsColumn.CurLevelNum
				+ " = 1, " + SettingsColumn.OverallScore
				+ " = 0, " + SettingsColumn.NewOverallScore
				+ " = '" + cipher.encode(String.valueOf(0)) + "', "
				+ SettingsColumn.openedLettersCount + " = '"
				+ cipher.encode(String.valueOf(0)) + "'");

		buildLevelsMap(db);
	}

	/**
	 * Creates the five tables and the state row keyed by PlayerState.getVersion. It then copies
	 * the catalogue, loads a fixed starting list of 45 level ids chosen by language, credits
	 * maxHints through replaceLevels, and builds LevelsMap, all in one transaction so that a
	 * failure leaves no partial schema.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		
		try {
			db.execSQL("CREATE TABLE Levels"
					+ " (_id INTEGER PRIMARY KEY, Language TEXT, LettersSet TEXT, Number NUMERIC)");
			db.execSQL("CREATE TABLE Words"
					+ " (_id INTEGER PRIMARY KEY, Word TEXT, LevelID NUMERIC, Description TEXT, Language TEXT, Category "
					+ "TEXT, isTipUsed NUMERIC, isOpened NUMERIC, OpenedLetters TEXT)");
			db.execSQL(" CREATE TABLE CurState"
					+ " (_id INTEGER PRIMARY KEY, CurLevelNum NUMERIC, OverallScore NUMERIC, ShowOnlyOldWords "
					+ "NUMERIC, MaxScore NUMERIC, TopUsersCount NUMERIC, BottomUsersCount NUMERIC, "
					+ "openedLettersCount TEXT, NewOverallScore TEXT)");

			db.execSQL(" CREATE TABLE OpenedWordsHistory"
					+ " (LevelID NUMERIC, Word TEXT)");

			db.execSQL(" CREATE TABLE LevelsMap"
					+ " (_id INTEGER PRIMARY KEY, LevelID NUMERIC, StartedOrFinished NUMERIC)");
			
			db.execSQL("INSERT INTO CurState"
					+ " (_id, CurLevelNum, OverallScore, ShowOnlyOldWords, MaxScore, TopUsersCount, BottomUsersCount, "
					+ "openedLettersCount, NewOverallScore) " + "VALUES ( "
					+ PlayerState.getVersion() + ", " + "1, " + "0, " + "0, " + "0, "
					+ "0, " + "0, " + "'" + cipher.encode("0")
					+ "', '" + cipher.encode("0") + "' )");

			// Indexes on LevelID serve the per-level lookups of loadWords and of the history
			// checks.
			db.execSQL("CREATE INDEX WordsByLevelID ON  Words ( LevelID )");
			db.execSQL("CREATE INDEX OpennedWordsByLevelID ON  OpenedWordsHistory ( LevelID )");

			// Load initial levels set from the temporary database
			// copied from the resource files
			copyResourcesToTemp();

			List loadedLevels = null;
			// English uses one fixed list of 45 catalogue ids, and every other language uses a
			// second list of 45.
			if (GameConfig.getLanguage().equals(Language.en)) {
				loadedLevels = new ArrayList(45);
				loadedLevels.add(new LevelId(724));
				loadedLevels.add(new LevelId(620));
				loadedLevels.add(new LevelId(694));
				loadedLevels.add(new LevelId(696));
				loadedLevels.add(new LevelId(698));
				loadedLevels.add(new LevelId(579));
				loadedLevels.add(new LevelId(523));
				loadedLevels.add(new LevelId(782));
				loadedLevels.add(new LevelId(813));
				loadedLevels.add(new LevelId(812));
				loadedLevels.add(new LevelId(776));
				loadedLevels.add(new LevelId(711));
				loadedLevels.add(new LevelId(462));
				loadedLevels.add(new LevelId(491));
				loadedLevels.add(new LevelId(679));
				loadedLevels.add(new LevelId(673));
				loadedLevels.add(new LevelId(651));
				loadedLevels.add(new LevelId(674));
				loadedLevels.add(new LevelId(697));
				loadedLevels.add(new LevelId(754));
				loadedLevels.add(new LevelId(746));
				loadedLevels.add(new LevelId(718));
				loadedLevels.add(new LevelId(796));
				loadedLevels.add(new LevelId(781));
				loadedLevels.add(new LevelId(522));
				loadedLevels.add(new LevelId(587));
				loadedLevels.add(new LevelId(596));
				loadedLevels.add(new LevelId(532));
				loadedLevels.add(new LevelId(500));
				loadedLevels.add(new LevelId(720));
				loadedLevels.add(new LevelId(654));
				loadedLevels.add(new LevelId(552));
				loadedLevels.add(new LevelId(649));
				loadedLevels.add(new LevelId(683));
				loadedLevels.add(new LevelId(626));
				loadedLevels.add(new LevelId(486));
				loadedLevels.add(new LevelId(556));
				loadedLevels.add(new LevelId(704));
				loadedLevels.add(new LevelId(745));
				loadedLevels.add(new LevelId(701));
				loadedLevels.add(new LevelId(731));
				loadedLevels.add(new LevelId(632));
				loadedLevels.add(new LevelId(526));
				loadedLevels.add(new LevelId(474));
				loadedLevels.add(new LevelId(716));
			} else {
				loadedLevels = new ArrayList(45);
				loadedLevels.add(new LevelId(174));
				loadedLevels.add(new LevelId(94));
				loadedLevels.add(new LevelId(286));
				loadedLevels.add(new LevelId(404));
				loadedLevels.add(new LevelId(456));
				loadedLevels.add(new LevelId(395));
				loadedLevels.add(new LevelId(855));
				loadedLevels.add(new LevelId(280));
				loadedLevels.add(new LevelId(136));
				loadedLevels.add(new LevelId(325));
				loadedLevels.add(new LevelId(363));
				loadedLevels.add(new LevelId(357));
				loadedLevels.add(new LevelId(386));
				loadedLevels.add(new LevelId(105));
				loadedLevels.add(new LevelId(321));
				loadedLevels.add(new LevelId(394));
				loadedLevels.add(new LevelId(190));
				loadedLevels.add(new LevelId(327));
				loadedLevels.add(new LevelId(849));
				loadedLevels.add(new LevelId(421));
				loadedLevels.add(new LevelId(817));
				loadedLevels.add(new LevelId(424));
				loadedLevels.add(new LevelId(61));
				loadedLevels.add(new LevelId(825));
				loadedLevels.add(new LevelId(155));
				loadedLevels.add(new LevelId(334));
				loadedLevels.add(new LevelId(852));
				loadedLevels.add(new LevelId(142));
				loadedLevels.add(new LevelId(367));
				loadedLevels.add(new LevelId(414));
				loadedLevels.add(new LevelId(866));
				loadedLevels.add(new LevelId(255));
				loadedLevels.add(new LevelId(201));
				loadedLevels.add(new LevelId(15));
				loadedLevels.add(new LevelId(262));
				loadedLevels.add(new LevelId(218));
				loadedLevels.add(new LevelId(459));
				loadedLevels.add(new LevelId(132));
				loadedLevels.add(new LevelId(827));
				loadedLevels.add(new LevelId(326));
				loadedLevels.add(new LevelId(303));
				loadedLevels.add(new LevelId(847));
				loadedLevels.add(new LevelId(860));
				loadedLevels.add(new LevelId(362));
				loadedLevels.add(new LevelId(376));
			}

			// resetScores is true here, so maxHints is added to the letter count stored in the
			// state row above.
			replaceLevels(loadedLevels, db, true, false);

			// Runs after the copy and the level load; the history is still empty, so every
			// catalogue level is mapped as AVAILABLE.
			buildLevelsMap(db);
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Each branch handles one stored version on its own and does not fall through to the later
	 * branches. So the version 2 branch repeats the version 3 steps itself, and versions 1 to 5
	 * rebuild schema parts and LevelsMap inside a transaction. Every handled branch recopies the
	 * catalogue. After any branch, including an unhandled version, the help-state preference is
	 * reset to NO_HELP.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		Cursor c = null;

		// From the oldest layout: opened words in Words and ExtraWordsHistory are folded into a
		// new OpenedWordsHistory, and the level ids and score are saved. The old tables are then
		// dropped and recreated in the current schema, and the same levels are reloaded from the
		// catalogue.
		if (oldVersion == 1) {
			db.beginTransaction();
			try {
				// load new words
				copyResourcesToTemp();

				// copy opened words and history from Words and ExtraWordsHistory
				// Tables
				db.execSQL(" CREATE TABLE OpenedWordsHistory"
						+ " (LevelID NUMERIC, Word TEXT)");
				// History words are uppercased under a Locale built from the ru language name,
				// both for words from Words and for those joined from ExtraWordsHistory.
				Locale ruLocale = new Locale(Language.ru.name());

				try {
					c = db.rawQuery("SELECT Word AS "
							+ LevelWordColumn.Word + ", LevelID AS "
							+ LevelWordColumn.LevelID
							+ " FROM Words WHERE IsOpened <> 0", null);
					while (c.moveToNext()) {
						int idxWord = c.getColumnIndex(LevelWordColumn.Word
								.toString());
						String word = c.getString(idxWord)
								.toUpperCase(ruLocale);
						int idxLevelId = c.getColumnIndex(LevelWordColumn.LevelID
								.toString());
						// The level id is read as text and inserted into the SQL unquoted, while
						// the word goes in as a bound argument.
						String levelId = c.getString(idxLevelId);
						db.execSQL("INSERT INTO OpenedWordsHistory"
								+ "(" + LevelWordColumn.Word + ", " + LevelWordColumn.LevelID
								+ ") VALUES ( ?, " + levelId
								+ " )", new Object[] { word });
					}
				} finally {
					if (c != null)
						c.close();
				}

				try {
					c = db.rawQuery("SELECT Words.Word AS "
							+ LevelWordColumn.Word
							+ ", ExtraWordsHistory.LevelID AS "
							+ LevelWordColumn.LevelID
							+ " FROM WORDS INNER JOIN ExtraWordsHistory ON "
							+ "Words._id = ExtraWordsHistory.WordID ", null);
					while (c.moveToNext()) {
						int idxWord = c.getColumnIndex(LevelWordColumn.Word
								.toString());
						String word = c.getString(idxWord)
								.toUpperCase(ruLocale);
						int idxLevelId = c.getColumnIndex(LevelWordColumn.LevelID
								.toString());
						String levelId = c.getString(idxLevelId);
						db.execSQL("INSERT INTO OpenedWordsHistory"
								+ "(" + LevelWordColumn.Word + ", " + LevelWordColumn.LevelID
								+ ") VALUES ( ?, " + levelId
								+ " )", new Object[] { word });
					}
				} finally {
					if (c != null)
						c.close();
				}

				// Collected in ascending _id order, which sets the numbering when insertLevels
				// reloads them.
				List levelIds = new ArrayList(64);
				try {
					c = db.rawQuery("SELECT _id AS " + LevelColumn._id.toString()
							+ " FROM Levels ORDER BY _id ", null);
					while (c.moveToNext()) {
						int idxLevelId = c.getColumnIndex(LevelColumn._id
								.toString());
						int levelId = c.getInt(idxLevelId);
						levelIds.add(new LevelId(levelId));
					}
				} finally {
					if (c != null)
						c.close();
				}

				// backup scores and CurLevelID state
				int overallScore = 0;
				int currentLevelID = 0;
				try {
					c = db.rawQuery("SELECT OverallScore AS "
							+ SettingsColumn.OverallScore.toString()
							+ ", CurLevelID FROM CurState"
							+ " WHERE _id = " + PlayerState.getVersion(),
							null);
					while (c.moveToNext()) {
						int idxOverallScore = c
								.getColumnIndex(SettingsColumn.OverallScore
										.toString());
						overallScore = c.getInt(idxOverallScore);
						int idxCurLevelID = c.getColumnIndex("CurLevelID");
						currentLevelID = c.getInt(idxCurLevelID);
					}
				} finally {
					if (c != null)
						c.close();
				}

				int curLevelNum = currentLevelID;
				// return OverallLevelID to level num
				if (curLevelNum > 47) {
					curLevelNum = currentLevelID - 1;
				}

				db.execSQL("DROP TABLE Levels");
				db.execSQL("DROP TABLE Words");
				db.execSQL("DROP TABLE ExtraWordsHistory");

				db.execSQL("DROP TABLE CurState");

				db.execSQL("CREATE TABLE Levels"
						+ " (_id INTEGER PRIMARY KEY, Language TEXT, LettersSet TEXT, Number NUMERIC)");
				db.execSQL("CREATE TABLE Words"
						+ " (_id INTEGER PRIMARY KEY, Word TEXT, LevelID NUMERIC, Description TEXT, Language TEXT, Category "
						+ "TEXT, isTipUsed NUMERIC, isOpened NUMERIC, OpenedLetters TEXT)");
				db.execSQL(" CREATE TABLE CurState"
						+ " (_id INTEGER PRIMARY KEY, CurLevelNum NUMERIC, OverallScore NUMERIC, ShowOnlyOldWords "
						+ "NUMERIC, MaxScore NUMERIC, TopUsersCount NUMERIC, BottomUsersCount NUMERIC, "
						+ "openedLettersCount TEXT, NewOverallScore TEXT)");

				// OpenedWordsHistory already holds the migrated words at this point, so
				// insertLevels marks them opened in the new Words table.
				insertLevels(db, levelIds);

				// The recreated state row keeps the saved level number and score, sets
				// ShowOnlyOldWords to 1 and the letter count to an encoded maxHints, and leaves
				// NewOverallScore empty until the next call fills it.
				db.execSQL("INSERT INTO CurState"
						+ " (_id, CurLevelNum, OverallScore, ShowOnlyOldWords, MaxScore, TopUsersCount, BottomUsersCount, "
						+ "openedLettersCount, NewOverallScore) "
						+ "VALUES ( "
						+ PlayerState.getVersion()
						+ ", "
						+ curLevelNum
						+ ", "
						+ overallScore
						+ ", "
						+ "1, "
						+ "0, "
						+ "0, "
						+ "0, "
						+ "'"
						+ cipher.encode(String
								.valueOf(GameConfig.maxHints)) + "', " + "'' )");

				// store the old score in the encoded score column
				updateNewOverallScore(db);

				db.execSQL(" CREATE TABLE LevelsMap"
						+ " (_id INTEGER PRIMARY KEY, LevelID NUMERIC, StartedOrFinished NUMERIC)");

				db.execSQL("CREATE INDEX WordsByLevelID ON  Words ( LevelID )");
				db.execSQL("CREATE INDEX OpennedWordsByLevelID ON  OpenedWordsHistory ( LevelID )");

				// create new levels map
				buildLevelsMap(db);
				
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

		} else if (oldVersion == 2) {
			db.beginTransaction();
			try {
				// load new words
				copyResourcesToTemp();

				db.execSQL("ALTER TABLE CurState \tADD COLUMN "
						+ SettingsColumn.MaxScore + " NUMERIC");
				db.execSQL("ALTER TABLE CurState \tADD COLUMN "
						+ SettingsColumn.TopUsersCount + " NUMERIC");
				db.execSQL("ALTER TABLE CurState \tADD COLUMN "
						+ SettingsColumn.BottomUsersCount + " NUMERIC");
				db.execSQL("ALTER TABLE CurState \tADD COLUMN "
						+ SettingsColumn.openedLettersCount + " TEXT");

				db.execSQL("ALTER TABLE Words \tADD COLUMN "
						+ WordColumn.OpenedLetters + " TEXT");
				
				db.execSQL("UPDATE CurState SET "
						+ SettingsColumn.MaxScore + " = 0, " + SettingsColumn.TopUsersCount
						+ " = 0, " + SettingsColumn.BottomUsersCount
						+ " = 0, " + SettingsColumn.openedLettersCount + " = '"
						+ cipher.encode(String.valueOf(GameConfig.maxHints)) + "'  WHERE _id = "
						+ PlayerState.getVersion());

				db.execSQL("UPDATE Words SET " + WordColumn.OpenedLetters
						+ " = '' ");

				// The column is added only after the other CurState updates, and
				// updateNewOverallScore fills it right after.
				db.execSQL("ALTER TABLE CurState \tADD COLUMN "
						+ SettingsColumn.NewOverallScore + " TEXT");

				// store the old score in the encoded score column
				updateNewOverallScore(db);

				db.execSQL(" CREATE TABLE LevelsMap"
						+ " (_id INTEGER PRIMARY KEY, LevelID NUMERIC, StartedOrFinished NUMERIC)");

				db.execSQL("CREATE INDEX WordsByLevelID ON  Words ( LevelID )");
				db.execSQL("CREATE INDEX OpennedWordsByLevelID ON  OpenedWordsHistory ( LevelID )");

				// create new levels map
				buildLevelsMap(db);
				
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} else if (oldVersion == 3) {
			db.beginTransaction();
			try {
				// load new words
				copyResourcesToTemp();

				db.execSQL("ALTER TABLE CurState \tADD COLUMN "
						+ SettingsColumn.NewOverallScore + " TEXT");

				// store the old score in the encoded score column
				updateNewOverallScore(db);

				db.execSQL(" CREATE TABLE LevelsMap"
						+ " (_id INTEGER PRIMARY KEY, LevelID NUMERIC, StartedOrFinished NUMERIC)");

				db.execSQL("CREATE INDEX WordsByLevelID ON  Words ( LevelID )");
				
				db.execSQL("CREATE INDEX OpennedWordsByLevelID ON  OpenedWordsHistory ( LevelID )");

				// create new levels map
				buildLevelsMap(db);
				
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} else if (oldVersion == 4) {
			db.beginTransaction();
			try {
				// load new words
				copyResourcesToTemp();

				// create new levels map
				db.execSQL(" CREATE TABLE LevelsMap"
						+ " (_id INTEGER PRIMARY KEY, LevelID NUMERIC, StartedOrFinished NUMERIC)");

				db.execSQL("CREATE INDEX WordsByLevelID ON  Words ( LevelID )");
				
				db.execSQL("CREATE INDEX OpennedWordsByLevelID ON  OpenedWordsHistory ( LevelID )");

				// create new levels map
				buildLevelsMap(db);
				
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

			// Outside the transaction, and only for the ru language, the no_extra_letters
			// preference is set to false and GameConfig.muted is cleared.
			if (GameConfig.getLanguage().equals(Language.ru)) {
				SharedPreferences.Editor prefs = activity.getSharedPreferences(
						"GTW Prefs", 0).edit();
				prefs.putBoolean("no_extra_letters", false);
				prefs.commit();

				GameConfig.muted = false;
			}
		} else if (oldVersion == 5) {
			db.beginTransaction();
			try {
				// load new words
				copyResourcesToTemp();

				// create new levels map
				db.execSQL(" CREATE TABLE LevelsMap"
						+ " (_id INTEGER PRIMARY KEY, LevelID NUMERIC, StartedOrFinished NUMERIC)");

				db.execSQL("CREATE INDEX WordsByLevelID ON  Words ( LevelID )");
				
				db.execSQL("CREATE INDEX OpennedWordsByLevelID ON  OpenedWordsHistory ( LevelID )");

				// create new levels map
				buildLevelsMap(db);
				
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

			if (GameConfig.getLanguage().equals(Language.ru)) {
				SharedPreferences.Editor prefs = activity.getSharedPreferences(
						"GTW Prefs", 0).edit();
				prefs.putBoolean("no_extra_letters", false);
				prefs.commit();

				GameConfig.muted = false;
			}
		} else if (oldVersion == 6) {
			// load new words
			copyResourcesToTemp();

			if (GameConfig.getLanguage().equals(Language.ru)) {
				SharedPreferences.Editor prefs = activity.getSharedPreferences(
						"GTW Prefs", 0).edit();
				prefs.putBoolean("no_extra_letters", false);
				prefs.commit();

				GameConfig.muted = false;
			}
		} else if (oldVersion == 7) {
			// load new words
			copyResourcesToTemp();
		} else if (oldVersion == 8) {
			// load new words
			copyResourcesToTemp();
		}
		
		// Runs after every upgrade, whichever branch ran, including versions no branch handles.
		SharedPreferences.Editor prefs = activity.getSharedPreferences(
				"playhelpstate", 0).edit();
		prefs.putString("state", HelpType.NO_HELP.name());
		prefs.commit();
	}
}
