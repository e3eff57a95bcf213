/*
 * Builds and drives a game scene's overlay layer. initialize creates every dialog, popup, answer
 * button and the close button, sizes them in a 480 by 800 layout scaled by GameConfig, and passes
 * each to b after calling a_(false) on it. Paired show and hide methods then call a_ on one dialog
 * together with balloon and chudik, while showOverlay and restoreDefaults switch flags on the
 * scene itself and on Screen.current().getScreen(). showPlayScreen runs every hide path at once,
 * and both the back key and the coordinate callback lead there. The answer buttons are laid out
 * from a state derived from billing readiness, the no-ads purchase and elapsed game time.
 */
package com.telmerel.guessword.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.layout.DialogPanel;
import com.telmerel.guessword.layout.ButtonDialog;
import com.telmerel.guessword.layout.PulseIndicator;
import com.telmerel.guessword.layout.ToggleSprite;
import com.telmerel.guessword.layout.WrappedText;

import org.andengine.input.a.b.b;

public final class GameScene extends BaseScene implements org.andengine.input.a.b.c {

	protected org.andengine.c.b.a_2 background;
	protected org.andengine.c.e.a_2 chudik;
	protected org.andengine.c.e.a_2 balloon;
	
	protected ButtonDialog nextDialog;
	protected ButtonDialog exitDialog;
	protected ButtonDialog helpDialog;
	protected ButtonDialog aboutDialog;
	protected ButtonDialog noticeDialog;
	protected ButtonDialog lifeDialog;
	protected ButtonDialog signInDialog;
	protected ButtonDialog confirmDialog;
	protected WrappedText titleText;
	protected WrappedText hintDialog;
	
	protected PulseIndicator pageIndicator;
	
	protected ToggleSprite smallAnswers;
	protected ToggleSprite mediumAnswers;
	protected ToggleSprite bigAnswers;
	protected ToggleSprite noAdsAnswers;
	
	protected ToggleSprite closeButton;
	protected ToggleSprite basketButton;
	
	protected DialogPanel settingsPopup;
	protected DialogPanel mainMenuPopup;
	
	/**
	 * Supplies getElapsedTime, which getAnswerState compares with GameConfig.timeoutMs.
	 */
	protected GameApi sceneManager;
	
	protected MainActivity activity;
	
	/**
	 * Set true only as the last step of initialize; handleBackKey checks it so that a back press
	 * arriving earlier cannot reach showPlayScreen, which dereferences fields that initialize
	 * creates.
	 */
	protected boolean isReady;
	
	protected b listener;
	
	public GameScene() {
		
	}
	
	/**
	 * Dialog sizes scale each axis on its own, so with scaleX 1.5 and scaleY 2 the dialog is 570
	 * by 760 and no longer square.
	 */
	public static float getDialogWidth() {
		return 380 * GameConfig.getScaleX();
	}
	
	public static float getDialogHeight() {
		return 380 * GameConfig.getScaleY(); 
	}
	
