// Plain stand-in for AndEngine's TextureManager (org.andengine.opengl.texture.TextureManager); not the
// engine. It keeps the set of loaded textures. The game code never names it.
package org.andengine.opengl.c;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> loaded = new ArrayList<ITexture>();

	/** loadTexture: true when the texture was not loaded yet. */
	public boolean a(final ITexture texture) {
		if (loaded.contains(texture)) {
			return false;
		}
		loaded.add(texture);
		return true;
	}

	/** unloadTexture: true when the texture was loaded. */
	public boolean b(final ITexture texture) {
		return loaded.remove(texture);
	}
}
