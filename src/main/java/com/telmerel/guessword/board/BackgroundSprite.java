/*
 * A play-screen background built at x = 0. It keeps its PlayScene in owner, and its a_ override
 * adds one call on the GL state before the normal path runs.
 */
package com.telmerel.guessword.board;

import org.andengine.c.e.a_2;

/**
 * Play-screen background at x = 0 that keeps a reference to its scene; its a_ calls pGLState.c()
 * before the inherited a_.
 */
final class BackgroundSprite extends a_2 {
	final PlayScene owner;

	BackgroundSprite(PlayScene owner, float pY, float pWidth, float pHeight,
			org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e vbo) {
		// Only pY, the size and the texture vary per caller; x is always 0.
		super(0, pY, pWidth, pHeight, pTextureRegion, vbo);
		this.owner = owner;
	}

	@Override
	protected final void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {
		// This call has to stay ahead of the inherited a_.
		pGLState.c();
		super.a_(pGLState, pCamera);
	}
}
