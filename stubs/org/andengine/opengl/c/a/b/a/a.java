// Plain stand-in for the obfuscated AndEngine BlackPawnTextureAtlasBuilder
// (org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder); not the engine.
package org.andengine.opengl.c.a.b.a;

public class a {
	private final int textureAtlasBorderSpacing;
	private final int textureAtlasSourceSpacing;
	private final int textureAtlasSourcePadding;

	/** BlackPawnTextureAtlasBuilder(borderSpacing, sourceSpacing, sourcePadding). */
	public a(final int textureAtlasBorderSpacing, final int textureAtlasSourceSpacing,
			final int textureAtlasSourcePadding) {
		this.textureAtlasBorderSpacing = textureAtlasBorderSpacing;
		this.textureAtlasSourceSpacing = textureAtlasSourceSpacing;
		this.textureAtlasSourcePadding = textureAtlasSourcePadding;
	}
}
