// Plain stand-in for the obfuscated AndEngine Scene (org.andengine.entity.scene.Scene); not the engine.
// It keeps its touch areas, update handlers, scene-touch listener and background.
package org.andengine.c.c;

import java.util.ArrayList;

import org.andengine.c.SceneGeometry;
import org.andengine.c.Shape;

public class e extends org.andengine.c.a_2 {
	private final ArrayList<d> touchAreas = new ArrayList<d>();
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
	private final SceneBackground background = new SceneBackground();
	private c onSceneTouchListener;

	/** Scene(). */
	public e() {
	}

	/** registerTouchArea. */
	public void a(final d touchArea) {
		touchAreas.add(touchArea);
	}

	/** registerUpdateHandler. */
	public void a(final org.andengine.b.b.c handler) {
		updateHandlers.add(handler);
	}

	/** unregisterUpdateHandler. */
	public void b(final org.andengine.b.b.c handler) {
		updateHandlers.remove(handler);
	}

	/** setOnSceneTouchListener. */
	public void a(final c listener) {
		this.onSceneTouchListener = listener;
	}

	/**
	 * onSceneTouchEvent: offers the event to each touch area under the point (in registration
	 * order) with area-local coordinates; the first that returns true ends it. Otherwise the
	 * scene-touch listener, if any, gets it.
	 */
	public boolean a(final org.andengine.input.a.a_2 touchEvent) {
		final float sceneX = touchEvent.b();
		final float sceneY = touchEvent.c();
		final d[] areas = touchAreas.toArray(new d[0]);
		for (final d area : areas) {
			if (area instanceof Shape) {
				final Shape shape = (Shape) area;
				if (SceneGeometry.contains(shape, sceneX, sceneY)
						&& area.a(touchEvent, sceneX - SceneGeometry.sceneX(shape), sceneY - SceneGeometry.sceneY(shape))) {
					return true;
				}
			}
		}
		return onSceneTouchListener != null && onSceneTouchListener.a_(touchEvent);
	}

	/** setBackgroundEnabled: nothing is drawn, so it is not kept. */
	public void b(final boolean enabled) {
	}

	/** getBackground. */
	public SceneBackground ar() {
		return background;
	}

	/** Scene setting always called together with at(); its meaning is not known and it keeps nothing. */
	public void as() {
	}

	/** Scene setting always called together with as(); its meaning is not known and it keeps nothing. */
	public void at() {
	}

	/** onManagedUpdate: runs the scene's update handlers, then the children. */
	@Override
	protected void a(final float secondsElapsed) {
		if (!updateHandlers.isEmpty()) {
			final org.andengine.b.b.c[] handlers = updateHandlers.toArray(new org.andengine.b.b.c[0]);
			for (final org.andengine.b.b.c handler : handlers) {
				if (updateHandlers.contains(handler)) {
					handler.a_(secondsElapsed);
				}
			}
		}
		super.a(secondsElapsed);
	}
}
