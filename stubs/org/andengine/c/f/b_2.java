// Plain stand-in for the obfuscated AndEngine Text (org.andengine.entity.text.Text); not the engine.
// It keeps its string and sizes itself from the font's measurements.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.Shape {
	private final org.andengine.opengl.a.a_2 font;
	private CharSequence text;

	/** Text(x, y, font, text, VBOM). */
	public b_2(final float x, final float y, final org.andengine.opengl.a.a_2 font, final CharSequence text,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), vertexBufferObjectManager);
	}

	/** Text(x, y, font, text, charactersMaximum, VBOM). */
	public b_2(final float x, final float y, final org.andengine.opengl.a.a_2 font, final CharSequence text,
			final int charactersMaximum, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		// AndEngine throws when a text longer than charactersMaximum is set; this stub ignores the
		// limit.
		super(x, y, 0, 0, vertexBufferObjectManager);
		this.font = font;
		store(text);
	}

	/** setText: keeps the very object given. */
	public void a(final CharSequence text) {
		store(text);
	}

	private void store(final CharSequence newText) {
		this.text = newText;
		float width = 0;
		int lines = 1;
		int lineStart = 0;
		final int length = newText.length();
		for (int i = 0; i <= length; i++) {
			if (i == length || newText.charAt(i) == '\n') {
				width = Math.max(width, org.andengine.opengl.a.d.a(font, newText.subSequence(lineStart, i)));
				if (i < length) {
					lines++;
				}
				lineStart = i + 1;
			}
		}
		storeSize(width, lines * font.d() + (lines - 1) * font.a());
	}

	/** getText: the object last set. */
	public CharSequence d() {
		return text;
	}

	/** getFont. */
	public org.andengine.opengl.a.a_2 b() {
		return font;
	}

	/** setColor(Color): copies its red, green, blue and alpha. */
	public void a(final org.andengine.e.d.a color) {
		b(color.red, color.green, color.blue, color.alpha);
	}

	/** Called after text, scale or position changes; its meaning is not known and it keeps nothing. */
	public void ag() {
	}
}
