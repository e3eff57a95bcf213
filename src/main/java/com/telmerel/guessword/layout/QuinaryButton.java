package com.telmerel.guessword.layout;

final class QuinaryButton extends ToggleSprite
{
	final ButtonDialog owner;

	QuinaryButton (ButtonDialog owner, float x, float y, float width, float height,
				   org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo)
	{
		super(x,y,width,height,region,null,vbo);

		this.owner = owner;
	}

	/**
	 * Calls super.onRelease first, then forwards the release to the owner's onThirdAction.
	 */
	@Override
	public final void onRelease ()
	{
		super.onRelease();

		owner.onThirdAction();
	}
}
