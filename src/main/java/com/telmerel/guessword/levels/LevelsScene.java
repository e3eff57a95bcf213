package com.telmerel.guessword.levels;

import android.view.KeyEvent;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.dialogs.BaseScene;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.game.GameApi;
import com.telmerel.guessword.game.LevelInfo;
import com.telmerel.guessword.layout.PagedScroller;

import java.util.ArrayList;

import org.andengine.c.e.a_2;

/**
 * Scene listing the levels; choosing one selects it in GameApi and shows the play screen.
 */
public final class LevelsScene extends BaseScene implements LevelSelectListener, org.andengine.b.b.b.a
{
	/**
	 * 	Items
	 */
	ArrayList levelItems;
	
	/**
	 * 	Background
	 */
	private a_2 background;
	
	/**
	 * 	Footer
	 */
	private org.andengine.c.b.a_2 footer;
	
	/**
	 * 	Start button
	 */
	private a_2 startButton;
	
	/**
	 * 	Pages level panel
	 */
	private PagedScroller levelPanel;
	
	/**
	 * 	Level grid
	 */
	private LevelGrid levelGrid;
	
	/**
	 * 	Data listener
	 */
	private LevelDataListener dataListener = new LevelDataListener(this);
	
	/**
	 * 	Game progress
	 */
	private GameApi progress;

	/**
	 * Design size 130 x 150 multiplied by the screen scale factors.
	 */
	public static float getGridWidth()
	{
		return GameConfig.getScaleX() * 130.0f;
	}
	
	public static float getGridHeight()
	{
		return GameConfig.getScaleY() * 150.0f;
	}

	/**
	 * 	Load scene
	 */
	@Override
	public final void initialize(MainActivity activity, GameApi progress, PausableEngine engine, GameDatabase database)
	{
		// game progress
		this.progress = progress;
		
		// background
		background = new Background(this, 0.0f * GameConfig.getScaleX(), 70.0f * GameConfig.getScaleY(), PlayScene.getBackgroundHeight(), PlayScene.getBackgroundWidth(), 
				SpriteAsset.BACKGROUND.getTextureRegion(), activity.A());
		b(background);
		
		// special items
		levelItems = new ArrayList(16);
		
		// list of levels
		dataListener.clear();
		// levelItems must be created first, because clear and visitLevel both use it; the list
		// ends up in the order forEachLevel visits levels.
		progress.forEachLevel(dataListener);
		
		// grid of levels
		levelGrid = new LevelGrid(0.0f * GameConfig.getScaleX(), 70.0f * GameConfig.getScaleY(), 480.0f * GameConfig.getScaleX(), 590.0f * GameConfig.getScaleY(), 
				levelItems, this, this, progress, activity.A());
		// The grid is built from the filled list, so forEachLevel has to run before it.
		b(levelGrid);
		
		footer = new org.andengine.c.b.a_2(0.0f * GameConfig.getScaleX(), 660.0f * GameConfig.getScaleY(), 480.0f * GameConfig.getScaleX(), 
				140.0f * GameConfig.getScaleY(), activity.A());
		footer.a(GameConfig.darkText.red, GameConfig.darkText.green, GameConfig.darkText.blue);
		b(footer);
		
		// level panel
		levelPanel = new LevelPanel(this, 0.0f * GameConfig.getScaleX(), 70.0f * GameConfig.getScaleY(), 480.0f * GameConfig.getScaleX(), 590.0f * GameConfig.getScaleY(),
				engine, activity.A(), background);
		
		b(levelPanel);
		a((org.andengine.c.c.d) levelPanel);
		// Pages are set only after the grid exists, since its b_() value is passed in.
		levelPanel.setPages(levelGrid, 0.0f * GameConfig.getScaleX(), levelGrid.b_());
		
		// start button
		startButton = new PlayButton(this, 36.0f * GameConfig.getScaleX(), 700.0f * GameConfig.getScaleY(), 90.0f * GameConfig.getScaleY(), 
				80.0f * GameConfig.getScaleY(), SpriteAsset.PLAY_CHUDIK_LUCKY.getTextureRegion(), 
				activity.A());
		startButton.aa();
		startButton.c(true);
		b(startButton);
	}

	/**
	 *	Key events are ignored
	 */
	@Override
	public final void handleBackKey(int pKey, KeyEvent event) 
	{
	}

	/**
	 *	@see org.andengine.b.b.b.a
	 */
	@Override
	public final void a(org.andengine.b.b.b.b event) 
	{	
		// Scene events go to the level panel.
		levelPanel.a(event);
	}

	/**
	 *	@see LevelSelectListener
	 */
	@Override
	public final void onLevelSelected(LevelInfo level) 
	{
		// The level is selected in progress before the play screen is shown.
		progress.selectLevel(level);
		Screen.show(Screen.PLAY);
	}

	/**
	 *	Text input is ignored
	 */
	@Override
	public final void onMessage(String text) 
	{
	}

	/**
	 *	Update levels
	 */
	@Override
	public final void refresh()
	{
		// update level grid
		if (levelGrid != null)
			levelGrid.refresh();
	}
	
	/**
	 * 	Reloads levels and displays them
	 */
	public final void reloadLevels()
	{
		// levelItems is null until initialize runs, so this does nothing before then.
		if (levelItems != null)
		{
			dataListener.clear();
			progress.forEachLevel(dataListener);
			// Same order as initialize: refill the list, lay out the grid, then reset the pages.
			levelGrid.setLevels(levelItems);
			levelPanel.setPages(levelGrid, 0.0f * GameConfig.getScaleX(), levelGrid.b_());
		}
	}
}
