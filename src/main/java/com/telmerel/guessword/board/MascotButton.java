/*
 * Turns a tap on the mascot into an answer check. Three looks share the same area: the neutral
 * onSprite from ToggleSprite and two hidden children. showLook makes exactly one of them visible.
 * A press resets the look to neutral. A release reads lettersRow, asks PlayScene.checkAnswer,
 * updates the word list and may schedule DialogOpenListener on a 1.5-second timer.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.game.LevelInfo;
import com.telmerel.guessword.game.WordInfo;
import com.telmerel.guessword.layout.ToggleSprite;

import org.andengine.c.e.a_2;

/**
 * The mascot. Tapping it checks the letters typed for the level on the board: an accepted word
 * gives the lucky look, anything else the sad one, and the next press brings back the neutral
 * look. The word that makes the level completed opens the next dialog shortly after. The first
 * check also moves the tutorial from KOLOBOK_HELP on to TIPS_HELP.
 */
final class MascotButton extends ToggleSprite {
	final PlayScene playScene;
	private final a_2 luckySprite;
	private final a_2 sadSprite;

	/**
	 * The level is read from the board (playScene.currentLevel), the level the letters were typed
	 * for.
	 */
	MascotButton(PlayScene playScene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c neutralTexture,
			org.andengine.opengl.c.c.c luckyTexture,
			org.andengine.opengl.c.c.c sadTexture,
			org.andengine.opengl.d.e vbo, GameApi game) {
		super(x, y, width, height, neutralTexture, null, vbo);
		this.playScene = playScene;
		// Both extra looks sit at (0, 0) with the button's own size, so they cover exactly the
		// neutral look's area.
		luckySprite = new a_2(0, 0, width, height, luckyTexture, vbo);
		luckySprite.aa();
		luckySprite.a_(false);
		b(luckySprite);
		sadSprite = new a_2(0, 0, width, height, sadTexture, vbo);
		sadSprite.aa();
		sadSprite.a_(false);
		b(sadSprite);
	}

	/**
	 * Shows one of the three looks; null means the neutral one.
	 */
	private void showLook(a_2 look) {
		// Each call makes exactly one of the three visible; passing null selects onSprite.
		onSprite.a_(look == null);
		luckySprite.a_(look == luckySprite);
		sadSprite.a_(look == sadSprite);
	}

	@Override
	public final void onPress() {
		super.onPress();
		showLook(null);
	}

	@Override
	public final void onRelease() {
		super.onRelease();
		final LevelInfo level = playScene.currentLevel;
		// With no level on the board, a release does nothing beyond the base ToggleSprite release.
		if (level == null) {
			return;
		}
		final String text = playScene.lettersRow.getWord();
		// An empty word shows help instead of counting as wrong, so the sad look and the tutorial
		// step are both skipped.
		if (text.length() == 0) {
			playScene.showHelpMessage();
			return;
		}
		// Read before checkAnswer, so that only the change from not completed to completed
		// schedules the dialog. A word accepted on an already completed level does not.
		final boolean wasCompleted = level.getStatus().isCompleted();
		// A word of the level goes in as that word (null for any other text).
		final WordInfo word = level.getWord(text);
		if (playScene.checkAnswer(level, word, text)) {
			showLook(luckySprite);
			// The opened word shows its letters in the list, scrolled into view.
			final WordRow row = word == null ? null : playScene.wordBoard.findCell(word);
			if (row != null) {
				row.refresh();
				playScene.answerBoard.scrollToItem(row, null);
			}
			if (!wasCompleted && level.getStatus().isCompleted()) {
				// Registered on the scene; the cast skips PlayScene's own timer callback a(TimerHandler).
				playScene.a((org.andengine.b.b.c) new org.andengine.b.b.b.b(1.5f, new DialogOpenListener(this)));
			}
		} else {
			showLook(sadSprite);
			// Only text the game does not know keeps the typed letters; it is rejected too.
			if (playScene.lettersRow.getWord().length() > 0) {
				playScene.helpPanel.setHintText(playScene.activity.getResources().getString(StringRes.word_rejected));
				playScene.messageTimer = 0.001f;
			}
		}
		// Checked after either branch, so a wrong answer also moves the tutorial on. Resetting
		// messageTimer here overrides the value the rejection branch may have set.
		if (playScene.helpPanel.getHelpMode() == HelpType.KOLOBOK_HELP) {
			playScene.changeHelpState(HelpType.KOLOBOK_HELP, HelpType.TIPS_HELP);
			// Messages are not shown in KOLOBOK_HELP, so their timer must not clear the tips help.
			playScene.messageTimer = 0;
		}
	}
}
