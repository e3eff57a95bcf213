// Plain stand-in for the obfuscated AndEngine Camera (org.andengine.engine.camera.Camera); not the engine.
package org.andengine.b.a;

public class a_2 {
	private final float width;
	private final float height;

	/** Camera(width, height), at 0,0. */
	public a_2(final float width, final float height) {
		this.width = width;
		this.height = height;
	}
}
