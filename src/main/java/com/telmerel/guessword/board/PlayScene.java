/*
 * Runs the play screen: initialize builds the sprites, the word board, eight letter tiles, the
 * letter row and the HUD, then shows the selected level through showWord, which rebuilds the board
 * only when the level changes. Taps reach the scene through TileSelectHandler and
 * LetterClickHandler, which read and write its package-visible fields and call back into it.
 * checkAnswer and onTileSelected update the game, score, hint count and HUD, then call
 * checkProgress. Help state moves through changeHelpState and is saved in shared preferences,
 * while short messages start messageTimer so the elapsed-time method clears them. Positions come
 * from getters scaled by GameConfig, many moved up by 80 units when hasNoAds is true; onMessage
 * reapplies them after a purchase, and update moves between levels on LevelPanel events.
 */
package com.telmerel.guessword.board;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.NotificationCreator;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.ads.AdManager;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SoundPlayer;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.core.TextLayout;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.dialogs.BaseScene;
import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.game.LevelInfo;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.game.WordInfo;
import com.telmerel.guessword.layout.ScrollableItemsLayer;
import com.telmerel.guessword.layout.ToggleSprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import org.andengine.c.e.a_2;

public class PlayScene extends BaseScene implements Observer, org.andengine.b.b.b.a, org.andengine.c.c.c {
	/**
	 * Shows game.getOpenedLettersCount(), which is set again after every hint, answer or purchase
	 * that can change it.
	 */
	CounterButton hintBar;
	public HintBalloon helpPanel;
	LevelPanel hud;
	
	/**
	 * Zero means no message is being timed; a positive value is 0.001 plus the seconds since the
	 * message was shown.
	 */
	float messageTimer;
	protected ToggleSprite pauseButton;
	MainActivity activity;
	GameApi game;
	WordGrid wordBoard;
	ScrollableItemsLayer answerBoard;
	SoundPlayer soundPlayer;
	private ToggleSprite mascot;
	private a_2 hatSprite;
	LevelInfo currentLevel;
	/**
	 * Always eight tiles, built in initialize; fillLetters uses the first letters.length() of them
	 * and leaves the rest without a listener.
	 */
	private LetterButton[] letterTiles;
	private int wordLength;
	LetterRow lettersRow;
	/**
	 * Row last tapped outside SELECT_WORD mode, set by TileSelectHandler and reset to null by
	 * clearSelection.
	 */
	WordRow pendingRow;

	/**
	 * Set in initialize; update drops LevelPanel events that arrive less than 1000 ms after it.
	 */
	long startTime;
	private Random random = new Random();
	private a_2 backgroundSprite;

	/**
	 * Reused buffer for the current level's words, filled by wordCollector in showWord and passed
	 * again to setup by relayout and onMessage.
	 */
	List wordList = new ArrayList(32);

	
	private org.andengine.c.b.a_2 banner;

	/**
	 * Given to WordGrid in initialize, so row taps reach TileSelectHandler.
	 */
	TargetListener tileListener = new TileSelectHandler(this);
	
