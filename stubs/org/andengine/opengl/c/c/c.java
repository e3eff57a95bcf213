// Plain stand-in for the obfuscated AndEngine TextureRegion (org.andengine.opengl.texture.region.TextureRegion);
// not the engine. It keeps its texture and its place and size on it.
package org.andengine.opengl.c.c;

public class c implements b {
	private final org.andengine.opengl.c.ITexture texture;
	private float textureX;
	private float textureY;
	private float width;
	private float height;

	/** TextureRegion(texture, x, y, width, height). */
	public c(final org.andengine.opengl.c.ITexture texture, final float textureX, final float textureY,
			final float width, final float height) {
		this.texture = texture;
		this.textureX = textureX;
		this.textureY = textureY;
		this.width = width;
		this.height = height;
	}

	/** getTexture. */
	public org.andengine.opengl.c.ITexture a() {
		return texture;
	}

	/** getWidth. */
	public float b() {
		// Returns the stored width as is; AndEngine applies the region's scale and rotation here.
		return width;
	}

	/** getHeight. */
	public float c() {
		return height;
	}

	/** getTextureX. */
	public float j() {
		return textureX;
	}

	/** getTextureY. */
	public float k() {
		return textureY;
	}

	/** deepCopy: an independent region on the same texture. */
	public c i() {
		return new c(texture, textureX, textureY, width, height);
	}

	/** set(x, y, width, height). */
	public void a(final float textureX, final float textureY, final float width, final float height) {
		this.textureX = textureX;
		this.textureY = textureY;
		this.width = width;
		// Nothing else is updated; AndEngine recomputes the region's UV coordinates on set.
		this.height = height;
	}
}
