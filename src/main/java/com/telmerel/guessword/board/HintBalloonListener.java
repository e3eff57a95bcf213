/*
 * TargetListener handed to the balloon's WordRow; every target selection is ignored.
 */
package com.telmerel.guessword.board;

final class HintBalloonListener implements TargetListener {
	final HintBalloon hintBalloon;

	HintBalloonListener(HintBalloon hintBalloon) {
		this.hintBalloon = hintBalloon;
	}

	@Override
	public void onTargetSelected(WordRow target) {
	}
}
