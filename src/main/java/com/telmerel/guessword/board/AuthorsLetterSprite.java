/*
 * A one-shot button: releasing it hides it and registers a 0.2-second timer on the play scene with
 * a ResetListener. Showing the button again is what makes another tap possible.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.layout.ToggleSprite;

/**
 * The author's-letter button. A tap hides it and, shortly after, grants the reward through
 * ResetListener.
 */
final class AuthorsLetterSprite extends ToggleSprite {
	final PlayScene playScene;

	AuthorsLetterSprite(PlayScene playScene, float x, float y, float width, float height,
			org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo) {
		// Built with a null second texture, unlike buttons that swap images.
		super(x, y, width, height, textureRegion, null, vbo);
		this.playScene = playScene;
	}

	@Override
	public final void onRelease() {
		// The base ToggleSprite release runs before the hide and before the timer is registered.
		super.onRelease();
		// Hidden first, so the reward is granted once per showing.
		a_(false);
		// Registered on the scene; the cast skips PlayScene's own timer callback a(TimerHandler).
		playScene.a((org.andengine.b.b.c) new org.andengine.b.b.b.b(0.2f, new ResetListener(playScene)));
	}
}
