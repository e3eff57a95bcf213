/*
 * Draws three stars into a scene, left to right from the given offset, and tints them on or off
 * for a rating from 0 to 3.
 */
package com.telmerel.guessword.board;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.SpriteAsset;

import org.andengine.c.e.a_2;

public final class StarRating {

	private org.andengine.c.c.e scene;
	
	private final a_2[] stars = new a_2[3];

	protected org.andengine.opengl.d.e vbo;
	
	public StarRating(org.andengine.c.c.e scene, float offsetX, float offsetY, org.andengine.opengl.d.e vbo) {
		this.scene = scene;
		this.vbo = vbo;
		for(int i = 0; i < stars.length; i++) {
			org.andengine.opengl.c.c.c starRegion = SpriteAsset.STAR_ON.getTextureRegion();
			// Each star is 28 * scaleX square and the next starts 33 * scaleX further right, which
			// leaves 5 * scaleX between stars.
			float size = 28 * GameConfig.getScaleX();
			a_2 star = new a_2(offsetX, offsetY, size, size, starRegion, vbo);
			star.c(true);
			star.aa();
			
			this.scene.b(star);
			stars[i] = star;
			setStar(i, false);
			offsetX = offsetX + 33 * GameConfig.getScaleX();
		}
	}
	
	/**
	 * A lit star is white with l(1); an unlit one is charcoal with l(0.7).
	 */
	private void setStar(int index, boolean visible) {
		if(visible) {
			stars[index].a(GameConfig.white.red, GameConfig.white.green, GameConfig.white.blue);
			stars[index].l(1f);
		} else {
			stars[index].a(GameConfig.charcoal.red, GameConfig.charcoal.green, GameConfig.charcoal.blue);
			stars[index].l(0.7f);
		}
	}
	
	/**
	 * Keeps each star's ae() value and replaces only the second coordinate with y.
	 */
	public final void update(float y) {
		for(int i = 0; i < stars.length; i++)
			stars[i].a_(stars[i].ae(), y);		
	}
	
	/**
	 * Lights the first value stars: setRating(2) lights indices 0 and 1 and dims 2. Values outside
	 * 0..3 throw before any star changes.
	 */
	public final void setRating(int value) {
		if(value < 0 || value > stars.length)
			throw new IllegalArgumentException(String.format("Stars number should be between 0 and %s", stars.length));
		for(int i = 0; i < stars.length; i++)
			setStar(i, i < value);
	}
}
