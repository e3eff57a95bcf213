/*
 * Timer callback whose answer count is fixed when it is created, so later changes do not affect
 * what the HUD receives when the timer fires.
 */
package com.telmerel.guessword.board;

/**
 * Plays sound 5, then sets the HUD answer count to the code fixed at construction.
 */
final class AnswerCountCallback implements org.andengine.b.b.b.a {
	final PlayScene scene;
	private final int answerCount;
	AnswerCountCallback(PlayScene scene, int answerCount) {
		this.scene = scene;
		this.answerCount = answerCount;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		scene.soundPlayer.playSound(5);
		scene.hud.setAnswerCount(answerCount);
	}
}
