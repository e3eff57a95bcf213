/*
 * Works through GameDriver's reflective field reads and frame loop. controller reads the
 * activity's gameData, dialogs returns the DIALOGS screen, key calls onKeyDown and runs one frame,
 * and loaded and refilled run frames until pageIndicator's Z() is false. start must be used in
 * place of GameDriver.start so the sign-in flag is stored first. solve advances a level by opening
 * its words through the same controller the game uses.
 */
package com.telmerel.guessword.dialogs;

import android.view.KeyEvent;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelInfo;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.game.WordInfo;
import com.telmerel.guessword.layout.DialogPanel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Driving helpers for the screen tests: a start without the one-time sign-in offer, keys as
 * Android sends them, the deferred screens' loading, popup tabs and solving words through the
 * game controller.
 */
final class Screens {

	private Screens() {
	}

	/** Starts the game as GameDriver does, with the sign-in offer stored as already shown. */
	static GameDriver start() {
		// commit() writes synchronously, so the flag is stored before GameDriver.start runs.
		RuntimeEnvironment.getApplication().getSharedPreferences("googlelogin", 0).edit()
				.putBoolean("dontshowagain", true).commit();
		return GameDriver.start();
	}

	static GameController controller(GameDriver game) {
		return GameDriver.field(game.activity, "gameData");
	}

	static GameScene dialogs() {
		return (GameScene) Screen.DIALOGS.getScreen();
	}

	/** One key press through MainActivity.onKeyDown, then a frame. */
	static void key(GameDriver game, int keyCode) {
		game.activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.frame();
	}

	/** Runs frames until LoadScreenTask has shown the deferred screen. */
	static void loaded(GameDriver game, Screen screen) {
		// Needs both conditions: the screen's Z() true and pageIndicator's Z() false.
		game.until(() -> screen.getScreen().Z() && !dialogs().pageIndicator.Z());
	}

	/** Runs frames until ReloadLevelsTask, which "Get levels" starts, has shown the board again. */
	static void refilled(GameDriver game) {
		game.until(() -> !dialogs().pageIndicator.Z());
	}

	/** The tab button at index i of a popup. */
	static Object tab(DialogPanel popup, int i) {
		return GameDriver.field(((List) GameDriver.field(popup, "tabs")).get(i), "tabButton");
	}

	static String text(Object text) {
		return ((org.andengine.c.f.b_2) text).d().toString();
	}

	/** The text of a WrappedText, its line breaks read as the spaces they replaced. */
	static String wrapped(Object wrappedText) {
		return text(GameDriver.field(wrappedText, "text")).replace('\n', ' ');
	}

	/** Opens board words of a level through the controller, as guessed words are, until it has the status. */
	static void solve(GameController game, int number, LevelStatus status) {
		// A one-element array lets the lambda store the match, since a lambda can capture only
		// effectively final locals. If no level has that number, level[0] stays null and the next
		// step throws a NullPointerException.
		final LevelInfo[] level = new LevelInfo[1];
		game.forEachLevel(l -> {
			if (l.getNumber() == number) {
				level[0] = l;
			}
		});
		// Collects the words for which isSolved() returns true; only these are opened.
		final List<WordInfo> board = new ArrayList<WordInfo>();
		level[0].forEachWord(w -> {
			if (w.isSolved()) {
				board.add(w);
			}
		});
		// Stops as soon as the status compares at or above the target, so the result depends on
		// LevelStatus's declared order. A level already at or past the target opens nothing, and
		// if the words run out first the status stays below it.
		for (int i = 0; i < board.size() && level[0].getStatus().compareTo(status) < 0; i++) {
			game.openWord(level[0], board.get(i));
		}
	}
}
