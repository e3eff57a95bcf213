/*
 * Shows a number on a sprite button: the constructor adds a text child starting at "0", and
 * setCount rewrites that text, its x position and its scale whenever the number changes. relayout
 * resizes whichever of the five state sprites exist using b_() and c_(), then calls setCount, so a
 * size change also moves the text. Pressing sets j to 1.1 and releasing sets it back to 1.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.layout.ToggleSprite;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.SpriteAsset;

import org.andengine.c.f.b_2;

public class CounterButton extends ToggleSprite {

	protected b_2 counterText;
	
	public CounterButton(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pWidth, pHeight, SpriteAsset.SACK.getTextureRegion(), SpriteAsset.SACK.getTextureRegion(), vbo);
		b(0f, 0f, 0f, 0f);
		
		String v = "0";
		// The text starts as "0" at y = c_() * 0.54, with x from centerTextX; setCount repeats the
		// same placement for later values.
		counterText = new b_2(centerTextX(v), c_() * 0.54f, Font.MONOSPACE_FONT.getFont(), v, 256, vbo);
		counterText.a(GameConfig.black.red, GameConfig.black.green, GameConfig.black.blue);
		counterText.k(0f);
		counterText.j(getTextScale(0));
		b(counterText);
	}
	
	/**
	 * Returns (b_() - factor * the font measure of v) / 2, where the string picks the factor: 1.06
	 * above three characters, 1.6 for "1", 1.28 for any other single character, and 1.076 for two
	 * or three characters. For example, "42" uses 1.076 and "1000" uses 1.06.
	 */
	private float centerTextX(String v) {
		if(v.length() > 3) {
			return (b_() - 1.06f * org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), v)) / 2;
		} else if(v.length() == 1) {
			if(v.equals("1")) {
				return (b_() - 1.6f * org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), v)) / 2;
			} else {
				return (b_() - 1.28f * org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), v)) / 2;
			}
		} else {
			return (b_() -  1.076f * org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), v)) / 2;
		}
	}
	
	/**
	 * Counts above 999 get 0.2 instead of 0.244 times c_() divided by the font's d(), so 1000 is
	 * drawn smaller than 999.
	 */
	private float getTextScale(int amount) {
		if(amount > 999) {
			return (0.2f * (c_() / Font.MONOSPACE_FONT.getFont().d()));
		}
		else return (0.244f * (c_() / Font.MONOSPACE_FONT.getFont().d()));
	}
	
	public final void relayout(int amount) {
		if(offSprite != null) {
			offSprite.m(b_());
			offSprite.e(c_());
		}
		if(onSprite != null) {
			onSprite.m(b_());
			onSprite.e(c_());
		}
		if(currentSprite != null) {
			currentSprite.m(b_());
			currentSprite.e(c_());
		}
		if(pressedSprite != null) {
			pressedSprite.m(b_());
			pressedSprite.e(c_());
		}
		if(disabledSprite != null) {
			disabledSprite.m(b_());
			disabledSprite.e(c_());
		}
		setCount(amount);
	}
	
	public final void setCount(int amount) {
		// A negative amount keeps its minus sign, so -5 is two characters long and centerTextX
		// uses the 1.076 factor for it.
		String v = Integer.toString(amount);
		counterText.a_(centerTextX(v), c_() * 0.54f);
		counterText.a(v);
		counterText.j(getTextScale(amount));
		counterText.k(0f);
	}

	@Override
	public final void onPress() {
		super.onPress();
		j(1.1f);
	}

	@Override
	public void onRelease() {
		super.onRelease();
		j(1);
	}
}
