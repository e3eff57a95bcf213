/*
 * A level-selection cell. It builds nine parts from a 130 x 156 design frame scaled to the
 * requested size, and it shows a star count derived from the level's status. On press and release
 * it toggles a set of selected parts. On release it also hands the current level to the listener.
 * LevelRow creates these cells, and setLevel lets LevelGrid reuse a cell for a different level.
 */
package com.telmerel.guessword.levels;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.game.LevelInfo;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.layout.PressableSprite;

import org.andengine.c.e.a_2;
import org.andengine.c.f.b_2;

/**
 * 	Represents a panel with level info; state = locked / unlocked
 */
public class LevelCell extends PressableSprite
{
	/**
	 * scaleX is pWidth / 130 and scaleY is pHeight / 156, and every offset and size below is a
	 * design number times one of them. For example, pWidth 65 gives scaleX 0.5, so the letter
	 * image's x of 32 becomes 16.
	 */
	final private float scaleX;
	final private float scaleY;
	
	/**
	 * 	Level contained within the panel
	 */
	private LevelInfo level;
	
	/**
	 * 	Listener
	 */
	private LevelSelectListener listener;
	
	/**
	 * 	Background for the button
	 */
	private a_2 background;
	
	/**
	 * 	Indicator for star 1
	 */
	private a_2 star1;
	
	/**
	 * 	Indicator for star 2
	 */
	private a_2 star2;
	
	/**
	 * 	Indicator for star 3
	 */
	private a_2 star3;
	
	/**
	 *	Opened letter image
	 */
	private a_2 letterOpened;
	
	/**
	 *	Selected background
	 */
	private a_2 selectedBackground;
	
	/**
	 * 	Selected letter image
	 */
	private a_2 letterSelected;
	
	/**
	 *	Number label
	 */
	private b_2 numberLabel;
	
	/**
	 *	Selected number label
	 */
	private b_2 selectedNumberLabel;

	/**
	 * 	Constructor
	 */
	public LevelCell(float pX, float pY, float pWidth, float pHeight, int levelNumber, LevelInfo level, LevelSelectListener listener, org.andengine.opengl.d.e vbo) 
	{
		super(pX, pY, pWidth, pHeight, vbo);
		
		this.level = level;
		this.listener = listener;
		
		scaleY = pHeight / 156.0f;
		scaleX = pWidth / 130.0f;
		
		background = new a_2(0.0f * scaleX, 0.0f * scaleY, 130.0f * scaleX, 156.0f * scaleY, SpriteAsset.LEVELS_ENTRY.getTextureRegion(), vbo);
		background.aa();
		background.c(true);
		
		// The stars use scaleY for both width and height, so they stay square even when scaleX
		// differs. Their x positions of 19, 52 and 85 still scale with scaleX.
		star1 = new a_2(19.0f * scaleX, 126.0f * scaleY, 25.0f * scaleY, 25.0f * scaleY, SpriteAsset.STAR_ON.getTextureRegion(), vbo);
		star1.aa();
		star1.a_(false);
		
		star2 = new a_2(52.0f * scaleX, 126.0f * scaleY, 25.0f * scaleY, 25.0f * scaleY, 
						SpriteAsset.STAR_ON.getTextureRegion(), vbo);
		star2.aa();
		star2.a_(false);
		
		star3 = new a_2(85.0f * scaleX, 126.0f * scaleY, 25.0f * scaleY, 25.0f * scaleY, SpriteAsset.STAR_ON.getTextureRegion(), vbo);
		star3.aa();
		star3.a_(false);

		letterOpened = new a_2(32.0f * scaleX, 26.0f * scaleY, 65.0f * scaleX, 65.0f * scaleY, 
				   SpriteAsset.LEVELS_LETTER_OPENED.getTextureRegion(), vbo);
		letterOpened.aa();	
		
		selectedBackground = new a_2(6.0f * scaleX, 5.0f * scaleY, 119.0f * scaleX, 116.0f * scaleY, 
									SpriteAsset.LEVELS_BKG_SELECTED.getTextureRegion(), vbo);
		selectedBackground.aa();
		selectedBackground.a_(false);
		
		letterSelected = new a_2(32.0f * scaleX, 26.0f * scaleY, 65.0f * scaleX, 65.0f * scaleY, 
										   SpriteAsset.LEVELS_LETTER_SELECTED.getTextureRegion(), vbo);
		letterSelected.aa();	
		letterSelected.a_(false);
		
		// The label y is 26 * scaleY * 0.9, which is 23.4 design units. Both labels share
		// position, scale and text. They differ in colour, and only the selected one starts with
		// a_(false).
		numberLabel = new b_2(centerLabelX(levelNumber), 26.0f * scaleY * 0.9f, 
				   					  Font.MONOSPACE_FONT.getFont(), Integer.toString(levelNumber), vbo);
		numberLabel.j(0.7f);
		numberLabel.a(GameConfig.black.red, GameConfig.black.green, GameConfig.black.blue);
		
		selectedNumberLabel = new b_2(centerLabelX(levelNumber), 26.0f * scaleY * 0.9f, Font.MONOSPACE_FONT.getFont(), 
								Integer.toString(levelNumber), vbo);
		selectedNumberLabel.j(0.7f);
		selectedNumberLabel.a(GameConfig.white.red, GameConfig.white.green, GameConfig.white.blue);
		selectedNumberLabel.a_(false);
		
		// attach child entities
		b(background);
		b(star1);
		b(star2);
		b(star3);
		b(letterOpened);
		b(selectedBackground);
		b(letterSelected);
		b(numberLabel);				
		b(selectedNumberLabel);
		
		// This runs last because applyState calls a_ on star1 to star3, which must already exist.
		// level must be non-null here because getStatus is called on it.
		applyState(level.getStatus());
	}
	