	/**
	 * Uses the smaller of the two scales, so the indicator stays square, and Math.round gives a
	 * whole number: a scale of 0.73 gives round(131.4) = 131.
	 */
	public static float getPageWidth() {
		return Math.round(180 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY()));
	}
	
	public static float getPageHeight() {
		return Math.round(180 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY()));
	}
		
	public static float getTopBarHeight() {		
		return 80 * GameConfig.getScaleY();
	}
	
	public static float getBottomBarHeight() {		
		return 80 * GameConfig.getScaleY();
	}
	
	/**
	 * Centres the answer buttons across the 480-unit width; at scale 1 the width is 336, so x =
	 * (480 - 336) / 2 = 72.
	 */
	private static float getAnswerStartX() {
		return (480 * GameConfig.getScaleX() - getAnswerWidth()) / 2;
	}
	
	/**
	 * Both answer dimensions use the smaller scale, which keeps the 336:140 ratio on screens whose
	 * axes scale differently.
	 */
	public static float getAnswerWidth() {
		return 336 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}
	
	public static float getAnswerHeight() {
		return 140 * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
	}
	
	public static float getSignInWidth() {
		return 200 * GameConfig.getScaleX();
	}
	
	public static float getSignInHeight() {
		return 90 * GameConfig.getScaleY();
	}
	
	/**
	 * Returns 0 while billing is not ready. Once it is ready, the result is 3 if the no-ads
	 * purchase is owned and elapsed time is within GameConfig.timeoutMs, and 0 after that; without
	 * no-ads it is 4 within the timeout and 1 past it. getAnswerY uses the value as the number of
	 * button slots, and startAnswering treats 0 as nothing to place and 3 or more as turning on
	 * the three paid buttons.
	 */
	private int getAnswerState() {
		int answerState = 0;
		if (PurchaseManager.getInstance().isReady()) {
			if (PurchaseManager.getInstance().hasNoAds(activity)) {
				if (sceneManager.getElapsedTime() <= GameConfig.timeoutMs) {
					answerState = 3;
				}
			} else {
				if (sceneManager.getElapsedTime() > GameConfig.timeoutMs) {
					answerState = 1;
				} else {
					answerState = 4;
				}
			}
		} 
		return answerState;
	}
	
	// the answer buttons are stacked with equal gaps between the top and bottom margins
	private float getAnswerY(ToggleSprite button) {
		int index = 0;
		// In state 1 every button gets index 0, so all of them share the single slot; a button
		// that matches none of the four fields also gets index 0.
		if (getAnswerState() != 1 && button != smallAnswers) {
			if (button == mediumAnswers) {
				index = 1;
			} else if (button == bigAnswers) {
				index = 2;
			} else if (button == noAdsAnswers) {
				index = 3;
			}
		}
		// The height left after a 60-unit margin at the top and bottom (2.4 times 50 scaled, 1.2
		// on each side) and after state button heights is split into state + 1 equal gaps, and the
		// top margin is added. At scale 1 in state 4 the gap is (800 - 120 - 560) / 5 = 24.
		float y = (800 * GameConfig.getScaleY() - 2.4f * (GameConfig.getScaleY() * 50) - getAnswerState() * getAnswerHeight()) / (getAnswerState() + 1) * (index + 1)
				+ 1.2f * (GameConfig.getScaleY() * 50);
		// Adds the heights of the buttons above this one. In state 4, indices 0 to 3 land at 84,
		// 248, 412 and 576, and the last button ends at 716, leaving 24 + 60 below it. State 3
		// gives a gap of 65 and y values 125, 330 and 535. State 1 gives a gap of 270 and y 330,
		// which centres the one slot. State 0 gives a gap of 680 and puts index 0 at 740.
		return index * getAnswerHeight() + y;
	}

	/**
	 * Same formula as getPopupWidth; initialize makes the main menu 0.94 times as tall as it is
	 * wide.
	 */
	private static float getMenuPopupWidth() {
		return 480 * GameConfig.getScaleX() * 0.9f;
	}
	
	public static float getPopupWidth() {
		return 480 * GameConfig.getScaleX() * 0.9f;
	}
	
	public static float getPopupHeight() {
		return getPopupWidth() * 0.9f;
	}
	
	/**
	 * At scale 1 the popup width is 432, so info and settings buttons are 432 * 0.9 * 0.22, about
	 * 85.5 units, while getMenuButtonSize gives 432 * 0.94 * 0.24, about 97.5.
	 */
	public static float getInfoButtonSize() {
		return getPopupWidth() * 0.9f * 0.22f;
	}

	public static float getSettingsButtonSize() {
		return getPopupWidth() * 0.9f * 0.22f;
	}
	
	public static float getMenuButtonSize() {
		return getMenuPopupWidth() * 0.94f * 0.24f;
	}
	
	public static float getBasketButtonSize() {
		return getMenuButtonSize();
	}
	
	/**
	 * Passes false to the scene's c, true to its a_, and true to c on
	 * Screen.current().getScreen(); restoreDefaults passes each of them the opposite value. Each
	 * show method in this class is therefore undone by restoreDefaults, reached through a hide
	 * method or showPlayScreen.
	 */
	protected final void showOverlay() {
		c(false);
		a_(true);
		Screen.current().getScreen().c(true);
	}
	
	/**
	 * Every hide method ends here, and showPlayScreen also calls it three times directly, so
	 * repeated calls have to leave the same result as one call.
	 */
	private void restoreDefaults() {
		a_(false);
		c(true);
		Screen.current().getScreen().c(false);
	}
	
	/**
	 * Forwards the per-frame update and its elapsed seconds to the superclass only while Z()
	 * returns true; otherwise the call is dropped.
	 */
	@Override
	protected final void a(final float pSecondsElapsed) {
		if (Z()) {
			super.a(pSecondsElapsed);
		}
	}
	
	/**
	 * Callback from org.andengine.input.a.b.c; every call returns the scene to the play screen,
	 * whatever coordinates it receives.
	 */
	@Override
	public final void a(float pX, float pY) {
		showPlayScreen();
	}

	@Override
	public final void handleBackKey(int keyCode, KeyEvent event) {
		// Only the down action of the back key counts, so the matching up event does not trigger a
		// second showPlayScreen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isReady) { 
				showPlayScreen();
			}
		}		
	}
		
	@Override
	public final void onMessage(String msg) {
		// Only the two no-ads SKUs matter here, because owning one moves getAnswerState from 1 or
		// 4 to 0 or 3 and so changes the layout. msg must not be null, since equals is called on
		// it.
		if (msg.equals(Product.NO_ADS.getSku()) || msg.equals(Product.NO_ADS_PLUS.getSku())) {
			// All four positions are recomputed from the new state, whatever the buttons' current
			// a_ setting.
			smallAnswers.a_(getAnswerStartX(), getAnswerY(smallAnswers));
			mediumAnswers.a_(getAnswerStartX(), getAnswerY(mediumAnswers));
			bigAnswers.a_(getAnswerStartX(), getAnswerY(bigAnswers));
			noAdsAnswers.a_(getAnswerStartX(), getAnswerY(noAdsAnswers));
			// noAdsAnswers receives a_(true) only while no-ads is not owned, and this step runs
			// only when smallAnswers.Z() returns true.
			if (smallAnswers.Z()) {
				noAdsAnswers.a_(!PurchaseManager.getInstance().hasNoAds(activity));
			}
		}
	}
	
	@Override
	public final void refresh() {
	}

	@Override
	public final void initialize(MainActivity activity, GameApi api, PausableEngine engine, GameDatabase db) {
		// activity and sceneManager are assigned before any layout call, because getAnswerY
		// reaches getAnswerState, which reads both.
		this.activity = activity;
		sceneManager = api;
		
		// background
		background = new org.andengine.c.b.a_2(0, 0, 480 * GameConfig.getScaleX(), 800 * GameConfig.getScaleY(),
				activity.A());
		// The background covers the whole scaled 480 by 800 area and is tinted with the
		// GameConfig.darkText colour at alpha 0.8.
		background.b(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue, 0.8f);
		
		b(background);
		
		a_(false);
		
		// balloon
		balloon = new org.andengine.c.e.a_2(60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(),
				getDialogWidth(), getDialogHeight(), SpriteAsset.BALOON.getTextureRegion(),
				activity.A());
		
		balloon.d();
		balloon.aa();
		balloon.a_(false);
		
		b(balloon);

		// chudik
		chudik = new DialogSprite(this,
				50f * GameConfig.getScaleX(), 540f * GameConfig.getScaleY(),
				140f * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY()),
				130f * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY()),
				SpriteAsset.PLAY_CHUDIK_LUCKY.getTextureRegion(), activity.A());
		
		chudik.aa();
		
		chudik.a_(false);
		
		b(chudik);
	
		// popup window
		confirmDialog = new RateAppButton(this, this, 
				60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(), 
				380 * GameConfig.getScaleX(), 260 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.confirmTitle),
				activity.getResources().getString(StringRes.confirmMessage),
				SpriteAsset.DLG_YES_BTN_ENABLED.getTextureRegion(), 
				activity.getResources().getString(StringRes.confirmYes),
				SpriteAsset.DLG_NO_BTN_ENABLED.getTextureRegion(), 
				activity.getResources().getString(StringRes.confirmNo),
				SpriteAsset.DLG_DELAY_BTN_ENABLED.getTextureRegion(),
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				activity.A());
		
		confirmDialog.a_(false);
		
		b(confirmDialog);
		
		// The label follows GameConfig.muted, and GameConfig.isFlagged() replaces either choice.
		String nextLabel = GameConfig.muted ? 
				activity.getResources().getString(StringRes.nextLabelMuted)
				: activity.getResources().getString(StringRes.nextLabelSoundOn);
				
		if (GameConfig.isFlagged())
				nextLabel = activity.getResources().getString(StringRes.nextLabelFlagged);
				
		// The dialogs built here and below share the scaled (60, 100) origin with the balloon, and
		// each show method pairs exactly one of them with the balloon and chudik.
		nextDialog = new ResumeButton(this, this, 
				60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(), 
				380 * GameConfig.getScaleX(), 280 * GameConfig.getScaleY(),
				nextLabel, 
				SpriteAsset.RIGHT_ARROW_BUTTON_ENABLED.getTextureRegion(),	
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				activity.A());

		
		nextDialog.a_(false);
		b(nextDialog);
		
		helpDialog = new RetryButton(this, this, 
				60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(), 
				380 * GameConfig.getScaleX(), 300 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.retryLabel),	 
				SpriteAsset.RIGHT_ARROW_BUTTON_ENABLED.getTextureRegion(),
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				activity.A());

		helpDialog.a_(false);
		b(helpDialog);
		
		exitDialog = new StartGameButton(this, this, 
				60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(), 
				380 * GameConfig.getScaleX(), 260 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.exitTitle),
				activity.getResources().getString(StringRes.exitMessage),
				SpriteAsset.DLG_YES_BTN_ENABLED.getTextureRegion(), 
				activity.getResources().getString(StringRes.exitNo),		 
				SpriteAsset.DLG_NO_BTN_ENABLED.getTextureRegion(),
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				activity.A(), activity);

		exitDialog.a_(false);
		b(exitDialog);
		
		// page indicator

		titleText = new WrappedText(40 * GameConfig.getScaleX(), 560f * GameConfig.getScaleY(),
				400 * GameConfig.getScaleX(), 60 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.titleText),
				Font.MONOSPACE_FONT.getFont(), org.andengine.e.d.a.a, activity.A()); 
		
		titleText.a_(false);
		titleText.c(true);
		b(titleText);
		
		// Centred on both axes: at scale 1 the 180-unit indicator sits at (150, 310).
		pageIndicator = new PulseIndicator((480 * GameConfig.getScaleX() - getPageWidth()) / 2, 
				(800 * GameConfig.getScaleY() - getPageHeight()) / 2, 
				getPageWidth(), getPageHeight(), SpriteAsset.PG_ELEMENT.getTextureRegion(), 
				SpriteAsset.PG_SELECTED_ELEMENT.getTextureRegion(), activity.A());
		
		pageIndicator.a_(false);
		b(pageIndicator);
		
		aboutDialog = new ContinueGameButton(this, this, 
				60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(), 
				390 * GameConfig.getScaleX(), 260 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.aboutTitle),
				activity.getResources().getString(StringRes.aboutMessage),			
				SpriteAsset.DLG_YES_BTN_ENABLED.getTextureRegion(),
				activity.getResources().getString(StringRes.aboutNo),			
				SpriteAsset.DLG_NO_BTN_ENABLED.getTextureRegion(),
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,				
				activity.A(), activity);

		aboutDialog.a_(false);
		b(aboutDialog);
		
		// While each answer button's getAnswerY argument is built, that button's own field is
		// still null, so these starting positions can differ from the real layout. startAnswering
		// and onMessage place the buttons again using the current state.
		smallAnswers = new SmallAnswerButton(this, getAnswerStartX(), getAnswerY(smallAnswers), 
				getAnswerWidth(), getAnswerHeight(), 
				SpriteAsset.DLG_SMALL_ANSWERS.getTextureRegion(), 
				SpriteAsset.DLG_SMALL_ANSWERS.getTextureRegion(),
				activity.A());
		
		// Here the button argument is null while smallAnswers is already set, so the null matches
		// the still-null mediumAnswers field and yields index 1; bigAnswers and noAdsAnswers
		// resolve to 2 and 3 the same way.
		mediumAnswers = new MediumAnswerButton(this, getAnswerStartX(), getAnswerY(mediumAnswers), 
				getAnswerWidth(), getAnswerHeight(), 
				SpriteAsset.DLG_MEDIUM_ANSWERS.getTextureRegion(), 
				SpriteAsset.DLG_MEDIUM_ANSWERS.getTextureRegion(),
				activity.A());
		
		bigAnswers = new BigAnswerButton(this, getAnswerStartX(), getAnswerY(bigAnswers), 
				getAnswerWidth(), getAnswerHeight(), 
				SpriteAsset.DLG_BIG_ANSWERS.getTextureRegion(), 
				SpriteAsset.DLG_BIG_ANSWERS.getTextureRegion(),
				activity.A());
		
		smallAnswers.a_(false);
		mediumAnswers.a_(false);
		bigAnswers.a_(false);

		// The casts select the overload of a that takes org.andengine.c.c.d; in initialize only
		// the four answer buttons, closeButton, both popups and hintDialog are passed to it.
		a((org.andengine.c.c.d) smallAnswers);
		a((org.andengine.c.c.d) mediumAnswers);
		a((org.andengine.c.c.d) bigAnswers);
		
		b(smallAnswers);
		b(mediumAnswers);
		b(bigAnswers);
		
		noAdsAnswers = new NoAdsPlusButton(this, getAnswerStartX(), getAnswerY(noAdsAnswers), 
				getAnswerWidth(), getAnswerHeight(), 
				SpriteAsset.DLG_NOADS_ANSWERS.getTextureRegion(), 
				SpriteAsset.DLG_NOADS_ANSWERS.getTextureRegion(),
				activity.A());
		
		noAdsAnswers.a_(false);

		a((org.andengine.c.c.d) noAdsAnswers);
		
		b(noAdsAnswers);
		
		// closeButton is a 50-unit square scaled by scaleY on both sides, placed 1.2 of its size
		// from the right edge and 0.2 of its size from the top; at scale 1 that is (420, 10).
		closeButton = new DismissButton(this, 480 * GameConfig.getScaleX() - 1.2f * (50 * GameConfig.getScaleY()), 
				50 * GameConfig.getScaleY() * 0.2f, 
				50 * GameConfig.getScaleY(), 50 * GameConfig.getScaleY(), 
				SpriteAsset.DLG_NO_BTN_ENABLED.getTextureRegion(), activity.A());
		
		closeButton.a_(false);
		
		a((org.andengine.c.c.d) closeButton);
		
		b(closeButton);
		
		noticeDialog = new StatusText(this, this, 
				60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(), 
				380 * GameConfig.getScaleX(), 300 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.aboutText),
				SpriteAsset.RIGHT_ARROW_BUTTON_ENABLED.getTextureRegion(), 
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,				
				activity.A());
		
		noticeDialog.a_(false);
		b(noticeDialog);

		lifeDialog = new ActionStatusText(this, this, 
				60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(), 
				380 * GameConfig.getScaleX(), 260 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.noticeText),
				activity.getResources().getString(StringRes.lifeTitle),
				SpriteAsset.DLG_YES_BTN_ENABLED.getTextureRegion(),
				activity.getResources().getString(StringRes.lifeMessage),
				SpriteAsset.DLG_DELAY_BTN_ENABLED.getTextureRegion(),
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,				
				activity.A(), db, activity);

		lifeDialog.a_(false);
		b(lifeDialog);
		
		signInDialog = new GoogleSignInButton(this, this, 60 * GameConfig.getScaleX(), 100 * GameConfig.getScaleY(),
				380 * GameConfig.getScaleX(), 300 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.signInText),
				getSignInWidth(), 
				SpriteAsset.BUTTON_GOOGLE_SIGNIN.getTextureRegion(),
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
				Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,				
				activity.A(), activity);
		
		signInDialog.a_(false);
		b(signInDialog);

		// settings popup

		settingsPopup = new DialogPanel(
				activity.getResources().getString(StringRes.settingsTitle), 
				(480 * GameConfig.getScaleX() - getPopupWidth()) / 2, 
				(800 * GameConfig.getScaleY() - getPopupHeight()) / 2, 
				getPopupWidth(), getPopupHeight(), 
				SpriteAsset.POPUP_BKG.getTextureRegion(), activity.A());
		
		settingsPopup.a_(false);

		b(settingsPopup);

		ActivityButton infoButton = new ActivityButton(this, getInfoButtonSize(), getInfoButtonSize(),
				SpriteAsset.INFO_BUTTON_ENABLED.getTextureRegion(), activity.A(), activity);
		settingsPopup.addTab(infoButton,
				activity.getResources().getString(StringRes.infoLabel));

		// Sound state is read from the private preferences file, defaulting to on when the key is
		// absent; the same preferences object goes to the notifications button.
		SharedPreferences sPref = activity.getSharedPreferences("GTW Prefs",
				Context.MODE_PRIVATE);

		boolean isChecked = sPref.getBoolean("Sound On", true);

		SoundToggleButton soundButton = new SoundToggleButton(this, getSettingsButtonSize(), getSettingsButtonSize(),
				SpriteAsset.BUTTONS_SOUND_ON.getTextureRegion(),
				SpriteAsset.BUTTONS_SOUND_OFF.getTextureRegion(),
				activity.A(), isChecked, activity);
		settingsPopup.addTab(soundButton,
				activity.getResources().getString(StringRes.soundLabel));
		
		TabletModeToggleButton tabButton = new TabletModeToggleButton(this, getSettingsButtonSize(), getSettingsButtonSize(),
				SpriteAsset.BUTTONS_SCREEN_TABLET_ON.getTextureRegion(),
				SpriteAsset.BUTTONS_SCREEN_TABLET_OFF.getTextureRegion(),
				activity.A(), activity);
		settingsPopup.addTab(tabButton,
				activity.getResources().getString(StringRes.tabletLabel));

		NotificationToggleButton notificationsButton = new NotificationToggleButton(this, getSettingsButtonSize(), getSettingsButtonSize(),
				SpriteAsset.BUTTONS_NOTIFICATIONS_ON.getTextureRegion(),
				SpriteAsset.BUTTONS_NOTIFICATIONS_OFF.getTextureRegion(),
				activity.A(), sPref);
		settingsPopup
				.addTab(
						notificationsButton,
						activity.getResources().getString(
								StringRes.notificationsLabel));

		// The main menu is 0.94 times as tall as it is wide and is centred; at scale 1 it measures
		// 432 by about 406 and sits at about (24, 197).
		mainMenuPopup = new DialogPanel(
				activity.getResources().getString(StringRes.mainMenuTitle), 
				(480 * GameConfig.getScaleX() - getMenuPopupWidth()) / 2, 
				(800 * GameConfig.getScaleY() - getMenuPopupWidth() * 0.94f) / 2, 
				getMenuPopupWidth(), getMenuPopupWidth() * 0.94f, 
				SpriteAsset.POPUP_BKG.getTextureRegion(), activity.A());

		mainMenuPopup.a_(false);

		b(mainMenuPopup);

		MenuPlayButton goButton = new MenuPlayButton(this, getMenuButtonSize(), getMenuButtonSize(),
				SpriteAsset.MAIN_PLAY_BUTTON_ENABLED.getTextureRegion(),
				activity.A());
		mainMenuPopup.addTab(goButton,
				activity.getResources().getString(StringRes.mainPlayLabel));
		LevelsButton levelsButton = new LevelsButton(this, getMenuButtonSize(), getMenuButtonSize(),
				SpriteAsset.MAIN_PLAY_CHAPTERS_ENABLED.getTextureRegion(),
				activity.A());
		mainMenuPopup.addTab(levelsButton,
				activity.getResources().getString(StringRes.chaptersLabel));
		MainMenuButton menuButton = new MainMenuButton(this, getMenuButtonSize(), getMenuButtonSize(),
				SpriteAsset.BUTTON_HOME_ENABLED.getTextureRegion(),
				activity.A());
		mainMenuPopup.addTab(menuButton,
				activity.getResources().getString(StringRes.homeLabel));
		basketButton = new ShowDialogButton(
				this, getBasketButtonSize(), getBasketButtonSize(),
				SpriteAsset.BUTTON_BASKET_ENABLED.getTextureRegion(),
				activity.A());
		// The basket tab is left out when GameConfig.isFlagged(), though the button is still
		// built. Its enabled flag comes from billing readiness as of this call, until
		// Screen.enableBaskets enables it.
		if (!GameConfig.isFlagged()) {
			mainMenuPopup.addTab(basketButton,
					activity.getResources().getString(StringRes.basketLabel));
		}
		basketButton.setEnabled(PurchaseManager.getInstance().isReady());
		
		LettersHelpButton questionButton = new LettersHelpButton(this, getMenuButtonSize(), getMenuButtonSize(),
				SpriteAsset.BUTTON_QUESTION_ENABLED.getTextureRegion(),
				activity.A());
		mainMenuPopup.addTab(questionButton,
				activity.getResources().getString(StringRes.questionLabel));

		a((org.andengine.c.c.d) mainMenuPopup);
		a((org.andengine.c.c.d) settingsPopup);
		
		// level details
		hintDialog = new HintText(this, 
				90 * GameConfig.getScaleX(), 120 * GameConfig.getScaleY(), 330 * GameConfig.getScaleX(), 260 * GameConfig.getScaleY(),
				activity.getResources().getString(StringRes.hintText),
                Font.REGULAR_FONT.getFont(), org.andengine.e.d.a.b_3,
                activity.A());
		
		hintDialog.a_(false);
		b(hintDialog);
		
		a((org.andengine.c.c.d) hintDialog);
		
		listener = new b(this);
		
		isReady = true;
	}
	
	/**
	 * Runs each dialog's hide method in turn. The balloon call below passes the 1.0 height factor
	 * that showHintDialog replaces with 1.05.
	 */
	public final void showPlayScreen() {
		hideConfirmDialog();
		hideNextDialog();
		hideExitDialog();
		hideHelpDialog();
		hideAboutDialog();
		// Through resetAnswers this also resets banner visibility from the current screen, which
		// undoes the false that startAnswering sets.
		resetAnswers();
		hideNoticeDialog();
		hideLifeDialog();
		hideSignInDialog();
		restoreDefaults();
		closeButton.a_(false);
		// settingsPopup and hintDialog have no hide method of their own in this class, so they are
		// cleared only here.
		settingsPopup.setContentVisible(false);
		restoreDefaults();
		hideMainMenu();
		hintDialog.a_(false);
		balloon.a_(false);
		balloon.e(1f * getDialogHeight());
		chudik.a_(false);
		closeButton.a_(false);
		restoreDefaults();
	}
	
	public final void showConfirmDialog() {
		showOverlay();
		
		balloon.a_(true);

		confirmDialog.a_(true);
		chudik.a_(true);

	}

	public final void hideConfirmDialog() {
		confirmDialog.a_(false);
		balloon.a_(false);

		chudik.a_(false);
		restoreDefaults();
	}
	
	/**
	 * Besides the balloon and chudik, the hint view also turns on closeButton and enlarges the
	 * balloon; only showPlayScreen puts the balloon height back.
	 */
	public final void showHintDialog() {
		showOverlay();
		closeButton.a_(true);
		
        balloon.a_(true);
        
		balloon.e(1.05f * getDialogHeight());
		hintDialog.a_(true);
		chudik.a_(true);
	}

	/**
	 * No balloon or chudik here; closeButton gets a_(true) next to the popup content.
	 */
	public final void showSettings() {
		showOverlay();
		settingsPopup.setContentVisible(true);
		closeButton.a_(true);
	}

	/**
	 * Unlike showSettings, this leaves closeButton alone, so leaving the menu goes through
	 * hideMainMenu, which showPlayScreen also calls.
	 */
	public final void showMainMenu() {
		showOverlay();
		mainMenuPopup.setContentVisible(true);
	}
	
	public final void hideMainMenu() {
		mainMenuPopup.setContentVisible(false);
		restoreDefaults();
	}


	public final void showNextDialog() {
		showOverlay();
		
		nextDialog.a_(true);
		balloon.a_(true);
		chudik.a_(true);
	}

	public final void hideNextDialog() {
		nextDialog.a_(false);
		balloon.a_(false);

		chudik.a_(false);
		restoreDefaults();
	}
	
	/**
	 * Sign-in is the only show and hide pair that switches closeButton in both directions.
	 */
	public final void showSignInDialog() {
		showOverlay();
		closeButton.a_(true);
		signInDialog.a_(true);
		balloon.a_(true);
		chudik.a_(true);
	}
	
	public final void hideSignInDialog() {
		closeButton.a_(false);
		signInDialog.a_(false);
		balloon.a_(false);
		chudik.a_(false);
		restoreDefaults();
	}

	public final void showExitDialog() {
		showOverlay();

		exitDialog.a_(true);
		balloon.a_(true);

		chudik.a_(true);

	}

	public final void hideExitDialog() {
		exitDialog.a_(false);
		balloon.a_(false);

		chudik.a_(false);
		restoreDefaults();
	}

	public final void showHelpDialog() {
		showOverlay();

		helpDialog.a_(true);
		balloon.a_(true);

		chudik.a_(true);
	}
	
	public final void hideHelpDialog() {
		helpDialog.a_(false);
		balloon.a_(false);

		chudik.a_(false);
		restoreDefaults();
	}
	
	public final void showAboutDialog() {
		showOverlay();

		aboutDialog.a_(true);
		balloon.a_(true);

		chudik.a_(true);

	}

	public final void hideAboutDialog() {
		aboutDialog.a_(false);
		balloon.a_(false);

		chudik.a_(false);
		restoreDefaults();
	}
	
	public final void showNoticeDialog() {
		showOverlay();

		noticeDialog.a_(true);
		balloon.a_(true);

		chudik.a_(true);

	}

	public final void hideNoticeDialog() {
		noticeDialog.a_(false);
		balloon.a_(false);

		chudik.a_(false);
		restoreDefaults();
	}
	
	/**
	 * Passes 1.2 to balloon.i; hideLifeDialog passes 1 back.
	 */
	public final void showLifeDialog() {
		showOverlay();

		lifeDialog.a_(true);
		balloon.a_(true);

		balloon.i(1.2f);
		
		chudik.a_(true);

	}

	public final void hideLifeDialog() {
		lifeDialog.a_(false);
		balloon.a_(false);
	
		balloon.i(1f);
		
		chudik.a_(false);
		restoreDefaults();
	}
	
	/**
	 * Calls a_(false) on all four answer buttons and closeButton whatever state they were placed
	 * in. It is used by showPlayScreen and by BigAnswerButton after a purchase request.
	 */
	public final void resetAnswers() {
		// Banner visibility follows the current screen's isKeepsBackground, while startAnswering
		// forces it false.
		activity.setBannerVisibility(Screen.current().isKeepsBackground());

		closeButton.a_(false);
		
		smallAnswers.a_(false);
		mediumAnswers.a_(false);
		bigAnswers.a_(false);
		
		noAdsAnswers.a_(false);
		
		restoreDefaults();
	}
	
	/**
	 * State 0 leaves everything untouched, including the banner. In any other state the buttons
	 * are first placed for the current state and then switched on: the three paid buttons only in
	 * states 3 and 4, and noAdsAnswers whenever no-ads is not owned. State 1 therefore turns on
	 * only noAdsAnswers in the centred slot, state 3 turns on the three paid buttons without it,
	 * and state 4 turns on all four.
	 */
	public final void startAnswering() {
		if (getAnswerState() != 0) {
			activity.setBannerVisibility(false);
			
			smallAnswers.a_(getAnswerStartX(), getAnswerY(smallAnswers));
			mediumAnswers.a_(getAnswerStartX(), getAnswerY(mediumAnswers));
			bigAnswers.a_(getAnswerStartX(), getAnswerY(bigAnswers));
			noAdsAnswers.a_(getAnswerStartX(), getAnswerY(noAdsAnswers));
			
			showOverlay();

			closeButton.a_(true);
			
			if (getAnswerState() >= 3) {
				smallAnswers.a_(true);
				mediumAnswers.a_(true);
				bigAnswers.a_(true);
			}
			
			if (!PurchaseManager.getInstance().hasNoAds(activity)) {
				noAdsAnswers.a_(true);
			}
		}
	}

	public final void hideOverlay() {
		restoreDefaults();
	}
	
	/**
	 * Runs only while pageIndicator.Z() returns false, so a call made while it returns true starts
	 * no second task. The activity is resumed and the indicator, overlay and title are set up
	 * before ReloadLevelsTask is created with this scene and executed with a single null argument.
	 */
	public final void startLoadGame(MainActivity activity, org.andengine.b.a_2 engine) {
		if (!pageIndicator.Z()) {
			activity.resumeGame();
			pageIndicator.attachTo(this);
            pageIndicator.a_(true);
			showOverlay();
			titleText.a_(true);
			
			ReloadLevelsTask task = new ReloadLevelsTask(this, activity, engine);
			task.execute(new Void[] { null });
		}
	}
	
	/**
	 * Uses the same guard as startLoadGame but touches no widgets before it starts LoadScreenTask
	 * for the given screen.
	 */
	public final void startLoadScreen(MainActivity activity, org.andengine.b.a_2 engine, Screen screen) {
		if (!pageIndicator.Z()) {
			LoadScreenTask task = new LoadScreenTask(this, activity, engine, screen);
			task.execute(new Void[] { null });
		}
	}
	

}
