/*
 * Lays out one 3 x 3 block of level cells through ItemLayout. createItem builds a LevelCell for
 * each LevelInfo, passes it to parentEntity.a, and enables it according to progress. updateItem
 * re-points an existing cell at new data. Cell size, spacing and padding are fractions of this
 * layout's b_() and c_(), so the cells scale with the block.
 */
package com.telmerel.guessword.levels;

import org.andengine.c.b.a_2;

import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.game.LevelInfo;
import com.telmerel.guessword.layout.ItemLayout;

/**
 * 	Single row in a level grid
 */
public final class LevelRow extends ItemLayout
{
	/**
	 *	Contains the list of levels
	 */
	protected GameApi progress;
	
	/**
	 * 	Graphical context
	 */
	protected org.andengine.opengl.d.e engineContext;
	
	/**
	 * 	Parent entity
	 */
	protected org.andengine.c.c.e parentEntity;
	
	/**
	 * 	Number of rows
	 */
	protected int rows;
	
	/**
	 * 	Number of columns
	 */
	protected int columns;
	
	/**
	 * 	Listener for level events
	 */
	protected LevelSelectListener levelListener;

	/**
	 * 	Constructor
	 */
	public LevelRow(float itemWidth, float itemHeight, org.andengine.c.c.e parentEntity,
			LevelSelectListener levelListener, GameApi progress, org.andengine.opengl.d.e engineContext) 
	{
		super(0.0f, 0.0f, itemWidth, itemHeight, true, engineContext);
		
		this.engineContext = engineContext;
		this.progress = progress;
		this.parentEntity = parentEntity;
		// Fixed 3 x 3; in the sizing below rows is used with the height c_() and columns with the
		// width b_().
		this.rows = 3;
		this.columns = 3;
		this.levelListener = levelListener;
	}
	
	private boolean isAvailable(LevelInfo levelInfo)
	{
		// A level counts as available when its number is at most the current level number. For
		// example, a current level of 5 enables levels 1 to 5 and disables level 6 onward.
		return levelInfo.getNumber() <= progress.getCurrentLevelNumber();
	}

	/**
	 *	@see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final a_2 createItem(float pX, float pY, float width, float height,
			Object data) 
	{
		LevelCell result;
		
		if (data instanceof LevelInfo)
			result = new LevelCell(pX, pY, width, height, ((LevelInfo)data).getNumber(), (LevelInfo)data, levelListener, engineContext);
		else
			result = new LevelCell(pX, pY, width, height, 0, (LevelInfo)data, levelListener, engineContext);
		
		parentEntity.a((org.andengine.c.c.d)result);
		
		result.setEnabled(isAvailable((LevelInfo)data));
		
		return result;
	}

	/**
	 *	@see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final void updateItem(float cellX, float pY, float cellWidth,
			 float cellHeight, a_2 cell, Object data) 
	{
		// Position and size arguments are ignored, so only the level and enabled state change.
		// Cells or data of other types are left as they are.
		if (cell instanceof LevelCell && data instanceof LevelInfo)
		{
			((LevelCell)cell).setLevel((LevelInfo)data);
			((LevelCell)cell).setEnabled(isAvailable((LevelInfo)data));
		}
	}

	/**
	 *	@see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final float getItemWidth() 
	{
		// The width is 0.86 of the height, close to the cell's 130:156 design ratio of about 0.83.
		return getItemHeight() * 0.86f;
	}

	/**
	 * @see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final float getItemHeight() 
	{
		// For example, a c_() of 300 gives 300 / 3 * 0.6 = 60 per cell.
		return c_() / rows * 0.6f;
	}

	/**
	 *	@see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final float getSpacingX() 
	{
		// Subtracts both side paddings (0.14 of b_() each) and three cell widths, then splits the
		// remainder over two gaps and takes away 1. For example, with b_() 400 and cell width
		// 51.6, the spacing is (400 - 112 - 154.8) / 2 - 1 = 65.6.
		return (
					b_() - 2 * (b_() * 0.14f) - columns * getItemWidth() 
			   ) / (columns - 1) - 1.0f;	
	}

	/**
	 *	@see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final float getSpacingY()
	{
		// For example, with c_() 300 and cell height 60, the spacing is (300 - 180 - 96) / 2 = 12.
		// Since rows is fixed at 3, the divisor is never zero.
		return (
					c_() - rows * getItemHeight() - 2 * (c_() * 0.16f)  
			   ) / (rows - 1);	
	}

	/**
	 *	@see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final float getPaddingX() 
	{
		return b_() * 0.14f;
	}

	/**
	 *	@see com.telmerel.guessword.layout.ItemLayout
	 */
	@Override
	protected final float getPaddingY() 
	{
		return c_() * 0.16f;
	}
}
