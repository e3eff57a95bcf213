/*
 * A PagedScroller that adds only a reference to its owning LevelsScene; all paging behaviour comes
 * from the superclass.
 */
package com.telmerel.guessword.levels;

import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.layout.PagedScroller;

import org.andengine.c.e.a_2;

final class LevelPanel extends PagedScroller 
{
	final LevelsScene owner;

	LevelPanel(LevelsScene owner, float pX, float pY,
			float pWidth, float pHeight, PausableEngine engine, org.andengine.opengl.d.e ctx,
			a_2 background) {
		
		super(pX, pY, pWidth, pHeight, engine, ctx, background);
		
		this.owner = owner;
	}
}
