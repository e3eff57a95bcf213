package com.telmerel.guessword.layout;

final class QuaternaryButton extends ToggleSprite
{
	final ButtonDialog owner;

	QuaternaryButton (ButtonDialog owner, float x, float y, float width, float height,
					  org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo)
	{
		super(x,y,width,height,region,null,vbo);

		this.owner = owner;
	}

	/**
	 * Runs super.onRelease first, then forwards the release to the owner's onSecondAction.
	 */
	@Override
	public final void onRelease ()
	{
		super.onRelease();

		owner.onSecondAction();
	}
}
