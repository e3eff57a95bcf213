// Plain stand-in for the obfuscated AndEngine TextureOptions (org.andengine.opengl.texture.TextureOptions);
// not the engine.
package org.andengine.opengl.c;

public final class f {
	/** The default options (nearest filtering). */
	public static final f a = new f("DEFAULT");
	/** Bilinear filtering with premultiplied alpha. */
	public static final f f = new f("BILINEAR_PREMULTIPLYALPHA");

	/**
	 * Only a name: no GL filter or wrap settings.
	 */
	private final String name;

	private f(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
