/*
 * Drives every button dialog of the dialog scene through showing it, tapping each button and
 * pressing Back, and checks the same closed state after each close. levelIds reads level ids
 * through the controller, so the exit-dialog case can show that the refill dropped the started
 * level. closed waits for any refill and then checks that the main menu is current and the
 * activity is still running. The cases run in a fixed order, and the toast count adds up across
 * them, reaching 1 after the exit dialog and 2 by the end of the loop. The hint, settings and
 * answer popups are then closed by a tap or by Back.
 */
package com.telmerel.guessword.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.GameDriver;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.game.Level;
import com.telmerel.guessword.game.LevelStatus;
import com.telmerel.guessword.layout.ButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * Casts each visited level to Level to read its id, so the list follows the controller's
	 * visiting order.
	 */
	private static List<Integer> levelIds(GameController levels) {
		final List<Integer> ids = new ArrayList<Integer>();
		levels.forEachLevel(level -> ids.add(((Level) level).getId()));
		return ids;
	}

	/**
	 * Waits for a possible levels refill first, so a dialog whose button starts the reload is
	 * checked only after it has finished. The dialog's class name labels the first assertion so a
	 * failure names the dialog.
	 */
	private static void closed(GameDriver game, Object dialog) {
		Screens.refilled(game);
		assertFalse(dialog.getClass().getSimpleName(), ((ButtonDialog) dialog).Z());
		assertFalse(Screens.dialogs().Z());
		assertEquals(Screen.MAIN_MENU, Screen.current());
		assertTrue(Screen.MAIN_MENU.getScreen().Z());
		assertFalse(game.activity.isFinishing());
	}

	/**
	 * Every dialog of the dialog scene shows its text and closes with each of its buttons and with
	 * Back; the new-levels dialog's yes refills the levels, leaving out a started one.
	 */
	@Test
	public void everyDialogClosesWithItsButtonsAndBack() {
		final GameDriver game = Screens.start();
		final GameScene dialogs = Screens.dialogs();
		final GameController levels = Screens.controller(game);
		Screens.solve(levels, 1, LevelStatus.STARTED);
		final int started = levelIds(levels).get(0);
		final int letters = levels.getOpenedLettersCount();
		// Each row holds the action that shows a dialog, the dialog object its buttons are read
		// from, and the string resource expected as its title.
		final Object[][] cases = {
				{(Runnable) dialogs::showConfirmDialog, dialogs.confirmDialog, StringRes.confirmTitle},
				{(Runnable) dialogs::showNextDialog, dialogs.nextDialog, StringRes.nextLabelMuted},
				{(Runnable) dialogs::showHelpDialog, dialogs.helpDialog, StringRes.retryLabel},
				{(Runnable) dialogs::showExitDialog, dialogs.exitDialog, StringRes.exitTitle},
				{(Runnable) dialogs::showAboutDialog, dialogs.aboutDialog, StringRes.aboutTitle},
				{(Runnable) dialogs::showNoticeDialog, dialogs.noticeDialog, StringRes.aboutText},
				{(Runnable) dialogs::showLifeDialog, dialogs.lifeDialog, StringRes.noticeText},
				{(Runnable) dialogs::showSignInDialog, dialogs.signInDialog, StringRes.signInText}};
		for (Object[] c : cases) {
			final Runnable show = (Runnable) c[0];
			final ButtonDialog dialog = (ButtonDialog) c[1];
			show.run();
			assertTrue(dialog.Z());
			// The title goes through wrapped, which reads line breaks as spaces, so a title
			// wrapped over several lines still equals the one-line resource string.
			assertEquals(game.activity.getString((Integer) c[2]), Screens.wrapped(GameDriver.field(dialog, "titleText")));
			// the start-over yes is StartOverTest's
			for (String name : dialog == dialogs.lifeDialog ? new String[] {"buttonTwo"}
					: new String[] {"buttonTwo", "buttonThree", "buttonOne"}) {
				// Buttons are read by field name. A dialog without that button has null there and
				// the name is skipped. The dialog is shown again before each tap because the
				// previous tap closed it.
				final Object button = GameDriver.field(dialog, name);
				if (button != null) {
					show.run();
					game.tap(button);
					closed(game, dialog);
				}
			}
			show.run();
			Screens.key(game, KeyEvent.KEYCODE_BACK);
			closed(game, dialog);
			// Only after the exit dialog's buttons have there been one refill and one toast: 45
			// levels, no started level, and opened letters up by exactly GameConfig.hintCost.
			if (dialog == dialogs.exitDialog) {
				assertEquals(1, ShadowToast.shownToastCount());
				assertEquals(45, levels.getLevelCount());
				assertFalse(levelIds(levels).contains(started));
				assertEquals(letters + GameConfig.hintCost, levels.getOpenedLettersCount());
			}
		}
		// The count is cumulative, so the second toast comes from a case after the exit dialog.
		assertEquals(2, ShadowToast.shownToastCount());

		// The hint dialog closes on a tap on the dialog itself, because it has no button fields.
		dialogs.showHintDialog();
		game.tap(dialogs.hintDialog);
		assertFalse(dialogs.hintDialog.Z());
		assertFalse(dialogs.Z());
		dialogs.showHintDialog();
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		assertFalse(dialogs.hintDialog.Z());
		assertFalse(dialogs.Z());
		dialogs.showSettings();
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		assertFalse(dialogs.settingsPopup.Z());
		// Back after startAnswering closes smallAnswers, its closeButton and the whole scene.
		dialogs.startAnswering();
		assertTrue(dialogs.smallAnswers.Z());
		Screens.key(game, KeyEvent.KEYCODE_BACK);
		assertFalse(dialogs.smallAnswers.Z());
		assertFalse(dialogs.closeButton.Z());
		assertFalse(dialogs.Z());
	}
}
