package com.telmerel.guessword.layout;

final class SecondaryButton extends ToggleSprite
{
	final ButtonDialog owner;

	SecondaryButton (ButtonDialog owner, float x, float y, float width, float height,
					 org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo)
	{
		super(x,y,width,height,region,null,vbo);

		this.owner = owner;
	}

	/**
	 * Calls super.onRelease first, then hands the release to the owner's onSecondAction.
	 */
	@Override
	public final void onRelease ()
	{
		super.onRelease();

		owner.onSecondAction();
	}
}
