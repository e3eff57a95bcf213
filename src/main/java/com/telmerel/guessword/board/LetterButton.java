/*
 * A touchable letter tile made of three children: a plain sprite, a charcoal-tinted copy with the
 * same texture and bounds, and a one-character text. A touch selects the tile and notifies the
 * SelectListener, while deselection happens only through setSelected or toggleSelected. setLetter
 * swaps the character and re-centres it horizontally, and a_ keeps all three children in step with
 * the tile's visibility and selected state.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.SpriteAsset;

import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

/**
 * Selectable letter tile. The selected look is a second copy of the same texture, tinted charcoal,
 * whose a_ state follows selected.
 */
public final class LetterButton extends a_2 implements Selectable {
	private org.andengine.c.e.a_2 selectedSprite;
	private org.andengine.c.e.a_2 enabledSprite;
	private b_2 label;
	private SelectListener listener;
	private char letter;
	private boolean selected = false;
	
	protected org.andengine.opengl.d.e engine;
	
	public LetterButton(float letterX, float letterY, float letterWidth, float letterHeight, org.andengine.opengl.d.e vbo) {
        super(letterX, letterY, letterWidth, letterHeight, vbo);
        this.b(0f, 0f, 0f, 0f);
        
        this.engine = vbo;
        
        selected = false;
        
        // Sprites cover 90% of the width and 80% of the height, centred. Example: a 100x60 tile
        // gives 90x48 at (5, 6).
        enabledSprite = new org.andengine.c.e.a_2(getInsetX(), getInsetY(), b_() * 0.9f,
				c_() * 0.8f, SpriteAsset.PLAY_LETTER_BUTTON_ENABLED.getTextureRegion(), vbo);
		enabledSprite.c(true);
		selectedSprite = new org.andengine.c.e.a_2(getInsetX(), getInsetY(), b_() * 0.9f,
				c_() * 0.8f, SpriteAsset.PLAY_LETTER_BUTTON_ENABLED.getTextureRegion(), vbo);
		selectedSprite.a(GameConfig.charcoal.red, GameConfig.charcoal.green, GameConfig.charcoal.blue);
		// Starts hidden because selected starts false; setSelected and a_ keep it in step from
		// then on.
		selectedSprite.a_(false);
		selectedSprite.c(true);
		
		org.andengine.opengl.a.a_2 font = Font.MONOSPACE_FONT.getFont();
		// Starts with "A" so an initial x can be computed. The capacity of 4 is enough for one
		// letter.
		label = new b_2(getLabelX("A"),
				getInsetY() + (c_() * 0.8f - font.d()) / 2 ,
				font,
				"A",
				4,
				vbo);
		
		label.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
		
		// Attached in this order: the plain sprite, then the tinted copy at the same place and
		// size, then the label.
		this.b(enabledSprite);
		this.b(selectedSprite);
		this.b(label);
	}
	
	private float getLabelX(String newLabel) {
		// The text is measured in the same monospace font the label uses, so the centring matches
		// what is drawn.
		float labelWidth = org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), newLabel);
		// Example: tile width 100 and label width 20 give 5 + (90 - 20 - 6) / 2 = 37.
		return getInsetX() + (this.b_() * 0.9f - labelWidth - 6f) / 2;
	}
	
	private float getInsetX() {
		// Example: a b_() of 200 gives (200 - 180) / 2 = 10.
		return (b_() - b_() * 0.9f) / 2;
	}

	private float getInsetY() {
		// Example: a c_() of 50 gives (50 - 40) / 2 = 5.
		return (c_() - c_() * 0.8f) / 2;
	}

	/**
	 * Only x is recomputed; y stays as the constructor set it, which does not depend on the
	 * letter.
	 */
	public void setLetter(char newLetter) {
		this.letter = newLetter;
		String newLabel = String.valueOf(letter);
		label.f(getLabelX(newLabel));
		label.a(newLabel);
	}
	
	public void setListener(SelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 event, float touchX, float touchY) {
		// A touch only selects, and only when not yet selected. Deselection comes from
		// toggleSelected, for example in LetterRow.removeSlot. The touch is consumed either way.
		if(event.f() && this.Z() && !selected) {
			toggleSelected();
			
			if(listener != null) {
				// The listener is called after the tile is marked selected, so it already sees the
				// new state.
				listener.onSelected(this);
			}
		}
		
		return true;
	}
	
	@Override
	public void a_(boolean visible) {
		super.a_(visible);
		// Showing restores the tinted sprite only if the tile is still selected.
		if(visible) {
			label.a_(true);
			enabledSprite.a_(true);
			selectedSprite.a_(selected);
		}
		else {
			label.a_(false);
			enabledSprite.a_(false);
			selectedSprite.a_(false);
		}
	}
	
	public void toggleSelected() {
		// From a touch this can only go from false to true, because of the !selected check. Direct
		// calls can go either way.
		setSelected(!selected);
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
		// The tinted sprite follows the flag at once, even while a_(false) has hidden the tile.
		selectedSprite.a_(this.selected);
	}

	public char getLetter() {
		return letter;
	}
}
