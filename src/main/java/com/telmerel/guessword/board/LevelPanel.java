/*
 * Builds the level header on the PlayScene: plate, flag, level number, previous and next arrows,
 * counter, bonus and multiplier texts, and a star rating. Arrow releases notify Observers with 1
 * from NextButton or 2 from PrevButton, through the widened setChanged. updateLevelLabel lifts the
 * flag and label, then each a(pTimerHandler) call moves them back by 0.3 until they reach their
 * rest Y. isBusy is true during that slide, and the panel registers itself with the
 * PausableEngine's busy checks. refresh and reset put widgets back at positions recomputed from
 * the scene.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.core.WaitCondition;
import com.telmerel.guessword.layout.ToggleSprite;

import java.util.Observable;

import org.andengine.c.e.a_2;
import org.andengine.c.f.b_2;

public final class LevelPanel extends Observable implements WaitCondition, org.andengine.b.b.b.a {
	private b_2 levelText;
	private org.andengine.c.b.a_2 plateSprite;
	private a_2 flagSprite;
	private PlayScene playScene;
	private b_2 counterText;
	private b_2 bonusText;
	private b_2 multiplierText;
	private ToggleSprite leftArrow;
	private ToggleSprite rightArrow;
	private PausableEngine pausableEngine;
	private StarRating starRating;
	
	/**
	 * Mirrors the value last passed to starRating, so callers can read it back.
	 */
	private int answerCount;
	
	protected org.andengine.opengl.d.e engine;

	public LevelPanel(PlayScene scene, org.andengine.opengl.d.e newEngine, PausableEngine pausableEngine) {
		this.engine  = newEngine;
		this.pausableEngine = pausableEngine;
		this.playScene = scene;
		
		flagSprite = new a_2(PlayScene.getFlagX(),
				scene.getFlagY(),
				PlayScene.getFlagWidth(),
				PlayScene.getFlagHeight(),
				SpriteAsset.BUTTON_FLAG_ENABLED.getTextureRegion(),
				engine);
		flagSprite.c(true);
		scene.b(flagSprite);

		// x comes from PlayScene.getTextX for the shown string, as in setLevel, refresh and reset.
		levelText = new b_2(PlayScene.getTextX("0"),
				scene.getLevelTextY(),
				Font.MONOSPACE_FONT.getFont(),
				"0",
				256,
				engine);
		
		levelText.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
       
		levelText.j(PlayScene.getScaleFactor());
		scene.b(levelText);
		
		// From here on the engine holds this panel as a busy check answered by isBusy.
		pausableEngine.addBusyCheck(this);
		
		plateSprite = new org.andengine.c.b.a_2(PlayScene.getZeroOffsetX(),
				scene.getHudOffsetY(),
				PlayScene.getHeaderWidth(),
				PlayScene.getHeaderHeight(),
				engine
				);
		plateSprite.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
		plateSprite.c(true);
		scene.b(plateSprite);
		
		leftArrow = new PrevButton(this, 
				PlayScene.getMarginX(),
				scene.getLeftArrowY(),
				PlayScene.getLeftArrowWidth(),
				PlayScene.getLeftArrowHeight(),
				SpriteAsset.LEFT_ARROW_BUTTON_ENABLED.getTextureRegion(),
				engine);
		// Previous starts disabled and next enabled; the arrows are added with scene.b and scene.a
		// like the slots.
		leftArrow.setEnabled(false);
		scene.b(leftArrow);
		scene.a(leftArrow);
		
		rightArrow = new NextButton(this,
				PlayScene.getRightArrowX(),
				scene.getRightArrowY(),
				PlayScene.getIconSize(),
				PlayScene.getRightArrowHeight(),
				SpriteAsset.RIGHT_ARROW_BUTTON_ENABLED.getTextureRegion(),
				engine,
				scene);
		rightArrow.setEnabled(true);
		scene.b(rightArrow);
		scene.a(rightArrow);
		
		counterText = new b_2(PlayScene.getCounterX(),
				scene.getCounterY(),
				Font.MONOSPACE_FONT.getFont(),
				"0",
				256,
				engine);
		setCounterValue(0);
		// The 0.7 here must match the 0.7 factor in setCounterText, or the right alignment drifts.
		counterText.j(0.7f);
		counterText.ag();
		scene.b(counterText);
		
		bonusText = new b_2(PlayScene.getBonusX(),
				scene.getBonusY(),
				Font.MONOSPACE_FONT.getFont(),
				"",
				256,
				engine);
		bonusText.a(GameConfig.gold.red, GameConfig.gold.green, GameConfig.gold.blue);
		// Hidden until showScoreGain.
		bonusText.a_(false);
		bonusText.j(0.5f);
		bonusText.ag();
		scene.b(bonusText);
		
		// The text is fixed at "x2"; only setMultiplierVisible changes it afterward.
		multiplierText = new b_2(PlayScene.getMultiplierX(),
				scene.getMultiplierY(),
				Font.MONOSPACE_FONT.getFont(),
				"x2",
				256,
				engine);
		multiplierText.j(0.3f);
		multiplierText.ag();
		scene.b(multiplierText);
		
		starRating = new StarRating(playScene, PlayScene.getStarsX(), scene.getStarsY(), engine);
	}

	private void setCounterText(String newText) {
		// Right-aligns the counter at getCounterX(). Example: counterX 400 and raw width 30 give
		// x 379.
		float textWidth = 0.7f * org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), newText);
		counterText.a_(PlayScene.getCounterX() - textWidth, playScene.getCounterY());
		counterText.ag();
		counterText.a(newText);
	}

	/**
	 * True whenever levelText.af() differs from the scene's level-text Y, including each step of
	 * the slide back.
	 */
	private boolean isLabelShifted() {
		return levelText.af() != playScene.getLevelTextY();
	}
	
	/**
	 * Hides without clearing, so the last "+N" text stays set.
	 */
	public void hideBonus() {
		bonusText.a_(false);
	}
	
	/**
	 * Example: 15 shows "+15".
	 */
	public void showScoreGain(int points) {
		bonusText.a("+" + points);
		bonusText.a_(true);
		bonusText.ag();
	}

	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		if(!isLabelShifted()) {
			return;
			
		}
		
		if(levelText.af() + 0.3f < playScene.getLevelTextY()) {
			levelText.a_(levelText.ae(), levelText.af() + 0.3f);
			flagSprite.a_(flagSprite.ae(), flagSprite.af() + 0.3f);
		}
		else {
			levelText.a_(levelText.ae(), playScene.getLevelTextY());
			flagSprite.a_(flagSprite.ae(), playScene.getFlagY());
		}
	}
	
	public void setMultiplierVisible(boolean visible) {
		multiplierText.a_(visible);
	}
	
	public void updateLevelLabel() {
		// Lifts label and flag by the flag height; the update handler then slides them back.
		flagSprite.a_(flagSprite.ae(), playScene.getFlagY() - PlayScene.getFlagHeight());
		levelText.a_(levelText.ae(), playScene.getLevelTextY() - PlayScene.getFlagHeight());
	}
	
	/**
	 * Negative levels are rejected. x is recomputed for the new string while Y is kept, so a
	 * running slide continues.
	 */
	public void setLevel(int level) {
		if(level < 0) {
			throw new IllegalArgumentException("Level number should be >=0");
		}
		
		String newText = String.valueOf(level);
		levelText.a_(PlayScene.getTextX(newText), levelText.af());
		levelText.a(newText);
	}
	
	/**
	 * Negative values are clamped to 0, so the counter never shows a minus sign.
	 */
	public void setCounterValue(int value) {
		if(value < 0) {
			value = 0;
		}
		
		setCounterText(String.valueOf(value));
	}

	@Override
	public boolean isBusy() {
		return isLabelShifted();
	}

	/**
	 * Re-reads every position from the scene. playScene.cachedLayoutHeight is zeroed before the
	 * level text, arrow, counter, bonus and star Y getters run. The counter is re-aligned with its
	 * current text.
	 */
	public void refresh() {
		plateSprite.a_(PlayScene.getZeroOffsetX(),
 				playScene.getHudOffsetY());
		flagSprite.a_(PlayScene.getFlagX(),
 				playScene.getFlagY());
		playScene.cachedLayoutHeight = 0f;
		levelText.a_(PlayScene.getTextX((String) levelText.d()),
				playScene.getLevelTextY());
		leftArrow.a_(PlayScene.getMarginX(), playScene.getLeftArrowY());
		rightArrow.a_(PlayScene.getRightArrowX(), playScene.getRightArrowY());
		setCounterText(counterText.d().toString());
		bonusText.a_(PlayScene.getBonusX(), playScene.getBonusY());
		bonusText.ag();
		
		starRating.update(playScene.getStarsY());
	}

	/**
	 * Stores the count and forwards it to the star rating.
	 */
	public void setAnswerCount(int count) {
		answerCount = count;
		starRating.setRating(count);
	}
	
	/**
	 * Unlike refresh, this also resets the flag size and label scale, and leaves the arrows,
	 * counter and bonus where they are.
	 */
	public void reset() {
		flagSprite.a_(PlayScene.getFlagX(),
 				playScene.getFlagY());
		flagSprite.m(PlayScene.getFlagWidth());
		flagSprite.e(PlayScene.getFlagHeight());
		playScene.cachedLayoutHeight = 0f;
		levelText.a_(PlayScene.getTextX((String) levelText.d()),
				playScene.getLevelTextY());
		levelText.j(PlayScene.getScaleFactor());
	}

	public int getAnswerCount() {
		return answerCount;
	}

	public ToggleSprite getRightArrow() {
		return rightArrow;
	}
	
	public ToggleSprite getLeftArrow() {
		return leftArrow;
	}

	// makes setChanged reachable for the arrow buttons of this package
	@Override
	protected synchronized void setChanged() {
		super.setChanged();
	}
}
