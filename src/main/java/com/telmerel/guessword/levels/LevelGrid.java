package com.telmerel.guessword.levels;

import java.util.ArrayList;
import java.util.List;

import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.layout.GridLayout;

import org.andengine.c.b.a_2;

/**
 * 	Grid of levels
 */
public final class LevelGrid extends GridLayout 
{
	/**
	 * 	List of level rows
	 */
	protected ArrayList rows;
	
	/**
	 * 	Game progress
	 */
	protected GameApi progress;
	
	/**
	 * 	Parent entity
	 */
	protected org.andengine.c.c.e parentEntity;
	
	/**
	 * 	Listener
	 */
	protected LevelSelectListener levelListener;

	/**
	 * 	Constructor
	 */
	public LevelGrid(float pX, float pY, float pBlocksWidth, float pBlocksHeight, List levels, org.andengine.c.c.e parentEntity, LevelSelectListener levelListener, GameApi progress, org.andengine.opengl.d.e vbo) 
	{
		super(pX, pY, pBlocksWidth, pBlocksHeight, vbo);
		
		this.progress = progress;
		this.parentEntity = parentEntity;
		this.levelListener = levelListener;
		this.rows = new ArrayList();
		
		setLevels(levels);
	}
	
	/**
	 * 	Overrides default visibility logic
	 * @see com.telmerel.guessword.layout.GridLayout
	 */
	@Override
	protected final a_2 createItem(float pX, float pY, float pWidth, float pHeight, Object item) 
	{
		// A LevelRow cell gets the row's own Z() result; any other item gets a_(false).
		a_2 result = super.createItem(pX, pY, pWidth, pHeight, item);
		
		if (item instanceof LevelRow)
		{
			result.a_(((LevelRow)item).Z());
		}
		else
		{
			result.a_(false);
		}
		
		return result;
	}
	
	/**
	 * 	Overrides default visibility logic
	 * @see com.telmerel.guessword.layout.GridLayout
	 */
	@Override
	protected final void updateItem(float pX, float pY, float pWidth, float pHeight, a_2 cell,
			Object item) 
	{
		super.updateItem(pX, pY, pWidth, pHeight, cell, item);
		
		if (item instanceof LevelRow)
		{
			cell.a_(((LevelRow)item).Z());
		}
		else
		{
			cell.a_(false);
		}
	}

	/**
	 * 	Show a list of levels
	 */
	public final void setLevels(List levels)
	{
		int i = 0;
		int row = 0;
		LevelRow levelRow = null;
		int levelsInRow = 0;
		
		while (true)
		{
			// give me a row or create new one
			if (row >= rows.size())
			{
				// Rows are reused across calls and only created when more are needed, so the rows
				// list never shrinks.
				levelRow = new LevelRow(itemWidth, itemHeight, parentEntity, levelListener, progress, vbo);
				rows.add(levelRow);
			}
			else
			{
				levelRow = (LevelRow)rows.get(row);
			}
			
			// layout a row
			levelsInRow = levelRow.layoutItemsFrom(levels, i, 3);
			i = i + levelsInRow;
			
			// if no levels were found
			if (levelsInRow == 0)
				break;
			
			// layout the row
			levelRow.layoutItems(levels.subList(i - levelsInRow, i));
						
			levelRow.a_(true);
			row++;
		}
		
		// cleanup remaining rows
		for (int j = row; j < rows.size(); j ++)
		{
			((a_2)rows.get(j)).a_(false);
		}
		
		// Lays out every row, including the ones given a_(false) above.
		layoutItems(rows);
		c(false);
	}
	
	/**
	 * 	Updates levels
	 */
	public final void refresh()
	{
		// Re-reads each cell's stored LevelInfo so stars and enabled state follow current
		// progress; every item must be a LevelCell or the cast fails.
		for (int i = 0; i < rows.size(); i ++)
		{
			Object row = rows.get(i);
			
			if (row instanceof LevelRow)
			{
				// update items in the row
				for (int j = 0; j < ((LevelRow)row).getItems().size(); j ++)
				{
					a_2 cell = (a_2)(((LevelRow)row).getItems().get(j));
					
					((LevelRow)row).updateItem(cell.ae(), cell.af(),  cell.b_(), cell.c_(),  cell,
							((LevelCell)cell).getLevel());
				}
			}
		}
		
		c(false);
	}
}
