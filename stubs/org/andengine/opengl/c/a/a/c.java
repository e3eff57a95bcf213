// Plain stand-in for the obfuscated AndEngine BuildableBitmapTextureAtlas
// (org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas); not the engine. It keeps only
// its TextureManager: nothing is packed or uploaded.
package org.andengine.opengl.c.a.a;

public class c implements org.andengine.opengl.c.ITexture {
	private final org.andengine.opengl.c.TextureManager textureManager;

	/** BuildableBitmapTextureAtlas(textureManager, width, height, options), RGBA_8888. */
	public c(final org.andengine.opengl.c.TextureManager textureManager, final int width, final int height,
			final org.andengine.opengl.c.f options) {
		this(textureManager, width, height, org.andengine.opengl.c.b.a.RGBA_8888, options);
	}

	/** BuildableBitmapTextureAtlas(textureManager, width, height, format, options). */
	public c(final org.andengine.opengl.c.TextureManager textureManager, final int width, final int height,
			final org.andengine.opengl.c.b.a format, final org.andengine.opengl.c.f options) {
		this.textureManager = textureManager;
	}

	/** build(builder): nothing is packed; returns this atlas. */
	public c a(final org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
		// AndEngine packs the sources here and throws when they do not fit; this stub never
		// throws.
		return this;
	}

	/** load(). */
	@Override
	public void f() {
		textureManager.a(this);
	}

	/** unload(). */
	@Override
	public void g() {
		textureManager.b(this);
	}
}
