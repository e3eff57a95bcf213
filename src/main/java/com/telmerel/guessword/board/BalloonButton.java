/*
 * Counter button inside a HintBalloon. On release it forwards the balloon's current target row to
 * the play scene and highlights that row.
 */
package com.telmerel.guessword.board;

final class BalloonButton extends CounterButton {
	final HintBalloon hintBalloon;

	BalloonButton(HintBalloon hintBalloon, float x, float y, float width, float height, org.andengine.opengl.d.e vbo) {
		super(x, y, width, height, vbo);
		this.hintBalloon = hintBalloon;
	}

	@Override
	public final void onRelease() {
		super.onRelease();

		hintBalloon.playScene.onTileSelected(hintBalloon.target);
		hintBalloon.target.setHighlighted(true);
	}
}
