/*
 * Builds and runs the hint balloon shown over the board, which holds a background sprite, wrapped
 * hint text, a WordRow copy of the targeted word and a counter button. showTarget and
 * applyHelpMode supply the text and target, and the a_(boolean) override shows or hides the
 * children and calls updateLayout on show. updateLayout fits the balloon to its content and passes
 * baseX - width, baseY - height as its position. Every child offset and size is derived from the
 * four base fields and wordRow.c_(), so setBounds must run whenever the base rectangle changes.
 * helpMode gates hints: outside NO_HELP, only the forced texts from applyHelpMode get through.
 */
package com.telmerel.guessword.board;

import android.app.Activity;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.R;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.core.TextLayout;
import com.telmerel.guessword.game.GameApi;

import java.util.List;

import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

public final class HintBalloon extends a_2 {

	private org.andengine.c.e.a_2 balloon;
    private WordRow wordRow;
    /**
     * Row the hint refers to, or null for plain-text hints. BalloonButton reads it, and the a_
     * override highlights it only in NO_HELP.
     */
    WordRow target;
    private CounterButton counterButton;
    private HelpType helpMode;
	/**
	 * Base rectangle from the constructor or setBounds; all the getToggle*, getButton* and
	 * getPadding values scale from it.
	 */
	private float baseX;
	private float baseY;
	private float baseWidth;
	private float baseHeight;
	private GameApi game;
	/**
	 * Pending hint text; updateLayout cuts it to 512 chars, the same 512 passed to hintText's
	 * constructor.
	 */
	private String text = "";
	private b_2 hintText;
	private Activity activity;
	
	/**
	 * Package-private so BalloonButton can reach the scene.
	 */
	PlayScene playScene;
	
	public HintBalloon(float balloonX, float balloonY, float balloonWidth, float balloonHeight, PlayScene playScene, GameApi game, org.andengine.opengl.d.e vbo, Activity activity) {
        super(balloonX, balloonY, balloonWidth, balloonHeight, vbo);
        this.b(0f, 0f, 0f, 0f);
        this.game = game;
        this.helpMode = HelpType.NO_HELP;
        this.activity = activity;
        this.playScene = playScene;
        this.baseX = balloonX;
        this.baseY = balloonY;
        this.baseWidth = balloonWidth;
        this.baseHeight = balloonHeight;
        
		balloon = new org.andengine.c.e.a_2(SpriteAsset.BALOON.getTextureRegion(),vbo);
		hintText = new b_2(15f * GameConfig.getScaleX(), 15f * GameConfig.getScaleY(), Font.MONOSPACE_FONT.getFont(), "", 512, vbo);
		hintText.j(getFontScale());
		hintText.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
        
        // Built before counterButton because getHelpOffset and getButtonSpacing on the next call
        // read wordRow. At this point both fields are still null, so getToggleX takes its last
        // branch and getToggleY its else branch.
        wordRow = new WordRow(getToggleX(), getToggleY(), getToggleWidth(), getPadding(), null, new HintBalloonListener(this),vbo);
        wordRow.a_(false);
        
        counterButton = new BalloonButton(this, getButtonX(), getButtonY(), getHelpOffset(), getButtonSpacing(), vbo);
        counterButton.setCount(this.game.getOpenedLettersCount());
        counterButton.a_(false);

		this.b(balloon);
		this.b(hintText);
        this.b(wordRow);
        this.b(counterButton);
        
        // Runs only once all four children exist, because it touches each of them.
        updateLayout();
	}
	
	/**
	 * Without forced, the text is dropped unless helpMode is NO_HELP. Showing goes through the a_
	 * override, which calls updateLayout.
	 */
	private void setHintText(String text, boolean forced) {
		if(helpMode != HelpType.NO_HELP && !forced) {
			return;
		}
		
		this.text = text;
		
		this.a_(true);
	}
	
