/*
 * Keeps the sound on/off switch: the constructor seeds the pressed sprite with the inverse of the
 * soundOn argument. Each press flips it, derives soundOn from the flipped state, passes it to
 * SoundPlayer and stores it as "Sound On" in the "GTW Prefs" preferences. Release does nothing.
 */
package com.telmerel.guessword.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.core.SoundPlayer;
import com.telmerel.guessword.layout.ToggleSprite;

final class SoundToggleButton extends ToggleSprite {
	// references to game objects are initialized during construction
	
	final GameScene owner;
	private final MainActivity activity;

	SoundToggleButton(final GameScene owner,
			final float x, final float y,
			final org.andengine.opengl.c.c.c onBaseTexture, final org.andengine.opengl.c.c.c offBaseTexture,
			final org.andengine.opengl.d.e vertexBufferObjectManager,
			final boolean soundOn, final MainActivity activity) {
		super(x, y, onBaseTexture, offBaseTexture, vertexBufferObjectManager);
		this.owner = owner;
		this.activity = activity;
		pressedSprite.a_(!soundOn);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPress() {
		
		if (pressedSprite != null) {
			pressedSprite.a_(!pressedSprite.Z());
			
			// turn sound on/off
			final boolean soundOn = !pressedSprite.Z();
			SoundPlayer.getInstance(activity.getApplicationContext()).setMuted(soundOn);
			
			// remember whether sound is on
			final SharedPreferences.Editor editor = 
					activity.getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE).edit();
			editor.putBoolean("Sound On", soundOn);
			editor.commit();

			SoundPlayer.getInstance(activity).setMuted(!soundOn);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRelease() {}
}
