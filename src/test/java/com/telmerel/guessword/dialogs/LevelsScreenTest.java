/*
 * Gives levels 1 to 3 the statuses FINISHED, ALLOW_NEXT and STARTED through the controller, then
 * opens the levels screen and checks its first page cell by cell. The test then turns pages with a
 * drawn-out drag and taps a disabled cell and an enabled one. cells reads one page's cells from
 * the grid's rows list, stars counts a cell's lit stars, and swipe feeds touch events and frames
 * to the driver. Level 3, the STARTED one, is the current level, so the first three cells are
 * enabled.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.core.TextLayout;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.layout.GridLayout;
import com.telmerel.guessword.levels.LevelCell;

import java.util.List;

import org.andengine.c.SceneGeometry;
import org.andengine.c.Shape;
import org.andengine.input.a.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsScreenTest {

	/**
	 * page indexes the grid's rows list; each entry is an ItemLayout whose items are that page's
	 * cells.
	 */
	private static List cells(GridLayout grid, int page) {
		return ((com.telmerel.guessword.layout.ItemLayout) ((List) GameDriver.field(grid, "rows")).get(page)).getItems();
	}

	/**
	 * Counts how many of star1 to star3 return true from Z(), giving 0 to 3.
	 */
	private static int stars(LevelCell cell) {
		int lit = 0;
		for (String star : new String[] {"star1", "star2", "star3"}) {
			lit += ((Shape) GameDriver.field(cell, star)).Z() ? 1 : 0;
		}
		return lit;
	}

	/** A finger drawn across the pager from a gap left of the cells, dx to the right (negative: left). */
	private static void swipe(GameDriver game, Shape pager, float dx) {
		// A leftward drag starts at 0.95 of b_() and a rightward one at 0.05, so the whole drag
		// stays on the pager. For example, dx = -0.6·b_() runs from 0.95 to 0.35 of b_().
		final float x = SceneGeometry.sceneX(pager) + pager.b_() * (dx < 0 ? 0.95f : 0.05f);
		final float y = SceneGeometry.sceneY(pager) + pager.c_() / 2;
		game.touch(x, y, a_2.ACTION_DOWN);
		// Ten ACTION_MOVE steps, each followed by a frame, spread the drag over frames instead of
		// jumping to the end point.
		for (int i = 1; i <= 10; i++) {
			game.touch(x + dx * i / 10, y, a_2.ACTION_MOVE);
			game.frame();
		}
		game.touch(x + dx, y, a_2.ACTION_UP);
		// The 40 frames after ACTION_UP let the page finish moving before currentPage and ae() are
		// read.
		game.frames(40);
	}

	/**
	 * The levels screen is loaded on its first visit; its first page shows levels 1 to 9 with
	 * stars by status, unlocked up to the current level; a swipe turns the page, a locked cell
	 * ignores a tap, and a tap on an unlocked one selects it and opens the board.
	 */
	@Test
	public void levelsScreenPagesAndSelectsALevel() {
		final GameDriver game = Screens.start();
		final GameController levels = Screens.controller(game);
		Screens.solve(levels, 1, LevelStatus.FINISHED);
		Screens.solve(levels, 2, LevelStatus.ALLOW_NEXT);
		Screens.solve(levels, 3, LevelStatus.STARTED);
		assertEquals(3, levels.getCurrentLevelNumber());

		game.tap(GameDriver.field(Screen.MAIN_MENU.getScreen(), "chaptersButton"));
		Screens.loaded(game, Screen.LEVELS);
		assertEquals(Screen.LEVELS, Screen.current());
		final Object scene = Screen.LEVELS.getScreen();
		final GridLayout grid = GameDriver.field(scene, "levelGrid");
		final Shape pager = GameDriver.field(scene, "levelPanel");
		assertEquals(5, grid.countVisible());

		final List first = cells(grid, 0);
		assertEquals(9, first.size());
		// Stars by status: FINISHED 3, ALLOW_NEXT 2, STARTED 1, and 0 for levels not yet played.
		final int[] stars = {3, 2, 1, 0, 0, 0, 0, 0, 0};
		for (int i = 0; i < 9; i++) {
			final LevelCell cell = (LevelCell) first.get(i);
			assertEquals(Integer.toString(i + 1), Screens.text(GameDriver.field(cell, "numberLabel")));
			assertEquals("stars of level " + (i + 1), stars[i], stars(cell));
			assertEquals(i < 3, (boolean) GameDriver.field(cell, "enabled"));
		}

		// A leftward drag of 0.6·b_() moves to page 1, and the grid's ae() becomes minus one fifth
		// of its b_(), within 1.
		swipe(game, pager, -pager.b_() * 0.6f);
		assertEquals(1, (int) GameDriver.field(pager, "currentPage"));
		assertEquals(-grid.b_() / 5, grid.ae(), 1);
		// A set of a single page leaves the background at 0.
		assertEquals(0f, TextLayout.spreadSpacing(pager.b_(), 0, 1), 0f);
		final LevelCell tenth = (LevelCell) cells(grid, 1).get(0);
		assertEquals(10, tenth.getLevel().getNumber());
		// Level 10 lies past the current level 3, so its cell is disabled and the tap leaves
		// LEVELS current.
		game.tap(tenth);
		assertEquals(Screen.LEVELS, Screen.current());

		// Dragging right returns to page 0 with ae() back near 0. The cell at index 1 is level 2,
		// which the tap selects before PLAY opens.
		swipe(game, pager, pager.b_() * 0.6f);
		assertEquals(0, grid.ae(), 1);
		game.tap(first.get(1));
		assertEquals(Screen.PLAY, Screen.current());
		assertTrue(Screen.PLAY.getScreen().Z());
		assertFalse(Screen.LEVELS.getScreen().Z());
		assertEquals(2, levels.getSelectedLevel().getNumber());
	}
}
