// Plain stand-in for AndEngine's FontManager (org.andengine.opengl.font.FontManager); not the engine.
// The game code never names it.
package org.andengine.opengl.a;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<a_2> fonts = new ArrayList<a_2>();

	/** loadFont: remembers the font once. */
	public void a(final a_2 font) {
		if (!fonts.contains(font)) {
			fonts.add(font);
		}
	}
}
