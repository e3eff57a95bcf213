/*
 * Moves an indicator sprite round a 16-point path inside this rectangle, with frameSprite given
 * one a(...) entry at every point. Point i is frameX(i), frameY(i), read from the two tables at
 * the same index and scaled by b_() and c_(). PulseHandler, built with 0.08f and true into the
 * timer, steps the indicator one point per callback; attachTo and detachFrom pass that timer to
 * the scene.
 */
package com.telmerel.guessword.layout;

import org.andengine.c.b.a_2;

public final class PulseIndicator extends a_2
{
	// Closed path of indicator positions, as fractions of width and height
	float[] sineCurve    = new float[16];
	private float[] cosineCurve  = new float[16];

	private org.andengine.b.b.b.b timer;

	// Simple animating frame
	private org.andengine.c.e.a.a_2 frameSprite;
	org.andengine.c.e.a_2 indicator;
	int frameIndex;

	public PulseIndicator(float x, float y, float width, float height,
						  org.andengine.opengl.c.c.c frameRegion, org.andengine.opengl.c.c.c indicatorRegion, org.andengine.opengl.d.e vbo)
	{
		super(x,y,width,height,vbo);

		// default: off-color
		this.b(0.0f,0.0f,0.0f,0.0f);

		// Path positions
		sineCurve[0] = 0.0f;
		sineCurve[1] = 0.03541f;
		sineCurve[2] = 0.12662f;
		sineCurve[3] = 0.27285f;
		sineCurve[4] = 0.43232f;
		sineCurve[5] = 0.60371f;
		sineCurve[6] = 0.73804f;
		sineCurve[7] = 0.83417f;
		sineCurve[8] = 0.86467f;
		sineCurve[9] = 0.82923f;
		sineCurve[10] = 0.73804f;
		sineCurve[11] = 0.59178f;
		sineCurve[12] = 0.43232f;
		sineCurve[13] = 0.26092f;
		sineCurve[14] = 0.12662f;
		sineCurve[15] = 0.03046f;

		cosineCurve[0] = 0.43238f;
		cosineCurve[1] = 0.60375f;
		cosineCurve[2] = 0.73808f;
		cosineCurve[3] = 0.83421f;
		cosineCurve[4] = 0.86467f;
		cosineCurve[5] = 0.82927f;
		cosineCurve[6] = 0.73809f;
		cosineCurve[7] = 0.59182f;
		cosineCurve[8] = 0.43238f;
		cosineCurve[9] = 0.26096f;
		cosineCurve[10] = 0.12667f;
		cosineCurve[11] = 0.03051f;
		cosineCurve[12] = 0.0f;
		cosineCurve[13] = 0.03544f;
		cosineCurve[14] = 0.12667f;
		cosineCurve[15] = 0.27289f;

		// Animation frames
		frameIndex = 0;
		this.frameSprite = new org.andengine.c.e.a.a_2(frameRegion.a(),sineCurve.length, vbo);
		for (int i = 0; i < sineCurve.length; i++)
			frameSprite.a(frameRegion, frameX(i), frameY(i),
					0.13537f*b_(), 0.13537f*c_(), 1.0f, 1.0f, 1.0f, 1.0f);

		frameSprite.b();
		frameSprite.a_(0.0f, 0.0f);
		frameSprite.c(true);
		this.b(frameSprite);

		indicator = new org.andengine.c.e.a_2(frameX(0), frameY(0), b_()*0.13537f, c_()*0.13537f, indicatorRegion, vbo);
		this.b(indicator);

		timer = new org.andengine.b.b.b.b(0.08f, true, new PulseHandler(this));
	}

	/**
	 * With b_() 200, index 8 gives 172.93; frameY with c_() 200 at index 4 gives 200 - 172.93 =
	 * 27.07, and at index 12 gives 200.
	 */
	float frameX (int curveOffset)
	{
		return b_()*sineCurve[curveOffset];
	}

	float frameY (int curveOffset)
	{
		return c_() - c_()* cosineCurve[curveOffset];
	}

	/**
	 * Neither method resets frameIndex, so motion resumes from the point reached.
	 */
	public final void attachTo (org.andengine.c.c.e scene)
	{
		scene.a(this.timer);
		return;
	}

	public final void detachFrom (org.andengine.c.c.e scene)
	{
		scene.b(this.timer);
		return;
	}
}
