// Plain helper of the engine stand-in (AndEngine converts local to scene coordinates in Entity);
// not the engine. Translation only: scale and rotation are not applied.
package org.andengine.c;

public final class SceneGeometry {
	private SceneGeometry() {
	}

	/** The entity's x in scene coordinates: its x plus those of all its parents. */
	public static float sceneX(final a_2 entity) {
		float x = 0;
		for (a_2 e = entity; e != null; e = e.parentEntity()) {
			x += e.ae();
		}
		return x;
	}

	/** The entity's y in scene coordinates: its y plus those of all its parents. */
	public static float sceneY(final a_2 entity) {
		float y = 0;
		for (a_2 e = entity; e != null; e = e.parentEntity()) {
			y += e.af();
		}
		return y;
	}

	/** Whether the scene point lies in the shape's axis-aligned box (edges included). */
	public static boolean contains(final Shape shape, final float sceneX, final float sceneY) {
		final float left = sceneX(shape);
		final float top = sceneY(shape);
		return sceneX >= left && sceneX <= left + shape.b_() && sceneY >= top && sceneY <= top + shape.c_();
	}
}
