// Plain stand-in for the obfuscated AndEngine SVGBitmapTextureAtlasTextureRegionFactory
// (org.andengine.extension.svg.opengl.texture.atlas.bitmap.SVGBitmapTextureAtlasTextureRegionFactory);
// not the engine. It opens the asset as the real one does but renders nothing.
package org.andengine.d.a.c.a.a.a;

import java.io.IOException;

public final class a_2 {
	private static String assetBasePath = "";

	private a_2() {
	}

	/** setAssetBasePath: the folder, ending in '/', that asset paths are read under. */
	public static void a(final String basePath) {
		// AndEngine rejects a path that is neither empty nor ending in '/'; this stub keeps any
		// string.
		assetBasePath = basePath;
	}

	/**
	 * createFromAsset(atlas, context, path, width, height): opens basePath + path among the
	 * assets (a missing asset throws IllegalArgumentException) and returns a width × height
	 * region at 0,0 on the atlas.
	 */
	public static org.andengine.opengl.c.c.c a(final org.andengine.opengl.c.a.a.c atlas,
			final android.content.Context context, final String assetPath, final int width, final int height) {
		final String path = assetBasePath + assetPath;
		try {
			// Opened only to fail as the real factory does when the asset is missing.
			context.getAssets().open(path).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + path, e);
		}
		return new org.andengine.opengl.c.c.c(atlas, 0, 0, width, height);
	}
}
