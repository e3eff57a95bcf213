/*
 * Shared helper for the board tests, holding the running GameDriver and the current PlayScene in
 * static fields. start must run first and play before any helper that reads scene; the fields keep
 * their values until the next start or play replaces them. Helpers read private widgets by field
 * name through GameDriver.field and turn their texts into strings. query reads the game's own
 * SQLite database, so a test can compare what is shown with what is saved.
 */
package com.telmerel.guessword.board;

import android.database.Cursor;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.core.Codec;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.game.GameController;

import org.andengine.c.a_2;

/**
 * Plays the board as a player would, for the tests of this package: taps through GameDriver and
 * reads what the board shows and what the database holds.
 */
final class Board {
	/**
	 * Set by start; every other helper taps through it and reaches the activity through it.
	 */
	static GameDriver game;
	/**
	 * Set by play and read by every board helper; it stays null until play first runs.
	 */
	static PlayScene scene;

	private Board() {
	}

	/** Starts the game and closes the sign-in dialog of the first start. */
	static GameController start() {
		game = GameDriver.start();
		game.tap(GameDriver.field(Screen.DIALOGS.getScreen(), "closeButton"));
		return GameDriver.field(game.activity, "gameData");
	}

	/** Taps Play on the main menu. */
	static PlayScene play() {
		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "playButton"));
		scene = (PlayScene) Screen.PLAY.getScreen();
		return scene;
	}

	/** Taps a free tile for each letter. */
	static void type(String letters) {
		// Tiles are searched in array order and the first free tile with the letter wins, so a
		// repeated letter takes a second tile. A letter with no free tile is skipped without
		// error.
		final LetterButton[] tiles = GameDriver.field(scene, "letterTiles");
		for (char letter : letters.toCharArray()) {
			for (LetterButton tile : tiles) {
				if (tile.getLetter() == letter && !(Boolean) GameDriver.field(tile, "selected")) {
					game.tap(tile);
					break;
				}
			}
		}
	}

	/** Types the word and taps the mascot. */
	static void submit(String word) {
		type(word);
		game.tap(GameDriver.field(scene, "mascot"));
	}

	/** The row of the word list that holds the word. */
	static WordRow row(String word) {
		for (Object item : scene.wordBoard.getItems()) {
			final WordRow row = (WordRow) item;
			// Rows holding no word are skipped by the null check instead of failing on getWord().
			if (row.getWord() != null && row.getWord().getWord().equals(word)) {
				return row;
			}
		}
		return null;
	}

	/** The row's letters as shown: a closed letter is '_'. */
	static String shown(WordRow row) {
		final LetterTile[] cells = GameDriver.field(row, "cells");
		final StringBuilder shown = new StringBuilder();
		// Only the first getLetterCount cells are read; any further cells in the array are
		// ignored.
		for (int i = 0; i < row.getLetterCount(); i++) {
			final org.andengine.c.f.b_2 letter = GameDriver.field(cells[i], "letterText");
			// For OWL with only its first letter open this yields O__.
			shown.append(letter.Z() ? letter.d() : "_");
		}
		return shown.toString();
	}

	static String text(Object owner, String name) {
		return ((org.andengine.c.f.b_2) GameDriver.field(owner, name)).d().toString();
	}

	/** The balloon's text, or null while it is hidden. */
	static String balloon() {
		// Line breaks in the wrapped hint become spaces, so the balloon compares with a one-line
		// string resource.
		return scene.helpPanel.Z() ? text(scene.helpPanel, "hintText").replace('\n', ' ') : null;
	}

	static String score() {
		return text(scene.hud, "counterText");
	}

	static String hints() {
		return text(scene.hintBar, "counterText");
	}

	/** Lit stars of the HUD. */
	static int stars() {
		int lit = 0;
		for (a_2 star : (a_2[]) GameDriver.field(GameDriver.field(scene.hud, "starRating"), "stars")) {
			// A star counts only when its alpha is exactly 1f, so a star still fading in counts as
			// unlit; tests run frames before reading stars after a change.
			lit += (Float) GameDriver.field(star, "alpha") == 1f ? 1 : 0;
		}
		return lit;
	}

	static boolean visible(Object owner, String name) {
		return ((a_2) GameDriver.field(owner, name)).Z();
	}

	/** The rows of a query with its values, columns joined by '|' and rows by ' '. */
	static String query(String sql, String... values) {
		final GameController controller = GameDriver.field(game.activity, "gameData");
		// The cursor comes from the game's own database helper, so queries see exactly what the
		// game has written.
		final Cursor cursor = controller.getDatabase().getReadableDatabase().rawQuery(sql, values);
		final StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// The first column of each row gets a space before it unless it starts the result,
				// the others get '|': two rows of two columns read 620|SAND 620|ADS.
				rows.append(i == 0 ? (rows.length() == 0 ? "" : " ") : "|").append(cursor.getString(i));
			}
		}
		cursor.close();
		return rows.toString();
	}

	/** A saved CurState number, decoded as the game stores it. */
	static int saved(String column) {
		// The CurState value is stored encoded, so the raw text goes through Codec.decode before
		// parsing; the query must give one row and one column, or the joined text will not parse.
		return Integer.parseInt(new Codec(game.activity).decode(query("SELECT " + column + " FROM CurState")));
	}

	/** Waits out the first second after the board was built, in which it ignores the arrows. */
	static void waitForArrows() throws InterruptedException {
		// Sleeps until startTime + 1000 ms; the max with 0 matters because Thread.sleep throws on
		// a negative time once that moment has passed.
		Thread.sleep(Math.max(0, scene.startTime + 1000 - System.currentTimeMillis()));
	}
}
