/*
 * Lays out one row per word through ItemLayout and keeps each row built from a WordInfo in cells,
 * sorted so findCell can look a word up by binary search. setup derives cellWidth from the stored
 * width and perRow; layoutItems then sets the gap, lays out the rows, sets the grid height and
 * sorts cells. After that, each row re-lays out its tiles. GameConfig.isEnabled() switches between
 * a computed gap with padding 6 and a gap and padding of 0.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.layout.ItemLayout;
import com.telmerel.guessword.game.WordInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.c.b.a_2;

public final class WordGrid extends ItemLayout {

	protected TargetListener listener;

	protected org.andengine.opengl.d.e vbo;
	
	protected ArrayList cells;
	protected WordRow searchKey;
	protected Comparator comparator;
	
	protected float gap;
	protected float cellWidth;
	protected int wordCount;
	protected int perRow;
	protected float width;
	
	protected org.andengine.c.c.e scene;
	
	public WordGrid(float pX, float pY, float pWidth, float pHeight, int wordsPerRow,
			List wordList, org.andengine.c.c.e scene, TargetListener listener, org.andengine.opengl.d.e vbo) {
		super(pX, pY, pWidth, pHeight, true, vbo);
		this.vbo = vbo;
		this.searchKey = new WordRow(0, 0, 0, 0, null, null, vbo);
		this.comparator = new WordComparator(this);
		
		this.cells = new ArrayList(128);
		
		this.listener = listener;
		this.scene = scene;
		this.perRow = wordsPerRow;
		this.width = pHeight;
		setup(wordsPerRow, wordList);
	}

	/**
	 * When isEnabled, spreads what is left of c_() after totalPerRow cells and both paddings over
	 * totalPerRow - 1 spaces. The item count is raised to at least 2, so the divisor is nonzero
	 * whenever perRow is at least 2. Example: c_() = 200, cellWidth = 40, perRow = 3, 5 items
	 * gives (200 - 120 - 12) / 2 = 34.
	 */
	private void updateGap(List items) {
		if(GameConfig.isEnabled()) {
			int itemCount = Math.max(items.size(), 2);
			int totalPerRow = Math.min(itemCount, perRow);
			gap = ((c_() - totalPerRow * cellWidth - (2 * getPaddingY())) / (totalPerRow - 1));
		} else gap = 0;
	}
	
	@Override
	public final int layoutItemsFrom(List items, int offset, int count) {
		updateGap(items);
		return super.layoutItemsFrom(items, offset, count);
	}
	
	/**
	 * Reuses searchKey instead of building a row for each lookup. The result depends on cells
	 * being sorted by comparator, which layoutItems restores after each layout. Returns null when
	 * no row holds a word equal to info's word, ignoring case.
	 */
	public final WordRow findCell(WordInfo info) {
		searchKey.setWord(info);
		int index = Collections.binarySearch(cells, searchKey, comparator);
		if(index < 0) return null;
		else
			return (WordRow) cells.get(index);
	}

	@Override
	protected final a_2 createItem(float x, float y, float w, float h, Object item) {
		WordRow cell;
		if(item instanceof WordInfo) {
			cell = new WordRow(x, y, w, h, (WordInfo) item, listener, vbo);
			cells.add(cell);
		} else
			cell = new WordRow(x, y, w, h, null, listener, vbo);
		return cell;
	}

	@Override
	protected final void updateItem(float x, float y, float w, float h, a_2 controller, Object item) {
		if(controller instanceof WordRow
				&& item == null) {
			((WordRow) controller).setWord(null);
		} else { 
			if(controller instanceof WordRow
					&& item instanceof WordInfo) {
				WordRow cell = (WordRow) controller;
				cell.a_(x, y);
				cell.m(w);
				cell.e(h);
				cell.setWord((WordInfo) item);
			}
		}
	}
	
	/**
	 * Example: width 300 with padding 6 and perRow 3 gives cellWidth (300 - 12) / 3 = 96; a perRow
	 * of 0 or less uses the whole padded width.
	 */
	public final void setup(int perRow, List words) {
		this.perRow = perRow;
		this.wordCount = words.size();
		if(perRow > 0) {
			cellWidth = (this.width - 2 * getPaddingY()) / perRow;
		} else {
			cellWidth = this.width - 2 * getPaddingY();
		}
		this.layoutItems(words);
		// Runs after layoutItems so each row recomputes its tile positions from its updated size.
		for(int i = 0; i < cells.size(); i++) {
			WordRow cell = (WordRow) cells.get(i);
			if(cell != null) 
				cell.layoutCells();
		}
	}

	@Override
	public final void layoutItems(List words) {
		this.wordCount = words.size();
		updateGap(words);
		super.layoutItems(words);
		int perRowAbove = (GameConfig.isEnabled())?perRow:words.size();
		float newHeight = 2 * getPaddingY() + perRowAbove * cellWidth;
		if(newHeight > 0 && !GameConfig.isEnabled())
			newHeight += (perRowAbove - 1) * gap;
		e(newHeight);
		// Sorting after every layout keeps findCell's binary search valid once new rows have been
		// added to cells.
		Collections.sort(cells, this.comparator);
	}
	
	@Override
	public final boolean isLineBreak(int index) {
		return (!GameConfig.isEnabled()
				|| wordCount <= perRow
				|| index >= wordCount - perRow);
	}
	
	@Override
	protected final float getItemWidth() {
		return (GameConfig.isEnabled())?0.46f * b_()
				:0.8f * b_();
	}

	@Override
	protected final float getItemHeight() {
		return cellWidth;
	}

	@Override
	protected final float getSpacingX() {
		return 0;
	}

	@Override
	protected final float getSpacingY() {
		return gap;
	}

	@Override
	protected final float getPaddingX() {
		return b_() * 0.04f;
	}

	@Override
	protected final float getPaddingY() {
		return (GameConfig.isEnabled())?6
				:0;
	}
}