	private void updateLayout() {
		
		if(text.length() > 512) {
			text = text.substring(0, 512);
		}
		
		org.andengine.opengl.a.a_2 font = Font.MONOSPACE_FONT.getFont();		
		final float maxWidth = 290 * GameConfig.getScaleX();

		// Wraps to 290 scaled units; the same font scale is applied to the measured widths below.
		List<String> lines = TextLayout.wrapText(font, getFontScale(), text, maxWidth); 
		StringBuffer finalText = new StringBuffer();
		float maxLineWidth = 0.0f;
		for(int i = 0; i < lines.size(); i++) {
			finalText.append(lines.get(i));
			float width = org.andengine.opengl.a.d.a(font, lines.get(i));
			maxLineWidth = Math.max(maxLineWidth, width * getFontScale());
		}
		
		hintText.a(finalText.toString());
		float halfPadding = 15f * GameConfig.getScaleX();
		// Example: a widest line of 200 and halfPadding 15 give (200 + 30) * 1.1 = 253.
		float hintWidth = (maxLineWidth + 2 * halfPadding) * 1.1f;
		float toggleWidth = wordRow.c_() * wordRow.getLetterCount() * 0.76f;
		// The row allowance grows by 1.7 times counterButton.b_() when counterButton.Z() holds;
		// the balloon takes the larger of this and the text width.
		float width = Math.max(hintWidth, counterButton != null && counterButton.Z()
				? toggleWidth + 1.7f * counterButton.b_()
				: toggleWidth);
		float lineHeight = (font.d() * getFontScale() + font.a() * getFontScale());
		// Example: 3 lines of height 20 with scale Y 1 give 60 + 30 = 90 before any row allowance.
		float textAreaHeight = (lineHeight  * (lines.size())) + 2 * 15f * GameConfig.getScaleY();
		float height = textAreaHeight;
		// Extra room is added only when wordRow.Z() holds. The counter-button case reserves 1.2 ×
		// getButtonSpacing, otherwise 1.3 × getPadding is used. The result then gets a 1.3 margin,
		// so 90 with no row becomes 117.
		if(wordRow.Z()) {
			if(counterButton != null && counterButton.Z()) {
				height += getButtonSpacing() * 1.2f;
			}
			else {
				height += getPadding() * 1.3f;
			}
		}
		height = height * 1.3f;

		balloon.e(width, height);
		hintText.ag();
		a_(baseX - width, baseY - height);
		e(width, height);
		// Children are placed after resizing because getToggleX/Y read this balloon's own b_() and
		// c_().
		wordRow.a_(getToggleX(), getToggleY());
		counterButton.a_(getButtonX(), getButtonY());
	}
	
	/**
	 * 0.41 when GameConfig.isEnabled(), else 0.51. It is shared by hintText and the wrap and width
	 * math in updateLayout.
	 */
	private static float getFontScale() {
		return GameConfig.isEnabled() ? 0.41f : 0.51f;
	}
	
	/**
	 * With the counter button the row gets a fixed left margin; otherwise the offset is (b_() -
	 * 0.09c - 0.62c·n) / 2. Example: b_() 300, c 40, 5 letters give (300 - 3.6 - 124) / 2 = 86.2.
	 */
	private float getToggleX() {
		if(counterButton != null && counterButton.Z()) {
			return 15f * GameConfig.getScaleX();
		}
		else if(wordRow != null) {
			return (b_() - wordRow.c_() * 0.09f
					- wordRow.c_() * wordRow.getLetterCount() * 0.62f) / 2;
		}
		else {
			return 15f * GameConfig.getScaleX();
		}
	}
		
	/**
	 * Offset from c_() / 1.3 by 2 paddings when counterButton.Z() holds, or 1.6 paddings
	 * otherwise.
	 */
	private float getToggleY() {
		if(counterButton != null && counterButton.Z()) {
			return c_() / 1.3f - 2 * getPadding();
		}
		else {
			return c_() / 1.3f - 1.6f * getPadding();
		}
	}
	
	private float getToggleWidth() {
		return GameConfig.isEnabled()
				? baseWidth * 0.4f
				: baseWidth * 0.5f;
	}
	
	private float getPadding() {
		return GameConfig.isEnabled() ? baseHeight * 0.11f : baseHeight * 0.15f;
	}
	
	private float getButtonX() {
		return GameConfig.isEnabled()
				? b_() - 1.4f * getHelpOffset()
				: b_() - 1.2f * getHelpOffset();
	}
	
	private float getButtonY() {
		// Tied to the row offset, so the button follows any change to getToggleY.
		return 0.76f * getToggleY();
	}
	
	/**
	 * Used as the counter button's width argument (1.6 × wordRow.c_()), and as the base for
	 * getButtonX.
	 */
	private float getHelpOffset() {
		return 1.6f * wordRow.c_();
	}
	
	/**
	 * Used as the counter button's height argument and as the height allowance in updateLayout.
	 */
	private float getButtonSpacing() {
		return 1.8f * wordRow.c_();
	}

