// Plain stand-in for the obfuscated AndEngine ITextureRegion (org.andengine.opengl.texture.region.ITextureRegion);
// not the engine.
package org.andengine.opengl.c.c;

/**
 * No methods here, unlike AndEngine's ITextureRegion.
 */
public interface b {
}
