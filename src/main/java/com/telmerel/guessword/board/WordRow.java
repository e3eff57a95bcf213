/*
 * Shows one word as a row of eight LetterTile children, of which the first letterCount are used
 * and the rest hidden. setWord fills in the letters and sets the row's m() length from the letter
 * count. refresh and setHighlighted derive a state from the WordInfo and push it to each used
 * tile, keeping answered positions open. A touch passes the row to the TargetListener.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.game.WordInfo;

import org.andengine.c.b.a_2;

public final class WordRow extends a_2 {

	protected TargetListener listener;

	protected WordInfo word;
	protected LetterTile[] cells;
	protected int letterCount;

	protected org.andengine.opengl.d.e vbo;
	
	public WordRow(float pX, float pY, float pWidth, float pHeight, WordInfo word, TargetListener listener, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pWidth, pHeight, vbo);
		b(0f, 0f, 0f, 0f);
		this.vbo = vbo;
		this.listener = listener;
		// Tile i sits at x = i * c_() * 0.893 * 0.736, so tiles touch edge to edge. With c_() =
		// 100, each tile is about 65.7 wide and 89.3 high.
		cells = new LetterTile[8];
		for(int i = 0; i < 8; i++) {
			LetterTile cell = new LetterTile(c_() * 0.893f * 0.736f * i, c_() * 0.053f, c_() * 0.893f * 0.736f, c_() * 0.893f, vbo);
			b(cell);
			cells[i] = cell;
		}
		setWord(word);
	}

	private void applyState(TileState newState) {
		for(int i = 0; i < letterCount; i++) {
			// A tile counts as answered when getAnswer() contains i as decimal text. Answered
			// tiles show OPEN in a closed row and OPEN_HIGHLIGHTED in a highlighted closed row.
			if(word != null && word.getAnswer().contains(Integer.toString(i))) {
				if(newState == TileState.CLOSED
						|| newState == TileState.CLOSED_TIP_USED) {
					cells[i].setState(TileState.OPEN);
				} else if(newState == TileState.CLOSED_HIGHLIGHTED) {
					cells[i].setState(TileState.OPEN_HIGHLIGHTED);
				} else {
					cells[i].setState(newState);
				}
			} else {
				cells[i].setState(newState);
			}
		}
	}
	
	/**
	 * Opened takes priority over hinted, and a row without a word is CLOSED.
	 */
	private TileState computeState() {
		TileState newState;
		if(word != null) {
			if(word.isOpened())
				newState = TileState.OPEN;
			else if(word.isHinted())
				newState = TileState.CLOSED_TIP_USED;
			else
				newState = TileState.CLOSED;
		} else
			newState = TileState.CLOSED;
		return newState;
	}
	
	public final void setWord(WordInfo word) {
		this.word = word;
		// With a null word only the field changes; tiles, letterCount and the row length keep
		// their earlier values.
		if(word != null) {
			String letters = word.getWord();
			letterCount = letters.length();
			char[] chars = letters.toCharArray();
			
			for(int i = 0; i < 8; i++) {
				if(i < letterCount) {
					cells[i].setLetter(chars[i]);
					if(word.getAnswer().contains(Integer.toString(i))) {
						cells[i].setState(TileState.OPEN);
					}
				} else {
					cells[i].setState(TileState.HIDDEN);
				}
			}
			// refresh reapplies every used tile's state from the word after the letters are set.
			refresh();
			
			m(c_() * 0.893f * 0.736f * letterCount);
		}
	}
	
	@Override
	public final boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		listener.onTargetSelected(this);
		return true;
	}
	
	public final void refresh() {
		applyState(computeState());
	}

	/**
	 * Highlighting maps OPEN to OPEN_HIGHLIGHTED and both closed states to CLOSED_HIGHLIGHTED, so
	 * tip-used tiles lose their tip sprite while highlighted. Unhighlighting recomputes the state
	 * from the word.
	 */
	public final void setHighlighted(boolean highlighted) {
		if(highlighted) {
			TileState state = computeState();
			switch(state) {
			case OPEN:
				applyState(TileState.OPEN_HIGHLIGHTED);
				break;
			case CLOSED:
			case CLOSED_TIP_USED:
				applyState(TileState.CLOSED_HIGHLIGHTED);
				break;
			default:
				refresh();
			}
		} else
			refresh();
	}
	
	public final int getLetterCount() {
		return letterCount;
	}
	
	public final WordInfo getWord() {
		return word;
	}

	/**
	 * Repeats the constructor's geometry for all eight tiles, hidden ones included, using the
	 * row's current c_(), and lets each tile update its own letter layout.
	 */
	public final void layoutCells() {
		for(int i = 0; i < 8; i++) {
			cells[i].a_(c_() * 0.893f * 0.736f * i, c_() * 0.053f);
			cells[i].m(c_() * 0.893f * 0.736f);
			cells[i].e(c_() * 0.893f);
			cells[i].updateLayout();
		}
	}
}
