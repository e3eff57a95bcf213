package com.telmerel.guessword.board;

import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.Screen;

final class DialogOpenListener implements org.andengine.b.b.b.a {
	final MascotButton mascot;

	DialogOpenListener(MascotButton mascot) {
		this.mascot = mascot;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		// Plays sound 1 first, then opens the next dialog; Screen.DIALOGS must hold a GameScene or the
		// cast throws.
		mascot.playScene.soundPlayer.playSound(1);
		((GameScene) Screen.DIALOGS.getScreen()).showNextDialog();
	}
}
