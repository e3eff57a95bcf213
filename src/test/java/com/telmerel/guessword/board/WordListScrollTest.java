/*
 * Checks scrolling of the word list on level 11, whose 12 rows overflow the answer board. drag
 * sends a touch down, three moves and an up through GameDriver. The test compares the list's af()
 * value before and after each drag in whole row steps. Last, it submits the last word to see it
 * brought into view.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.game.GameController;

import org.andengine.c.SceneGeometry;
import org.andengine.input.a.a_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordListScrollTest {

	/** A slow drag at x 30, left of the balloon, from y to y + dy in steps. */
	static void drag(float y, float dy) throws InterruptedException {
		Board.game.touch(30, y, a_2.ACTION_DOWN);
		for (int step = 1; step <= 3; step++) {
			// Each of the three moves covers a third of dy and is followed by a frame so the list
			// handles it.
			Board.game.touch(30, y + dy * step / 3, a_2.ACTION_MOVE);
			Board.game.frame();
		}
		// Slower than a flick.
		Thread.sleep(300);
		Board.game.touch(30, y + dy, a_2.ACTION_UP);
		// A few frames let the list settle after the release.
		Board.game.frames(5);
	}

	/**
	 * The 12 words of level 11 are longer than the board: the list shows a scroll bar, a drag
	 * moves it by whole rows, and a word found below the board scrolls into view.
	 */
	@Test
	public void aLongWordListScrolls() throws InterruptedException {
		final GameController game = Board.start();
		// Ten moves from level 1 select level 11.
		for (int i = 1; i < 11; i++) {
			game.moveToNextLevel();
		}
		final PlayScene scene = Board.play();
		assertEquals(12, scene.wordBoard.getItems().size());
		assertTrue(Board.visible(scene.answerBoard, "scrollTrack"));
		final float top = scene.wordBoard.af();
		final WordRow last = (WordRow) scene.wordBoard.getItems().get(11);
		// bottom is the answer board's af() plus c_(); before any scroll the last row starts past
		// it.
		final float bottom = scene.answerBoard.af() + scene.answerBoard.c_();
		assertTrue(SceneGeometry.sceneY(last) > bottom);

		drag(300, -50);
		// Dragging up by 50 shifts af() by exactly last.c_(), one whole row, within 0.01.
		assertEquals(top - last.c_(), scene.wordBoard.af(), 0.01f);
		drag(200, 50);
		// Dragging back down by 50 restores the starting value.
		assertEquals(top, scene.wordBoard.af(), 0.01f);

		Board.submit(last.getWord().getWord());
		assertEquals(last.getWord().getWord(), Board.shown(last));
		// After the find the last row ends above bottom, within 0.01.
		assertTrue(SceneGeometry.sceneY(last) + last.c_() < bottom + 0.01f);
	}
}
