/*
 * One answer slot on the board's letter bar: a strip colored with GameConfig.gold along the bottom
 * tenth of the cell, plus a gold letter label. assign shows a LetterButton's letter horizontally
 * centered in the strip, and clear hides it. A touch reports the slot to its SelectListener. The
 * b_() and c_() overrides return the board cell width and the letter bar height, whatever sizes
 * the constructor received.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.Font;

import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

public final class LetterSlot extends a_2 implements Selectable {
	private a_2 background;
	private b_2 label;
	private LetterButton assigned = null;
	private SelectListener listener;
	/**
	 * Vertical label offset from the strip's top, multiplied by GameConfig.getScaleY().
	 */
	private static float labelOffset = -52f;
	
	protected org.andengine.opengl.d.e engine;

	public LetterSlot(float letterX, float letterY, float letterWidth, float letterHeight, org.andengine.opengl.d.e vbo) {
        super(letterX, letterY, letterWidth, letterHeight, vbo);
        this.b(0f, 0f, 0f, 0f);
        
        this.engine = vbo;
        
		background = new a_2(getInsetX(), getInsetY(), PlayScene.getBoardCellWidth() * 0.9f,
				PlayScene.getLetterBarHeight() * 0.1f, vbo);
		background.a(GameConfig.gold.red, GameConfig.gold.green, GameConfig.gold.blue);
        this.b(background);
		
		// Starts centered for a sample "A"; assign recomputes x for each real letter.
		label = new b_2(getLabelX("A"),
				getInsetY() + labelOffset * GameConfig.getScaleY(),
				Font.MONOSPACE_FONT.getFont(),
				" ",
				4,
				vbo);
		
		label.a(GameConfig.gold.red, GameConfig.gold.green, GameConfig.gold.blue);
		
		this.b(label);
	}
	
	/**
	 * Example: a cell width of 100 and label width of 20 give inset 5 plus (90 - 20 - 3) / 2 =
	 * 33.5, so x is 38.5.
	 */
	private static float getLabelX(String newLabel) {
		float labelWidth = org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), newLabel);
		return getInsetX() + (PlayScene.getBoardCellWidth() * 0.9f - labelWidth - 3f) / 2;
	}
	
	private static float getInsetX() {
		return (PlayScene.getBoardCellWidth() - PlayScene.getBoardCellWidth() * 0.9f) / 2;
	}

	private static float getInsetY() {
		// Strip top sits at 90% of the bar height, so the strip fills the last tenth.
		return  PlayScene.getLetterBarHeight() - PlayScene.getLetterBarHeight() * 0.1f;
	}

	public void assign(LetterButton asignedLetter) {
		// Null is rejected, since getLetter and LetterRow.removeSlot dereference the assigned
		// button.
		if(asignedLetter == null) {
			throw new IllegalArgumentException("asignedLetter must be not null");
		}
		
		assigned = asignedLetter;
		
		String newLabel = String.valueOf(asignedLetter.getLetter());
		label.f(getLabelX(newLabel));
		label.a(newLabel);
		label.a_(true);
	}
	
	public void setListener(SelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean a(org.andengine.input.a.a_2 event, float touchX, float touchY) {
		// When this.Z() is false the touch is not consumed; otherwise the listener, if any, gets
		// the slot and the touch is consumed.
		if(!this.Z()) {
			return false;
		}
		
		if(listener != null) {
			listener.onSelected(this);
		}
		
		
		return true;
	}
	
	@Override
	public void a_(boolean visible) {
		super.a_(visible);
		// The background is toggled together with the slot itself.
		background.a_(visible);
	}
	
	public LetterButton getAssigned() {
		return assigned;
	}
	
	@Override
	public float b_() {
		return PlayScene.getBoardCellWidth();
	}
	
	public void clear() {
		// The label keeps its old text but is hidden; a later assign overwrites it.
		assigned = null;
		label.a_(false);
	}
	
	@Override
	public float c_() {
		return PlayScene.getLetterBarHeight();
	}

	/**
	 * Valid only while a letter is assigned; LetterRow.getWord calls it only for filled slots.
	 */
	public char getLetter() {
		return assigned.getLetter();
	}

}
