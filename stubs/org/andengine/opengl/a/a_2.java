// Plain stand-in for the obfuscated AndEngine Font (org.andengine.opengl.font.Font); not the engine.
// It keeps its size; nothing is rasterised.
package org.andengine.opengl.a;

public class a_2 {
	private final FontManager fontManager;
	final float size;

	a_2(final FontManager fontManager, final float size) {
		this.fontManager = fontManager;
		this.size = size;
	}

	/** getLineHeight: the font size. */
	public float d() {
		// AndEngine reads it from the typeface's metrics instead, so real heights differ.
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
