/*
 * Timer callback for PulseIndicator: moves the indicator to the current point, then advances
 * frameIndex, wrapping to zero after the last.
 */
package com.telmerel.guessword.layout;

final class PulseHandler implements org.andengine.b.b.b.a
{
	final PulseIndicator owner;

	PulseHandler (PulseIndicator owner)
	{
		this.owner = owner;
	}

	@Override
	public final void a(org.andengine.b.b.b.b timer)
	{
		owner.indicator.a_(owner.frameX(owner.frameIndex), owner.frameY(owner.frameIndex));

		owner.frameIndex++;
		if (owner.frameIndex >= owner.sineCurve.length)
			owner.frameIndex = 0;
	}
}
