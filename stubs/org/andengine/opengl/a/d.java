// Plain stand-in for the obfuscated AndEngine FontUtils (org.andengine.opengl.font.FontUtils); not the engine.
package org.andengine.opengl.a;

public final class d {
	/** Advance of one character, as a share of the font size. */
	private static final float ADVANCE_PER_SIZE = 0.5f;

	private d() {
	}

	/** measureText: every character but '\n' advances by half the font size. */
	public static float a(final a_2 font, final CharSequence text) {
		int characters = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) != '\n') {
				characters++;
			}
		}
		// AndEngine sums each glyph's advance instead.
		return characters * font.size * ADVANCE_PER_SIZE;
	}
}
