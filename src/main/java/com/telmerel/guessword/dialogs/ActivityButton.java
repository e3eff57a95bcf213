package com.telmerel.guessword.dialogs;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.layout.ToggleSprite;

/**
 * Button at the origin, sized by width and height, whose release only shows the activity's about
 * dialog.
 */
final class ActivityButton extends ToggleSprite {
	// references to game objects are initialized during construction
	
	final GameScene owner;
	private final MainActivity activity;

	ActivityButton(final GameScene owner,
			final float width, final float height,
			final org.andengine.opengl.c.c.c baseTexture,
			final org.andengine.opengl.d.e vertexBufferObjectManager, final MainActivity activity) {
		super(0.0f, 0.0f, width, height, baseTexture, null, vertexBufferObjectManager);
		this.owner = owner;
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRelease() {
		
		activity.showAboutDialog();
		
	}
}
