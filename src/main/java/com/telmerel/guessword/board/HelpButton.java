/*
 * On release, spends opened letters on a word, but does nothing while the help panel is in
 * LETTERS_HELP, KOLOBOK_HELP or TIPS_HELP mode. If opened letters are available, a pending row
 * goes to the scene's tile selection, which also clears a SELECT_WORD mode; otherwise the panel
 * switches to SELECT_WORD. With no opened letters, the dialog screen starts answering.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.game.GameApi;

final class HelpButton extends CounterButton {
	final PlayScene scene;
	private final GameApi levelModel;
	
	HelpButton(PlayScene scene, float x, float y, float width, float height,
			org.andengine.opengl.d.e vbo, GameApi levelModel) {
		super(x, y, width, height, vbo);
		this.scene = scene;
		this.levelModel = levelModel;
	}

	@Override
	public final void onRelease() {
		super.onRelease();
		if(scene.helpPanel.getHelpMode() != HelpType.LETTERS_HELP
				&& scene.helpPanel.getHelpMode() != HelpType.KOLOBOK_HELP
				&& scene.helpPanel.getHelpMode() != HelpType.TIPS_HELP) {
			if(levelModel.getOpenedLettersCount() > 0) {
				if(scene.pendingRow != null) {
					scene.onTileSelected(scene.pendingRow);
					if(scene.helpPanel.getHelpMode() == HelpType.SELECT_WORD) {
						scene.helpPanel.setHelpMode(HelpType.NO_HELP);
						scene.helpPanel.resetHint();
					}
				} else {
					scene.helpPanel.setHelpMode(HelpType.SELECT_WORD);
					scene.helpPanel.applyHelpMode();
				}
			} else {
				((GameScene)Screen.DIALOGS.getScreen()).startAnswering();
			}
		}
	}
}
