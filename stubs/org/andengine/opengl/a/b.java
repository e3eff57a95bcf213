// Plain stand-in for the obfuscated AndEngine FontFactory (org.andengine.opengl.font.FontFactory); not the
// engine.
package org.andengine.opengl.a;

public final class b {

	private b() {
	}

	/** setAssetBasePath: fonts are made from typefaces here, so no asset is read under it. */
	public static void a(final String basePath) {
	}

	/** create(fontManager, textureManager, textureWidth, textureHeight, options, typeface, size, color). */
	public static a_2 a(final FontManager fontManager, final org.andengine.opengl.c.TextureManager textureManager,
			final int textureWidth, final int textureHeight, final org.andengine.opengl.c.f textureOptions,
			final android.graphics.Typeface typeface, final float size, final int color) {
		// AndEngine also builds a glyph texture; here only manager and size count.
		return new a_2(fontManager, size);
	}
}
