/*
 * Keeps a reference to the LevelsScene that creates it, and overrides a_ so that c() is called on
 * the GL state before the superclass a_ runs.
 */
package com.telmerel.guessword.levels;

import org.andengine.c.e.a_2;

final class Background extends a_2 
{
	final LevelsScene owner;

	Background(LevelsScene owner, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e ctx) {
		
		super(pX, pY, pWidth, pHeight, pTextureRegion, ctx);
		
		this.owner = owner;
	}
	
    @Override
    protected final void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {
        pGLState.c();
        super.a_(pGLState, pCamera);
    }
}
