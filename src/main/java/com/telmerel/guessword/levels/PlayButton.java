/*
 * Keeps a reference to the LevelsScene that creates it, and overrides d_ so that d() runs before
 * the superclass d_.
 */
package com.telmerel.guessword.levels;

import org.andengine.c.e.a_2;

final class PlayButton extends a_2 
{
	final LevelsScene owner;

	PlayButton(LevelsScene owner, float pX, float pY, float pWidth,
			float pHeight, org.andengine.opengl.c.c.b pTextureRegion, org.andengine.opengl.d.e ctx) {
		
		super(pX, pY, pWidth, pHeight, pTextureRegion, ctx);
		
		this.owner = owner;
	}
	
    @Override
    public final void d_() 
    {
    	d();
        super.d_();
    }
}