	/**
	 * Stores the new base rectangle, then re-derives the geometry of both children, relayouts the
	 * counter with the current opened-letters count and refits the balloon last.
	 */
	public final void setBounds(float balloonX, float balloonY, float balloonWidth, float balloonHeight) {
		baseX = balloonX;
		baseY = balloonY;
		baseWidth = balloonWidth;
		baseHeight = balloonHeight;

		wordRow.a_(getToggleX(), getToggleY());
		wordRow.m(getToggleWidth());
		wordRow.e(getPadding());
		wordRow.layoutCells();

		counterButton.a_(getButtonX(), getButtonY());
		counterButton.m(getHelpOffset());
		counterButton.e(getButtonSpacing());
		counterButton.relayout(game.getOpenedLettersCount());
		hintText.j(getFontScale());

		updateLayout();
	}
	
	/**
	 * Only stores the mode; applyHelpMode must run for it to take effect.
	 */
	public final void setHelpMode(HelpType mode) {
		helpMode = mode;
	}
		
	/**
	 * Clearing the word and target first makes the a_ override skip the row, counter and highlight
	 * when the text is shown.
	 */
	public final void setHintText(String text) {
		wordRow.setWord(null);
		this.target = null;
		this.setHintText(text, false);
	}
	
	/**
	 * Ignored while any help mode is active. a_(false) runs before target is set, so the override
	 * clears the previous target's highlight; a_(true) below sets the new one. An empty hint leaves
	 * the balloon hidden.
	 */
	public final void showTarget(String hint, WordRow target) {
		if(helpMode != HelpType.NO_HELP) {
			return;
		}
		
		this.a_(false);		
		
		this.target = target;

		if(hint.length() > 0) {
			if(target != null) {
				// applyTarget must run before the a_(true) below so that wordRow.getWord() is set
				// and the override shows the row. The counter stays hidden when
				// GameConfig.isFlagged().
				applyTarget();
				
				wordRow.a_(true);
				counterButton.a_(!GameConfig.isFlagged());
			}
	
			this.text = hint;
			this.a_(true);
		}
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 event, float touchX, float touchY) {
		if(!this.Z()) {
			return false;
		}
		else if(counterButton.Z() && org.andengine.e.b.a.c.a(counterButton, event.b(), event.c())) {
			counterButton.a(touchX, touchY);
		}
		else {
			playScene.clearSelection();
		}
		
		return true;
	}
	
	@Override
	public void a_(boolean visible) {
		super.a_(visible);
		
		if(wordRow.getWord() != null) {			
			wordRow.a_(visible);
			counterButton.a_((!GameConfig.isFlagged() && visible && !wordRow.getWord().isOpened()));
		}
		
		if(target != null && helpMode == HelpType.NO_HELP) {
			target.setHighlighted(visible);
		}
		
		if(visible) {
			updateLayout();
		}
	}
	
	/**
	 * No-op when target is null; otherwise copies the target's word and refreshes the counter with
	 * the opened-letters count.
	 */
	public void applyTarget() {
		if(target != null) {
			wordRow.setWord(target.getWord());
			counterButton.setCount(game.getOpenedLettersCount());
		}
	}
	
	/**
	 * The balloon is hidden only in NO_HELP or SELECT_WORD, so other help texts stay up. The word
	 * row and counter are cleared and hidden in every mode.
	 */
	public void resetHint() {
		if(helpMode == HelpType.NO_HELP || helpMode == HelpType.SELECT_WORD) {
			a_(false);
		}
		
		wordRow.setWord(null);

		wordRow.a_(false);
		counterButton.a_(false);		
	}

	public HelpType getHelpMode() {
		return helpMode;
	}

	/**
	 * resetHint runs first so no row or counter is left from a target hint. Each help mode then
	 * forces its text past the helpMode gate, and NO_HELP adds nothing.
	 */
	protected void applyHelpMode() {
		
		resetHint();

		switch(helpMode) {
		    case NO_HELP:
		    	break;
		    	
		    case KOLOBOK_HELP:
		    	setHintText(activity.getResources().getString(R.string.kolobok_help), true);
		    	break;
		    	
		    case LETTERS_HELP:
		    	setHintText(activity.getResources().getString(R.string.letter_help), true);
		    	break;
		    	
		    case TIPS_HELP:
		    	setHintText(activity.getResources().getString(R.string.tips_help), true);
		    	break;
		    	
		    case SELECT_WORD:
		    	setHintText(activity.getResources().getString(R.string.select_word_help), true);
		    	break;
		}
	}
	
}
