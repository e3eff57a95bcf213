/*
 * Mutable float pair starting at the origin, with plain getters and setters and no validation.
 */
package com.telmerel.guessword.layout;

/**
 * Simple two-dimensional point representation
 */
public final class Point2F
{
	protected float x;
	protected float y;

	public Point2F ()
	{
		this.x = 0.0f;
		this.y = 0.0f;
	}

	public final float getX ()
	{
		return x;
	}
	public final void setX (float px)
	{
		x = px;
		return;
	}

	public final float getY ()
	{
		return y;
	}
	public final void setY (float py)
	{
		y = py;
		return;
	}
}
