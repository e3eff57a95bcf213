/*
 * Handles taps on word rows. In SELECT_WORD help mode, a tap spends a hint through onTileSelected
 * and then clears the selection. Otherwise, a row with a word becomes pendingRow and its revealed
 * text, if not empty, appears in the help panel.
 */
package com.telmerel.guessword.board;

final class TileSelectHandler implements TargetListener {
	final PlayScene playScene;

	TileSelectHandler(PlayScene scene) {
		playScene = scene;
	}

	@Override
	public final void onTargetSelected(WordRow targetRow) {
		playScene.authorsLetter.a_(false);
		if (playScene.helpPanel.getHelpMode() == HelpType.SELECT_WORD) {
			playScene.onTileSelected(targetRow);
			playScene.clearSelection();
		} else {
			if (targetRow.getWord() != null) {
				playScene.pendingRow = targetRow;
				String revealedText =  playScene.game.getRevealedText(playScene.currentLevel, targetRow.getWord());
				// Leaves TIPS_HELP only when that is the current mode.
				playScene.changeHelpState(HelpType.TIPS_HELP, HelpType.NO_HELP);
				if (!revealedText.equals("")) {
					playScene.helpPanel.showTarget(playScene.game.getRevealedText(playScene.currentLevel, targetRow.getWord()), targetRow);
				}
			}
		}
	}
}
