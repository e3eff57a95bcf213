/*
 * Routes taps in the letter area. A LetterButton tap clears the selection, moves help on and adds
 * the letter to the row. A LetterSlot tap removes that slot, and other types do nothing more.
 */
package com.telmerel.guessword.board;

final class LetterClickHandler implements SelectListener {
	final PlayScene playScene;

	LetterClickHandler(PlayScene scene) {
		playScene = scene;
	}

	@Override
	public final void onSelected(Selectable cell) {
		playScene.authorsLetter.a_(false);
		if (cell instanceof LetterButton) {
			final LetterButton pressed = (LetterButton) cell;
			playScene.clearSelection();
			// Help moves to KOLOBOK_HELP only if it is still in LETTERS_HELP.
			playScene.changeHelpState(HelpType.LETTERS_HELP, HelpType.KOLOBOK_HELP);
			playScene.lettersRow.addLetter(pressed);
		} else if (cell instanceof LetterSlot) {
			final LetterSlot slot = (LetterSlot) cell;
			playScene.lettersRow.removeSlot(slot);
		}
	}
}
