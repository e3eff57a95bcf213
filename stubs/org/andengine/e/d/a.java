// Plain stand-in for the obfuscated AndEngine Color (org.andengine.util.color.Color); not the engine.
package org.andengine.e.d;

public final class a {
	/** White. */
	public static final a a = new a(1, 1, 1, 1);
	/** Black. */
	public static final a b_3 = new a(0, 0, 0, 1);

	public final float red;
	public final float green;
	public final float blue;
	public final float alpha;

	private a(final float red, final float green, final float blue, final float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
}
