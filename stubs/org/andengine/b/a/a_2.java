// Plain stand-in for the obfuscated AndEngine Camera (org.andengine.engine.camera.Camera); not the engine.
// It keeps nothing: nothing is drawn.
package org.andengine.b.a;

public class a_2 {
	/** Camera(width, height), at 0,0. */
	public a_2(final float width, final float height) {
	}
}
