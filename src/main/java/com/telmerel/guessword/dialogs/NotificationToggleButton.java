/*
 * Keeps a persisted notification on/off switch: the constructor seeds the pressed sprite from the
 * "Notification Off" preference, defaulting to false, and each press flips it and writes the new
 * value back. Release does nothing, so all state changes happen on press.
 */
package com.telmerel.guessword.dialogs;

import android.content.SharedPreferences;

import com.telmerel.guessword.layout.ToggleSprite;

final class NotificationToggleButton extends ToggleSprite {
	// references to game objects are initialized during construction

	final GameScene owner;
	private final SharedPreferences preferences;

	NotificationToggleButton(final GameScene owner,
			final float x, final float y,
			final org.andengine.opengl.c.c.c onBaseTexture, final org.andengine.opengl.c.c.c offBaseTexture,
			final org.andengine.opengl.d.e vertexBufferObjectManager,
			final SharedPreferences preferences) {
		super(x, y, onBaseTexture, offBaseTexture, vertexBufferObjectManager);
		this.owner = owner;
		this.preferences = preferences;
		pressedSprite.a_(preferences.getBoolean("Notification Off", false));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPress() {
		
		if (pressedSprite != null) {
			pressedSprite.a_(!pressedSprite.Z());
			
			// remember that we turned notification on/off
			final SharedPreferences.Editor editor = preferences.edit();
			// The stored value is read back from Z() after the flip, so the preference follows the
			// sprite rather than a separate field.
			editor.putBoolean("Notification Off", pressedSprite.Z());
			editor.commit();
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRelease() {}
}
