/*
 * Prints a snapshot of the main menu after a normal start and asserts nothing. It prints the
 * current screen, the score text, the selected level number and the dialog layer's state. For each
 * menu button it prints its Z() result and its private enabled flag. Every value is read from a
 * private field by its name string, so a renamed field in the game fails here at run time, not at
 * compile time.
 */
package com.telmerel.guessword;

import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.layout.ToggleSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the game as Android would (MainActivity with GWApplication, under
 * Robolectric) and prints what the main menu shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() {
		final GameDriver game = GameDriver.start();
		final Object menu = Screen.MAIN_MENU.getScreen();
		final org.andengine.c.f.b_2 score = GameDriver.field(menu, "text");
		System.out.println("Screen:        " + Screen.current());
		System.out.println("Score:         " + score.d());
		System.out.println("Current level: " + game.activity.gameData.getSelectedLevel().getNumber());
		System.out.println("Dialog layer:  " + (Screen.DIALOGS.getScreen().Z() ? "shown over the menu" : "hidden"));
		// Each name must be a field of the main menu screen holding a ToggleSprite, or the cast in
		// GameDriver.field's result fails.
		for (String name : new String[] {"playButton", "chaptersButton", "tzarButton", "preferencesButton",
				"basketButton", "downloadButton", "scorePicture"}) {
			final ToggleSprite button = GameDriver.field(menu, name);
			final boolean enabled = GameDriver.field(button, "enabled");
			// %-18s pads the label on the right to 18 characters, so the states line up in one
			// column.
			System.out.println(String.format("%-18s %s, %s", name + ":", button.Z() ? "visible" : "hidden",
					enabled ? "enabled" : "disabled"));
		}
	}
}
