// Plain stand-in for the obfuscated AndEngine TextureAtlasBuilderException
// (org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException);
// not the engine.
package org.andengine.opengl.c.a.b.a;

public class f extends Exception {
	private static final long serialVersionUID = 1L;
}
