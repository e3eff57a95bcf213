// Plain stand-in for the obfuscated AndEngine BitmapTextureFormat
// (org.andengine.opengl.texture.bitmap.BitmapTextureFormat); not the engine.
package org.andengine.opengl.c.b;

public enum a {
	/**
	 * Only RGBA_8888 here; AndEngine also has RGB_565, RGBA_4444 and A_8.
	 */
	RGBA_8888
}
