/*
 * Timer callback that, when it fires, shows the send-word tip first and then plays sound 5.
 */
package com.telmerel.guessword.board;

/**
 * Passed with 0.7f by scheduleShowSendTip. It shows the send-word tip and plays sound 5, as
 * TipsMessageCallback does for the tips message.
 */
final class SendTipCallback implements org.andengine.b.b.b.a {
	final PlayScene playScene;

	SendTipCallback(PlayScene scene) {
		playScene = scene;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		playScene.showSendWordTip();
		playScene.soundPlayer.playSound(5);
	}
}
