/*
 * Keeps the tablet-mode switch in step with the global GameConfig.enabled flag: the constructor
 * seeds the pressed sprite with its inverse. Each press flips the sprite, sets the flag from it,
 * refreshes the play scene and stores the flag as "IS_TABLET_MODE" in "GTW Prefs". Release does
 * nothing.
 */
package com.telmerel.guessword.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.layout.ToggleSprite;

final class TabletModeToggleButton extends ToggleSprite {
	// references to game objects are initialized during construction

	final GameScene owner;
	private final MainActivity activity;

	TabletModeToggleButton(final GameScene owner,
			final float x, final float y,
			final org.andengine.opengl.c.c.c onBaseTexture, final org.andengine.opengl.c.c.c offBaseTexture,
			final org.andengine.opengl.d.e vertexBufferObjectManager,
			final MainActivity activity) {
		super(x, y, onBaseTexture, offBaseTexture, vertexBufferObjectManager);
		this.owner = owner;
		this.activity = activity;
		pressedSprite.a_(!GameConfig.enabled);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPress() {

		if (pressedSprite != null) {
			pressedSprite.a_(!pressedSprite.Z());

			// turn tablet mode on/off
			GameConfig.enabled = !pressedSprite.Z();
			// The flag is assigned before the refresh, so anything the refresh reads from
			// GameConfig sees the new mode.
			Screen.refreshPlayScene();

			// remember that we used tablet mode or not
			final SharedPreferences.Editor editor = 
					activity.getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE).edit();
			editor.putBoolean("IS_TABLET_MODE", GameConfig.enabled);
			editor.commit();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onRelease() {}
}
