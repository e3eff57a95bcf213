// Plain stand-in for the obfuscated AndEngine BitmapTextureAtlasTextureRegionFactory
// (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory); not the engine.
// Every asset the game opens is .svg and goes through the SVG factory, so this one loads nothing.
package org.andengine.opengl.c.a.a;

public final class b {
	private b() {
	}

	/** setAssetBasePath. */
	public static void a(final String basePath) {
		// Nothing is loaded here, so the path is not kept.
	}

	/** createFromAsset(atlas, context, path): not supported. */
	public static org.andengine.opengl.c.c.c a(final c atlas, final android.content.Context context,
			final String assetPath) {
		throw new UnsupportedOperationException("This stand-in loads only .svg assets, through the SVG factory");
	}
}
