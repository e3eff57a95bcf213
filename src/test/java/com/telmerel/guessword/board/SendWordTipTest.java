/*
 * Checks that the send-word tip, scheduled on the play scene, shows once in the balloon and sets
 * its dontshowagain preference. A second scheduling must leave the balloon empty.
 */
package com.telmerel.guessword.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendWordTipTest {

	/**
	 * The send-word tip, scheduled as the send-tip reminder does when it opens the board, shows
	 * once; the author's-letter button stays hidden.
	 */
	@Test
	public void theSendWordTipShowsOnce() {
		Board.start();
		final PlayScene scene = Board.play();
		// Out of the tutorial, whose help holds other messages back.
		Board.submit("LOW");
		// Typing O ends the tutorial help, and tapping its slot gives the letter back, leaving the
		// row empty.
		Board.type("O");
		Board.game.tap(((LetterSlot[]) GameDriver.field(scene.lettersRow, "slots"))[0]);

		scene.scheduleShowSendTip();
		// The tip shows on a later frame, so frames run before the balloon is read.
		Board.game.frames(20);
		assertEquals(Board.game.activity.getString(R.string.send_word_tip), Board.balloon());
		// By the time the tip shows, its dontshowagain flag is already true.
		assertTrue(Board.game.activity.getSharedPreferences("send_word_tip", 0).getBoolean("dontshowagain", false));
		Board.game.tap(scene.helpPanel);

		scene.scheduleShowSendTip();
		Board.game.frames(20);
		// Same schedule and frames, but with the flag set the balloon stays empty.
		assertNull(Board.balloon());
		assertFalse(scene.authorsLetter.Z());
	}
}