	/**
	 * Sizes scaled by Math.min of the two axis factors grow by the same amount on both axes; sizes
	 * scaled by one axis follow that axis alone.
	 */
	public static float getButtonHeight() {
		return 86 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getFlagX() {
		if (GameConfig.isEnabled()) return 420 * GameConfig.getScaleX();
		return 390 * GameConfig.getScaleX();
	}

	/**
	 * 48 and 64 keep the same 0.75 ratio that getScaleFactor returns; getFlagHeight does the same
	 * with 75 and 100.
	 */
	public static float getFlagWidth() {
		if (GameConfig.isEnabled()) return 48 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
		return 64 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getFlagHeight() {
		if (GameConfig.isEnabled()) {
			return 75 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
		}
		return 100 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	/**
	 * Eight cells across the 480-unit width, so each is 60 units, the width used for the eight
	 * letter tiles.
	 */
	public static float getBoardCellWidth() {
		return 480 * GameConfig.getScaleX() / 8;
	}
	
	public static float getLetterBarHeight() {
		return 70 * GameConfig.getScaleY(); 
	}

	public static float getPanelHeight() {
		return 119 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getBottomPanelHeight() {
		return 104 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}


	public static float getScaleFactor() {
		return GameConfig.isEnabled() ? 0.75f : 1.0f;
	}

	public static float getStarsX() {
		return 292 * GameConfig.getScaleX();
	}

	public static float getBackgroundHeight() {
		return 960 * Math.max(GameConfig.getScaleX(), GameConfig.getScaleY());
	}
	
	public static float getBackgroundWidth() {
		return 590 * Math.max(GameConfig.getScaleX(), GameConfig.getScaleY());
	}
	
	public static float getButtonWidth() {
		return 68 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getPauseButtonSize() {
		return 76 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getHintButtonSize() {
		return getPanelHeight() * 0.60f;
	}

	public static float getCellHeight() {
		return getBoardCellWidth() * 0.74f;
	}

	/**
	 * Codes rise with progress, so checkProgress can compare them with the HUD count using <;
	 * unlisted statuses give 0, below which no count of zero or more falls.
	 */
	private static int stateToCode(final LevelStatus state) {
		switch (state) {
			case STARTED:
				return 1;
			case ALLOW_NEXT:
				return 2;
			case FINISHED:
				return 3;
			default:
				return 0;
		}
	}

	/**
	 * A null level is ignored. Showing the level already in currentLevel only clears entered
	 * letters and reshuffles the tiles; a different level also resets HUD, board and arrows.
	 */
	private void showWord(final LevelInfo levelInfo) {
		if (levelInfo == null) return;
		// Reloads the interstitial one level before trackRoundEnd shows it: at level 4, (4 + 1) %
		// 5 == 0 reloads, and moving to level 5 gives 5 % 5 == 0 there. The number is read from
		// the selected level, not from levelInfo.
		if ((game.getSelectedLevel().getNumber() + 1) % 5 == 0) {
			AdManager.getInstance(activity).reloadInterstitial(); 
		}
		if (levelInfo.equals(currentLevel)) {
			resetSelection();
			fillLetters(levelInfo.getLetters());			
			return;
		}
		// Set before the layout below, because checkProgress and the tap handlers read
		// currentLevel.
		currentLevel = levelInfo;
		wordLength = levelInfo.getLetters().length();
		clearSelection();
		// Layout the elements.
		backgroundSprite.a_(
			-TextLayout.spreadSpacing(backgroundSprite.b_(), (game.getSelectedLevel().getNumber() - 1) / 9,
					game.getLevelCount() / 9),
			backgroundSprite.af());
		hud.setLevel(levelInfo.getNumber());
		hud.setCounterValue(game.getOverallScore());
		hintBar.setCount(game.getOpenedLettersCount());
		resetSelection();
		fillLetters(levelInfo.getLetters());
		// One slot per letter of the level, from wordLength.
		lettersRow.setSlotCount(wordLength);
		authorsLetter.a_(false);
		// wordList is emptied before forEachWord runs with wordCollector, so setup receives only this
		// level's list.
		wordList.clear();
		levelInfo.forEachWord(wordCollector);
		wordBoard.setup(getRowCount(), wordList);
		answerBoard.bind(wordBoard, getBoardY(), wordBoard.c_());
		// The HUD count starts equal to the status code, so a later checkProgress only acts once
		// the status code rises above it.
		hud.setAnswerCount(stateToCode(levelInfo.getStatus()));
		hud.getRightArrow().setEnabled(levelInfo.getStatus().isCompleted());
		// The left arrow is enabled only when the game has a level before this one.
		hud.getLeftArrow().setEnabled(game.getPreviousLevel(levelInfo) !=  null);
		hud.refresh();
	}

	// Checks a guessed word (or typed text) and updates the score and messages.
	boolean checkAnswer(LevelInfo level, WordInfo word, String text) {
		// Returns true only when openWord or submitWord accepts; on the typed-text path a false
		// isWordCorrect returns false at once, with no rejection message and no timer.
		boolean result = false;
		if (level != null) {
			clearSelection();
			int oldScore = game.getOverallScore();
			// Reward mode 1 turns double reward on; it is set before openWord or submitWord run
			// for this answer.
			game.setDoubleReward(NotificationCreator.getRewardMode(activity) == 1);
			boolean accepted;
			if (word != null) {
				// A given word counts as accepted when openWord returns non-null.
				accepted = game.openWord(level, word) != null;
			} else {
				if (!game.isWordCorrect(level, text)) {
					return result;
				}
				accepted = game.submitWord(level, text);
			}
			if (accepted) {
				// A word that was already hinted is accepted silently, without the "accepted"
				// message.
				if (word != null && word.isHinted()) {
					resetSelection();
				} else {
					helpPanel.setHintText(activity.getResources().getString(StringRes.word_accepted));
					resetSelection();
					// Starts the message timer from a value just above 0, so the elapsed-time
					// method begins counting it.
					messageTimer = 0.001f;
				}
				hud.setCounterValue(game.getOverallScore());
				checkProgress();
				// oldScore was read before scoring, so this is the gain from this answer alone,
				// for example 120 to 135 shows 15.
				hud.showScoreGain(game.getOverallScore() - oldScore);
				hud.getRightArrow().setEnabled(level.getStatus().isCompleted());
				hintBar.setCount(game.getOpenedLettersCount());
				result = true;
			} else {
				helpPanel.setHintText(activity.getResources().getString(StringRes.word_rejected));
				resetSelection();
				messageTimer = 0.001f;
			}
		}
		return result;
	}

	/**
	 * With no ads the board starts 80 units higher; together with getBoardHeight its bottom stays
	 * at 666 in both cases (90 + 576 and 170 + 496), where initialize places the banner.
	 */
	private float getBoardY() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 90 * GameConfig.getScaleY();
		return 170 * GameConfig.getScaleY();
	}

	/**
	 * Rows come in pairs: 16 when GameConfig.isEnabled(), else 12 with no ads and 10 with ads.
	 */
	private int getRowCount() {
		if (GameConfig.isEnabled()) return 8 * 2;
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 6 * 2;							
		return 5 * 2;
	}
	
	private float getBoardHeight() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 576 * GameConfig.getScaleY();
		return 496 * GameConfig.getScaleY();
	}

	private static float getMascotY() {
		if (GameConfig.isEnabled()) return 540 * GameConfig.getScaleY();
		return 498 * GameConfig.getScaleY();
	}

	private static float getBalloonY() {
		// In the holiday season the balloon sits 34 scaled units above the mascot.
		if (TextLayout.isHolidaySeason()) return getMascotY() - 34 * GameConfig.getScaleY();
		return getMascotY();
	}

	private static float getBalloonWidth() {
		return 300 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	private static float getBalloonHeight() {
		return 300 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	private static float getHintBarX() {
		// (4 - 3) is 1, so this adds 60 * 0.65 * 2 = 78 min-scaled units to the pause button X;
		// with both scales 1 that is 31 + 78 + 78 = 187.
		return getPauseButtonX() + getPauseIconSize() * (4 - 3) * 0.65f * 2;
	}
	
	private float getBackgroundY() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 90 * GameConfig.getScaleY();
		return 170 * GameConfig.getScaleY();
	}

	private float getHintBarY() {
		// Lifted by a tenth of the pause button size, 7.6 units at scale 1.
		return getPauseButtonY() - getPauseButtonSize() * 0.10f;
	}
	
	private static float getAuthorsLetterX() {
		return 330 * GameConfig.getScaleX() * 0.99f - getPanelHeight() * 0.6f;
	}
	
	private static float getAuthorsLetterY() {
		return getMascotY() + getBottomPanelHeight() * 0.70f;
	}

	ToggleSprite authorsLetter;
	/**
	 * Passed to levelInfo.forEachWord in showWord to fill wordList.
	 */
	private final WordAddListener wordCollector = new WordAddListener(this);
	
	private static float getPauseButtonX() {
		return 31 * GameConfig.getScaleX() + getPauseIconSize() * (4 - 3) * 0.65f * 2; 
	}

	private static float getHatX() {
		return 330 * GameConfig.getScaleX() + getHatWidth() / 10.2f;
	}

	private static float getHatY() {
		return getMascotY() - getButtonHeight() / 1.56f;
	}

	/**
	 * Compares the HUD's answer count with the status code. For example, FINISHED gives 3, so a
	 * count of 2 passes 3 to AnswerCountCallback; an equal or higher count does nothing.
	 */
	final void checkProgress() {
		// Needs currentLevel set by showWord; with no level shown, this line throws
		// NullPointerException.
		int statusCode = stateToCode(currentLevel.getStatus());
		if (hud.getAnswerCount() < statusCode) {	
			a((org.andengine.b.b.c) new org.andengine.b.b.b.b(1, new AnswerCountCallback(this, statusCode)));
		}
	}

	private float getPauseButtonY() {
		// Like the other Y getters with a no-ads branch, the value drops by 80 scaled units
		// without ads: 95 becomes 15.
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 15 * GameConfig.getScaleY();
		return 95 * GameConfig.getScaleY();
	}
	
	private static float getPauseIconSize() {
		return 60 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

    public final MainActivity getActivity() {
    	return activity;
    }
    
	/**
	 * Before initialize helpPanel is null and only pendingRow is cleared. Each changeHelpState
	 * call moves on only from its own old mode, so at most one of the two takes effect.
	 */
	public final void clearSelection() {
		if (helpPanel != null) {
			helpPanel.resetHint();
			changeHelpState(HelpType.SELECT_WORD, HelpType.NO_HELP);
			changeHelpState(HelpType.TIPS_HELP, HelpType.NO_HELP);
		}
		pendingRow = null;
	}

	public static float getHatWidth() {
		return 124 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	// Horizontal position of a text centred on the flag, in the monospace font.
	public static float getTextX(String text) {
		// Spacing is 4 at scale factor 1 and about 5.33 at 0.75; padding is then 4 or 0.7 * 5.33 ≈
		// 3.73, times scaleX.
		float spacing = 4.0f / getScaleFactor();
		float padding = (GameConfig.isEnabled() ? 0.7f : 1.0f) * spacing * GameConfig.getScaleX();
		float left = getFlagX();
		float x = (getFlagWidth() - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), text) - padding) / 2.0f + left;
		// A lone "1" is placed 1% closer to 0 than the computed x.
		return text.equals("1") ? (float) (x * 0.99) : x;
	}

    public final void scheduleShowTips() {
        a((org.andengine.b.b.c) new org.andengine.b.b.b.b(0.7f, new TipsMessageCallback(this)));
    }

    public final void scheduleShowSendTip() {
        a((org.andengine.b.b.c) new org.andengine.b.b.b.b(0.7f, new SendTipCallback(this)));
    }

	private void fillLetters(String letters) {
		// More than eight letters would run past the eight tiles. An empty string fails too,
		// because Random.nextInt(0) throws IllegalArgumentException.
		if (letters.length() > 8) throw new IllegalArgumentException("Too many letters");
		final StringBuilder shuffled = new StringBuilder(letters);
		// Shuffle letters.
		for (int n = 0; n < 5; n++) {
			int first = random.nextInt(shuffled.length());
			int second = random.nextInt(shuffled.length());
			final char tmp = shuffled.charAt(first);
			shuffled.setCharAt(first, shuffled.charAt(second));
			shuffled.setCharAt(second, tmp);			
		}
		// Add letters to tiles.
		for (int i = 0; i < shuffled.length(); i++) {
			letterTiles[i].setLetter(shuffled.charAt(i));
			letterTiles[i].a_(true);
			// Every used tile shares tileClickListener, so its taps reach LetterClickHandler.
			letterTiles[i].setListener(tileClickListener);	
		}
		// Tiles past the word lose their listener; a six-letter word leaves tiles 6 and 7 without
		// one.
		for (int i = shuffled.length(); i < 8; i++) {
			letterTiles[i].a_(false);
			letterTiles[i].setListener(null);
		}
	}

	void showEnteredWordMessage() {
		// The word_entered string is filled with the row's current word.
		String message = String.format(activity.getResources().getString(StringRes.word_entered), lettersRow.getWord());
		helpPanel.setHintText(message);
		messageTimer = 0.001f;
	}

	// Shows the tip about sending words only once.
	void showSendWordTip() {
		// The flag is written with commit before the tip is shown, so it is saved even if nothing
		// else runs. Unlike the other messages, this one does not start messageTimer.
		SharedPreferences settings = activity.getSharedPreferences("send_word_tip", 0);
		if (!settings.getBoolean("dontshowagain", false)) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("dontshowagain", true);
			editor.commit();
			helpPanel.setHintText(activity.getResources().getString(StringRes.send_word_tip));
		}
	}

	void showHelpMessage() {
		helpPanel.setHintText(activity.getResources().getString(StringRes.help_message));
		messageTimer = 0.001f;
	}

	void showTipsMessage() {
		helpPanel.setHintText(activity.getResources().getString(StringRes.tips_message));
		messageTimer = 0.001f;
	}

	public static float getBottomBarMaxY() {
		return 660 * GameConfig.getScaleY();
	}

	public static float getRightArrowX() {
		return 401 * GameConfig.getScaleX();
	}

	public static float getIconSize() {
		return 60 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getRightArrowHeight() {
		return 60 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getLeftArrowHeight() {
		return 60 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getLeftArrowWidth() {
		return 60 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}

	public static float getCounterX() {
		return 401 * GameConfig.getScaleX() * 0.9f;
	}

	public static float getMultiplierX() {
		return 401 * GameConfig.getScaleX() * 0.93f;
	}

	public static float getBonusX() {
		return getCounterX() * 0.995f;
	}

	public static float getMarginX() {
		return 31 * GameConfig.getScaleX();
	}
	
	public static float getZeroOffsetX() {
		return 0 * GameConfig.getScaleX();
	}
	
	public static float getHeaderWidth() {
		return 480 * GameConfig.getScaleX();
	}

	public static float getHeaderHeight() {
		return 170 * GameConfig.getScaleY();
	}
	
	public final float getFlagY() {
		return getBackgroundY();
	}

	public final float getStarsY() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 52 * GameConfig.getScaleY();
		return 132 * GameConfig.getScaleY(); 
	}
	
	public final float getRightArrowY() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 15 * GameConfig.getScaleY();
		return 95 * GameConfig.getScaleY();
	}
	
	public final float getLeftArrowY() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 10 * GameConfig.getScaleY();
		return 80 * GameConfig.getScaleY();
	}

	public final float getBonusY() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 15 * GameConfig.getScaleY();
		return 95 * GameConfig.getScaleY();
	}

	public final float getCounterY() {
		return getRightArrowY() + getRightArrowHeight() * 0.34F; 
	}

	public final float getHudOffsetY() {
		if (PurchaseManager.getInstance().hasNoAds(activity)) return 2;
		return 72 * GameConfig.getScaleY();
	}

	public final float getMultiplierY() { 
		if (PurchaseManager.getInstance().hasNoAds(activity)) return -80 * GameConfig.getScaleY();
		return 0 * GameConfig.getScaleY();
	}

	@Override
	public final void handleBackKey(final int keyCode, final KeyEvent event) {
	}

	public float cachedLayoutHeight = 0;

	public final float getLevelTextY() {
		// Zero marks "not yet computed"; the first result is stored and returned by every later
		// call.
		if (cachedLayoutHeight == 0) {
			if (PurchaseManager.getInstance().hasNoAds(activity)) {
				if (GameConfig.isEnabled()) {
					cachedLayoutHeight = 94 * GameConfig.getScaleY();
				} else {
					cachedLayoutHeight = 104 * GameConfig.getScaleY();					
				}
			} else {
				if (GameConfig.isEnabled()) {
					cachedLayoutHeight = 174 * GameConfig.getScaleY();
				} else {
					cachedLayoutHeight = 184 * GameConfig.getScaleY();					
				}
			}			
		}
		return cachedLayoutHeight;
	}

	/**
	 * Reapplies board, help panel, mascot, hat and letter positions from the getters and rebuilds
	 * the board from the current wordList.
	 */
	public final void relayout() {
		wordBoard.a_(GameConfig.getScaleX() * 0, getBoardY());
		wordBoard.e(getBoardHeight());
		answerBoard.a_(GameConfig.getScaleX() * 0, getBoardY());
		answerBoard.e(getBoardHeight());
		wordBoard.setup(getRowCount(), wordList);
		answerBoard.bind(wordBoard, getBoardY(), wordBoard.c_());
		hud.reset();
		helpPanel.a_(GameConfig.getScaleX() * 450, getBalloonY());
		helpPanel.m(getBalloonWidth());
		helpPanel.e(getBalloonHeight());
		helpPanel.setBounds(GameConfig.getScaleX() * 450, getBalloonY(), getBalloonWidth(), getBalloonHeight());
		helpPanel.applyTarget();
		mascot.a_(330 * GameConfig.getScaleX(), getMascotY());
		mascot.m(getPanelHeight());
		mascot.e(getBottomPanelHeight());
		hatSprite.a_(getHatX(), getHatY());
		authorsLetter.a_(getAuthorsLetterX(), getAuthorsLetterY());
	}
	
	@Override
	public final void initialize(MainActivity activity, GameApi game, PausableEngine mEngine, GameDatabase db) {
		// update compares against this time to drop early LevelPanel events.
		startTime = System.currentTimeMillis();
		this.activity = activity;
		this.game = game;

		messageTimer = 0;
		a(this);
		soundPlayer = SoundPlayer.getInstance(activity.getApplicationContext());
		ar().a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
        float cellWidth = getBoardCellWidth();
		authorsLetter = new AuthorsLetterSprite(this, getAuthorsLetterX(), getAuthorsLetterY(), 0.60f * getPanelHeight(), 0.74f * cellWidth, SpriteAsset.PLAY_AUTHORS_LETTER.getTextureRegion(), activity.A());
		authorsLetter.a_(false);
		a(authorsLetter);

		pauseButton = new PauseButton(this, getPauseButtonX(), getPauseButtonY(), getPauseIconSize(), Math.min(GameConfig.getScaleX(), GameConfig.getScaleY()) * 60, SpriteAsset.BUTTON_PAUSE_ENABLED.getTextureRegion(), activity.A());
		backgroundSprite = new BackgroundSprite(this, getBackgroundY(), getBackgroundHeight(), getBackgroundWidth(), SpriteAsset.BACKGROUND.getTextureRegion(), activity.A());
		b(backgroundSprite);
		helpPanel = new HintBalloon(450 * GameConfig.getScaleX(), getBalloonY(), getBalloonWidth(), getBalloonHeight(), this, game, activity.A(), this.activity);
		helpPanel.a_(false);

		a(helpPanel);
		// The board gets tileListener here, and wordList is still empty until showWord fills it
		// below.
		wordBoard = new WordGrid(0 * GameConfig.getScaleX(), getBoardY(), 480 * GameConfig.getScaleX(), getBoardHeight(), getRowCount(), wordList, this, tileListener, activity.A());
		b(wordBoard);
		
		mascot = new MascotButton(this, 330 * GameConfig.getScaleX(), getMascotY(), getPanelHeight(), getBottomPanelHeight(),
				SpriteAsset.PLAY_CHUDIK_NEUTRAL.getTextureRegion(),
				SpriteAsset.PLAY_CHUDIK_LUCKY.getTextureRegion(),
				SpriteAsset.PLAY_CHUDIK_SAD.getTextureRegion(), activity.A(),
				game);

		b(mascot);
		a(mascot);
		b(authorsLetter);

		hatSprite = new a_2(getHatX(), getHatY(), getHatWidth(), getButtonHeight(),
				SpriteAsset.PLAY_NEW_YEAR_HAT.getTextureRegion(), activity.A());
		hatSprite.c(true);
		b(hatSprite);
		hatSprite.a_(TextLayout.isHolidaySeason());

		answerBoard = new ScrollableItemsLayer(0 * GameConfig.getScaleX(), getBoardY(), 480 * GameConfig.getScaleX(), getBoardHeight(), this, mEngine, activity.A());

		// The banner starts at 666 scaled units, where the board ends in both ad modes.
		banner = new org.andengine.c.b.a_2(0 * GameConfig.getScaleX(), 666 * GameConfig.getScaleY(), 480 * GameConfig.getScaleX(), 160 * GameConfig.getScaleY(), activity.A());
		banner.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
		banner.c(true);
		b(banner);
		b(answerBoard);
		
		hud = new LevelPanel(this, activity.A(), mEngine);
		// update treats a notification argument of 1 as "next level" and 2 as "previous level".
		hud.addObserver(this);
		hud.getLeftArrow().setEnabled(game.hasPreviousLevel());
		hud.setMultiplierVisible(NotificationCreator.getRewardMode(activity) == 1);

		// Tiles sit side by side from x = 0, each cellWidth wide (60 units at scale 1), so the
		// eight span 480 units at the 730 baseline.
		final float cellHeight = 70 * GameConfig.getScaleY();
		float charY = 730 * GameConfig.getScaleY();
		float x = 0;
		letterTiles = new LetterButton[8];
		for (int i = 0; i < 8; i++) {
			letterTiles[i] = new LetterButton(x, charY, cellWidth, cellHeight, activity.A());
			b(letterTiles[i]);
			a(letterTiles[i]);
			x += cellWidth;
		}

		lettersRow = new LetterRow(this, activity.A());
		// The row shares tileClickListener, so slot taps reach the LetterSlot branch of
		// LetterClickHandler.
		lettersRow.setListener(tileClickListener);
		hintBar = new HelpButton(this, getHintBarX(), getHintBarY(), getButtonWidth(), getPauseButtonSize(), activity.A(), game);

		hintBar.setCount(game.getOpenedLettersCount());
		hintBar.a_(!GameConfig.isFlagged());
		b(hintBar);
		a(hintBar);
		// Without a current level the board stays empty until refresh runs.
		if (game.hasCurrentLevel()) {
			showWord(game.getSelectedLevel());
		}
		wordBoard.c(false);
		a(pauseButton);
		b(pauseButton);

		b(helpPanel);
		
		a(answerBoard);
		
		// With no saved key the first run starts in LETTERS_HELP; later values are written by
		// changeHelpState.
		final SharedPreferences settings = this.activity.getSharedPreferences("playhelpstate", 0);
		HelpType helpType = HelpType.NO_HELP;
		try {
			helpType = HelpType.valueOf(settings.getString("state", HelpType.LETTERS_HELP.name()));
		} catch (IllegalArgumentException e) {
			// An unknown saved state falls back to no help.
		}
		helpPanel.setHelpMode(helpType);
		helpPanel.applyHelpMode();
	}

	/**
	 * Moves to newMode only when the panel is in oldMode, but LETTERS_HELP is always applied. The
	 * mode is saved with commit before the panel applies it. Example: SELECT_WORD to NO_HELP does
	 * nothing while the panel is in TIPS_HELP.
	 */
	public final void changeHelpState(HelpType oldMode, HelpType newMode) {
		if (helpPanel.getHelpMode() == oldMode || newMode == HelpType.LETTERS_HELP) {
			helpPanel.setHelpMode(newMode);
			SharedPreferences settings = activity.getSharedPreferences("playhelpstate", 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("state", helpPanel.getHelpMode().name());
			editor.commit();
			helpPanel.applyHelpMode();
		}
	}

	@Override
	protected final void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Clear a shown message two seconds later.
		if (messageTimer > 0) {
			// Counting starts at 0.001, so with 0.5-second steps the total reaches 0.001 + 4 × 0.5
			// = 2.001 and the message is cleared on the fourth step.
			messageTimer += pSecondsElapsed;
			if (messageTimer > 2) {
				clearSelection();
				messageTimer = 0;
			}		
		}
	}

	/**
	 * With no hints left, this opens the answering flow instead. A null tile or an opened word
	 * spends nothing.
	 */
	public final void onTileSelected(WordRow row) {
        authorsLetter.a_(false);
		// After revealHint, the hint count, row, progress, right arrow and score are all read
		// again from game.
		if (game.getOpenedLettersCount() > 0) {
			if (row != null && !row.getWord().isOpened()) { 
				// Sound 4 plays only when a hint is actually spent.
				soundPlayer.playSound(4);
				game.revealHint(row.getWord());
				hintBar.setCount(game.getOpenedLettersCount());
				row.setWord(row.getWord());
				helpPanel.applyTarget();
				checkProgress();
				hud.getRightArrow().setEnabled(currentLevel.getStatus().isCompleted());
				hud.setCounterValue(game.getOverallScore());
			}
		} else {
			((GameScene) Screen.DIALOGS.getScreen()).startAnswering();			 
		}
	}

	@Override
	public final void onMessage(String action) {
		if (action.equals(Product.NO_ADS.getSku()) || 
		    action.equals(Product.NO_ADS_PLUS.getSku())) {
			// After a no-ads purchase each getter takes its hasNoAds branch, so the pause button,
			// board, background and hint bar move up 80 scaled units and the board gains that
			// height.
			pauseButton.a_(getPauseButtonX(), getPauseButtonY());
			hud.refresh();
			wordBoard.a_(0 * GameConfig.getScaleX(), getBoardY());
			wordBoard.e(getBoardHeight());					
			answerBoard.a_(0 * GameConfig.getScaleX(), getBoardY());
			answerBoard.e(getBoardHeight());
			wordBoard.setup(getRowCount(), wordList);
			answerBoard.bind(wordBoard, getBoardY(), wordBoard.c_());
			backgroundSprite.a_(0, getBackgroundY());	
			hintBar.a_(getHintBarX(), getHintBarY());
			hintBar.setCount(game.getOpenedLettersCount());
			helpPanel.applyTarget();
		} else if (action.equals(Product.SMALL.getSku()) ||
				action.equals(Product.MEDIUM.getSku()) ||
				action.equals(Product.BIG.getSku())) {
			// Coin packs only change the hint count and the help panel target; positions stay as
			// they are.
			hintBar.setCount(game.getOpenedLettersCount());
			helpPanel.applyTarget();		
			// Only MEDIUM also shows the extended mode, which MainActivity turns on only when the
			// medium pack was bought.
			if (action.equals(Product.MEDIUM.getSku())) {
				hud.setMultiplierVisible(NotificationCreator.getRewardMode(activity) == 1);
			}
		}
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		hud.a(pTimerHandler);
		answerBoard.a(pTimerHandler);
	}

	@Override
	public final boolean a_(org.andengine.input.a.a_2 pTouchEvent) {
		return false;
	}

	private SelectListener tileClickListener = new LetterClickHandler(this);
	
	@Override
	public final void refresh() {
		// game is null until initialize, so a refresh before that does nothing.
		if (game != null) {
			showWord(game.getSelectedLevel());
		}
	}

	public final void resetHud() {
		hud.refresh();
	}

	public final void refreshHintCount() {
		hintBar.setCount(game.getOpenedLettersCount()); 
	}

	public final void trackRoundEnd() {
		// Shows an interstitial on each fifth level number, such as 5, 10 and 15; a null selected
		// level is skipped.
		if (game.getSelectedLevel() != null) {
			if (game.getSelectedLevel().getNumber() % 5 == 0) {
				AdManager.getInstance(activity).showInterstitial();
			}
		}
	}

	@Override
	public void update(Observable o, Object arg) {
		// Ignore events right after the scene was set up.
		if (System.currentTimeMillis() - startTime < 1000) return;
		if (o instanceof LevelPanel) {
			// arg must be a non-null Integer; 1 moves forward, 2 moves back and other values are
			// ignored.
			switch ((Integer) arg) {
				case 1:
					clearSelection();
					// If moving fails, the about dialog opens when the last level was reached and
					// the help dialog opens when it was not. Nothing opens while a next level
					// still exists.
					if (!game.moveToNextLevel()) {
						if (!game.hasNextLevel()) {
							if (game.isLastLevelReached()) {
								((GameScene) Screen.DIALOGS.getScreen()).showAboutDialog();
							} else {
								((GameScene) Screen.DIALOGS.getScreen()).showHelpDialog();
							}
						} 
						break;
					}
					showWord(game.getSelectedLevel());
					trackRoundEnd();

					break;
				case 2:
					clearSelection();
					if (game.hasPreviousLevel()) {
						// The level is shown again only if the move succeeds.
						if (game.moveToPreviousLevel()) {
							showWord(game.getSelectedLevel());
						}
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Clears the letter row and deselects all eight tiles, including tiles the current word does
	 * not use.
	 */
	final void resetSelection() {
		authorsLetter.a_(false);
		lettersRow.clear();
		for (int i = 0; i < letterTiles.length; i++) {
			letterTiles[i].setSelected(false);
		}

	}
}
