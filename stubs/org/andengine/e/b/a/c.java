// Plain stand-in for the obfuscated AndEngine RectangularShapeCollisionChecker
// (org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker); not the engine.
package org.andengine.e.b.a;

public final class c {
	private c() {
	}

	/**
	 * checkContains(shape, x, y): whether the scene point lies in the shape's axis-aligned box
	 * (scale and rotation are not applied).
	 */
	public static boolean a(final org.andengine.c.Shape shape, final float x, final float y) {
		return org.andengine.c.SceneGeometry.contains(shape, x, y);
	}
}
