/*
 * Draws one letter slot of a word as three children: an answer-button sprite as the background, a
 * tip-used sprite, and a letter text. setState decides which of these are visible and how the
 * answer button is tinted, and does nothing when the state is unchanged. setLetter and
 * updateLayout recompute the letter's position and scale from b_(), c_() and GameConfig.
 * GameConfig.isEnabled() switches between two sets of constants.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.layout.TileCell;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.SpriteAsset;

import org.andengine.c.e.a_2;
import org.andengine.c.f.b_2;

public class LetterTile extends TileCell {
	
	protected org.andengine.opengl.d.e vbo;
	private b_2 letterText;
	private a_2 answerButton;
	private a_2 tipButton;
	
	public LetterTile(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pWidth, pHeight, vbo);
		this.vbo = vbo;
		
		answerButton = new a_2(0, 0, b_(), c_(), SpriteAsset.PLAY_ANSWER_BUTTON.getTextureRegion(), vbo);
		answerButton.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
		answerButton.aa();
		answerButton.a_(false);
		answerButton.c(true);
	
		tipButton = new a_2(0, 0, b_(), c_(), SpriteAsset.PLAY_ANSWER_BUTTON_TIP_USED.getTextureRegion(), vbo);
		tipButton.aa();
		tipButton.a_(false);
		tipButton.c(true);
		
		b(answerButton);
		b(tipButton);	
		
		// The text starts as "A"; updateLayout later reads its first character, so the text must
		// never become empty.
		String selectedLetter = "A";
		letterText = new b_2(letterOffset(selectedLetter), getLetterTop(), Font.MONOSPACE_FONT.getFont(), selectedLetter, vbo);
		letterText.j(getLetterScale());
		letterText.a(GameConfig.black.red, GameConfig.black.green, GameConfig.black.blue);
		letterText.a_(false);
		letterText.c(true);
		
		b(letterText);
		// state is still null here, so this first call always runs the HIDDEN branch instead of
		// returning early as unchanged.
		setState(TileState.HIDDEN);
	}
	
	/**
	 * Offset is (b_() - font measure of the letter - k * scaleY) / 2. k is 4 when isEnabled and 6
	 * otherwise, and it is 3 for "Ж" in both cases.
	 */
	private float letterOffset(String selectedLetter) {
		if(GameConfig.isEnabled()) {
			return (!selectedLetter.equals("Ж"))
					?(b_() - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), selectedLetter) - 4 * GameConfig.getScaleY()) / 2
					: (b_() - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), selectedLetter) - 3 * GameConfig.getScaleY()) / 2;
		} else {
			return (!selectedLetter.equals("Ж"))
					? (b_() - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), selectedLetter) - 6 * GameConfig.getScaleY()) / 2
					: (b_() - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), selectedLetter) - 3 * GameConfig.getScaleY()) / 2;
		}
	}

	/**
	 * Both sizes scale with GameConfig.getScaleY(); at scale 1 a button is 28 and the gap is 34.
	 */
	public static float getButtonSize() {
		return 28 * GameConfig.getScaleY();
	}
	
	public static float getButtonGap() {
		return 34 * GameConfig.getScaleY();
	}
	
	/**
	 * Top is (c_() - font d() - k * scaleY) / 2, with k = 2 when isEnabled and 3 otherwise.
	 */
	private float getLetterTop() {
		if(GameConfig.isEnabled()) {
			return (c_() - Font.MONOSPACE_FONT.getFont().d() - 2 * GameConfig.getScaleY()) / 2;
		} else {
			return (c_() - Font.MONOSPACE_FONT.getFont().d() - 3 * GameConfig.getScaleY()) / 2;
		}
	}
	
	private static float getLetterScale() {
		return (GameConfig.isEnabled())? 0.42f : 0.7f;
	}
	
	/**
	 * Only the x position is recomputed here; updateLayout sets y.
	 */
	public final void setLetter(char letter) {
		String oneLetter = String.valueOf(letter);
		letterText.f(letterOffset(oneLetter));
		letterText.a(oneLetter);
	}
	
    private TileState state;
    
    public final void setState(TileState newState) {
        assert newState != null;
        // Repeating the current state returns early, so tint and visibility change only on a real
        // transition.
        if (state == null || !state.equals(newState)) {
            state = newState;
            switch (state) {
            case HIDDEN:
                letterText.a_(false);
                answerButton.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
                answerButton.a_(false);
                tipButton.a_(false);
                break;
            case CLOSED:
                letterText.a_(false);
                answerButton.a_(true);
                answerButton.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
                tipButton.a_(false);
                break;
            case OPEN:
                // OPEN is the only state that tints the answer button white; the highlighted
                // states use gold, and HIDDEN and CLOSED use darkText.
                answerButton.a(GameConfig.white.red, GameConfig.white.green, GameConfig.white.blue);
                answerButton.a_(true);
                letterText.a_(true);
                tipButton.a_(false);
                break;
            case CLOSED_HIGHLIGHTED:
                letterText.a_(false);
                answerButton.a_(true);
                answerButton.a(GameConfig.gold.red, GameConfig.gold.green, GameConfig.gold.blue);
                tipButton.a_(false);
                break;
            case OPEN_HIGHLIGHTED:
                answerButton.a_(true);
                answerButton.a(GameConfig.gold.red, GameConfig.gold.green, GameConfig.gold.blue);
                letterText.a_(true);
                tipButton.a_(false);
                break;
			// Hides the answer button and the letter, and shows only the tip sprite; the answer
			// button's tint is left as it was.
			case CLOSED_TIP_USED:
                answerButton.a_(false);
                letterText.a_(false);
                tipButton.a_(true);
                break;
            default:
                break;
            }
        }
    }

	/**
	 * Rescales first, then calls setLetter with the current first character so the x offset is
	 * recomputed from the current b_(), then resets y and resizes both sprites to b_() and c_().
	 */
	public final void updateLayout() {
		letterText.j(getLetterScale());
		setLetter(letterText.d().charAt(0));
		letterText.g(getLetterTop());
		
		answerButton.m(b_());
		answerButton.e(c_());
		
		tipButton.m(b_());
		tipButton.e(c_());
	}
}
