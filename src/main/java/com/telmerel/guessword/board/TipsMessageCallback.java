/*
 * Timer callback that pairs the tips message with sound 5; it holds no state except the scene.
 */
package com.telmerel.guessword.board;

/**
 * Passed with 0.7f by scheduleShowTips. It shows the tips message and plays sound 5.
 */
final class TipsMessageCallback implements org.andengine.b.b.b.a {
	final PlayScene playScene;

	TipsMessageCallback(PlayScene scene) {
		playScene = scene;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		playScene.showTipsMessage();
		playScene.soundPlayer.playSound(5);
	}
}
