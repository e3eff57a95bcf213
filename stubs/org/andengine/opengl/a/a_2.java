// Plain stand-in for the obfuscated AndEngine Font (org.andengine.opengl.font.Font); not the engine.
// It keeps its size; nothing is rasterised.
package org.andengine.opengl.a;

public class a_2 {
	private final FontManager fontManager;
	private final org.andengine.opengl.c.TextureManager textureManager;
	private final android.graphics.Typeface typeface;
	final float size;
	private final int color;

	a_2(final FontManager fontManager, final org.andengine.opengl.c.TextureManager textureManager,
			final android.graphics.Typeface typeface, final float size, final int color) {
		this.fontManager = fontManager;
		this.textureManager = textureManager;
		this.typeface = typeface;
		this.size = size;
		this.color = color;
	}

	/** getLineHeight: the font size. */
	public float d() {
		return size;
	}

	/** The gap added between lines: none. */
	public float a() {
		return 0;
	}

	/** load(): registers the font with its FontManager. */
	public void c() {
		fontManager.a(this);
	}

	/** Prepares the glyph for a character; there is nothing to prepare. */
	public void a(final char character) {
	}
}
