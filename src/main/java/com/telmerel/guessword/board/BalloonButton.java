package com.telmerel.guessword.board;

final class BalloonButton extends CounterButton {
	final HintBalloon hintBalloon;

	BalloonButton(HintBalloon hintBalloon, float balloonX, float balloonY, float buttonWidth, float spacing, org.andengine.opengl.d.e re) {
		super(balloonX, balloonY, buttonWidth, spacing, re);
		this.hintBalloon = hintBalloon;
	}

	/**
	 * Selects the balloon's current target in the play scene, then re-highlights it.
	 */
	@Override
	public final void onRelease() {
		super.onRelease();

		hintBalloon.playScene.onTileSelected(hintBalloon.target);
		hintBalloon.target.setHighlighted(true);
	}
}
