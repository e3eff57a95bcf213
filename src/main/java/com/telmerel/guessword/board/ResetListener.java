/*
 * When its timer fires, clears the scene's selection and resets the notification date, then plays
 * sound 5. It then awards five letters through the GameController cast of scene.game and updates
 * the hint bar with the new opened-letter count.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.NotificationCreator;
import com.telmerel.guessword.game.GameController;

final class ResetListener implements org.andengine.b.b.b.a {
	final PlayScene scene;
	ResetListener(PlayScene scene) {
		this.scene = scene;
	}
	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		scene.clearSelection();
		NotificationCreator.resetNotificationDate(scene.activity);
		scene.soundPlayer.playSound(5);
		((GameController)scene.game).awardFiveLetters();
		scene.hintBar.setCount(scene.game.getOpenedLettersCount());
	}
}
