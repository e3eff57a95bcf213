// Plain stand-in for AndEngine's ITexture (org.andengine.opengl.texture.ITexture); not the engine.
// The game code never names it.
package org.andengine.opengl.c;

public interface ITexture {
	/** load(): hands the texture to its TextureManager. */
	void f();

	/** unload(): takes the texture back from its TextureManager. */
	void g();
}
