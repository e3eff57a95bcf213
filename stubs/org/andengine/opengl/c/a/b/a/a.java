// Plain stand-in for the obfuscated AndEngine BlackPawnTextureAtlasBuilder
// (org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder); not the engine.
// Nothing is packed, so it keeps no spacings.
package org.andengine.opengl.c.a.b.a;

public class a {
	/** BlackPawnTextureAtlasBuilder(borderSpacing, sourceSpacing, sourcePadding). */
	public a(final int textureAtlasBorderSpacing, final int textureAtlasSourceSpacing,
			final int textureAtlasSourcePadding) {
	}
}