	/**
	 *	Calculates the x - coordinate of the text label to align it
	 */
	private float centerLabelX(int levelNumber)
	{
		// Takes the frame width 130 * scaleX, subtracts the measured width of a sample string, and
		// halves the remainder. Numbers above 9 measure "AA" and the rest measure "A", so 12 and 7
		// get different x values. Numbers of three or more digits still use the two-character
		// width.
		return (levelNumber > 9) ?
		 		 (130.0f * scaleX - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), "AA") * 1.0f) / 2.0f : 
		 			 (130.0f * scaleX - org.andengine.opengl.a.d.a(Font.MONOSPACE_FONT.getFont(), "A") * 1.0f) / 2.0f;
	}
	
	/**
	 * 	Applies state to the level cell
	 */
	private void applyState(LevelStatus status)
	{		
		// indicate the level state
		switch(status)
		{
		
		// The number of stars passed true grows with progress: AVAILABLE gives 0, STARTED 1,
		// ALLOW_NEXT 2 and FINISHED 3. Any other status reaches assert(false), which only fires
		// with assertions enabled and otherwise leaves the stars as they were.
		case AVAILABLE:
			star1.a_(false);
			star2.a_(false);
			star3.a_(false);
			break;
			
		case STARTED:
			star1.a_(true);
			star2.a_(false);
			star3.a_(false);
			break;
			
		case ALLOW_NEXT:
			star1.a_(true);
			star2.a_(true);
			star3.a_(false);
			break;
			
		case FINISHED:
			star1.a_(true);
			star2.a_(true);
			star3.a_(true);
			break;
			
		default:
			assert(false);
		}
	}

	/**
	 * 	Set level for the element
	 * @param level
	 */
	public final void setLevel(LevelInfo level) 
	{
		// Replaces the level that onRelease and getLevel use, then re-derives the stars. The
		// number labels keep the text set at construction.
		this.level = level;
		this.applyState(level.getStatus());
	}

	/**
	 *	@see com.telmerel.guessword.layout.PressableSprite
	 */
	@Override
	public final void onEnabled() 
	{
		// Only letterOpened follows the enabled state; the stars and labels are not touched.
		letterOpened.a_(true);
	}

	/**
	 *	@see com.telmerel.guessword.layout.PressableSprite
	 */
	@Override
	public final void onDisabled() 
	{
		letterOpened.a_(false);
	}
	
	/**
	 *	@see org.andengine.c.b.a_2
	 */
	@Override
	public final float b_() 
	{
		// 130 * scaleX equals the pWidth given to the constructor, apart from float rounding. c_
		// does the same for the height with 156 * scaleY.
		return 130.0f * scaleX;
	}

	/**
	 *	@see com.telmerel.guessword.layout.PressableSprite
	 */
	@Override
	public final void onPress()
	{
		// Turns on the three selected parts, which onRelease turns off again.
		letterSelected.a_(true);
		selectedBackground.a_(true);
		selectedNumberLabel.a_(true);
	}

	/**
	 *	@see org.andengine.c.b.a_2
	 */
	@Override
	public final float c_() 
	{
		return 156.0f * scaleY;
	}

	/**
	 *	@see com.telmerel.guessword.layout.PressableSprite
	 */
	@Override
	public final void onRelease() 
	{
		// The selected parts are reset before the listener runs, so the cell is back in its normal
		// state whatever the listener does next. listener must be non-null here.
		letterSelected.a_(false);
		selectedBackground.a_(false);
		selectedNumberLabel.a_(false);
		
		// notify
		listener.onLevelSelected(level);
	}

	/**
	 * 	Getter
	 */
	public final LevelInfo getLevel()
	{
		// Returns whatever setLevel last stored. LevelGrid.refresh reads this value to feed the
		// cell back into updateItem.
		return level;
	}
}
