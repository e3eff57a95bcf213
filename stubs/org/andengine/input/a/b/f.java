// Plain stand-in for the obfuscated AndEngine SurfaceScrollDetector
// (org.andengine.input.touch.detector.SurfaceScrollDetector); not the engine.
package org.andengine.input.a.b;

public class f extends d {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;
	private static final int INVALID_POINTER_ID = -1;

	private final e scrollDetectorListener;
	private int pointerID = INVALID_POINTER_ID;
	private boolean triggering;
	private float lastX;
	private float lastY;

	/** SurfaceScrollDetector(listener). */
	public f(final e listener) {
		this.scrollDetectorListener = listener;
	}

	/**
	 * onTouchEvent: a down starts tracking its pointer; moves of that pointer farther than 10 px
	 * start the scroll (then every move scrolls, by the distance from the last reported point);
	 * an up or cancel finishes a started scroll.
	 */
	public boolean c(final org.andengine.input.a.a_2 touchEvent) {
		// AndEngine's SurfaceScrollDetector reads the surface coordinates of the underlying
		// MotionEvent; this stub uses the event's scene coordinates, which differ from them once
		// the camera moves.
		final float touchX = touchEvent.b();
		final float touchY = touchEvent.c();
		final int eventPointerID = touchEvent.getPointerID();
		switch (touchEvent.getAction()) {
		case org.andengine.input.a.a_2.ACTION_DOWN:
			prepare(eventPointerID, touchX, touchY);
			return true;
		case org.andengine.input.a.a_2.ACTION_MOVE:
			if (pointerID == INVALID_POINTER_ID) {
				prepare(eventPointerID, touchX, touchY);
				return true;
			}
			if (pointerID != eventPointerID) {
				return false;
			}
			final float distanceX = touchX - lastX;
			final float distanceY = touchY - lastY;
			if (triggering || Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE
					|| Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
				if (triggering) {
					scrollDetectorListener.b(this, pointerID, distanceX, distanceY);
				} else {
					scrollDetectorListener.a(this, pointerID, distanceX, distanceY);
				}
				lastX = touchX;
				lastY = touchY;
				triggering = true;
			}
			return true;
		case org.andengine.input.a.a_2.ACTION_UP:
		case org.andengine.input.a.a_2.ACTION_CANCEL:
			if (pointerID == eventPointerID) {
				if (triggering) {
					scrollDetectorListener.c(this, pointerID, touchX - lastX, touchY - lastY);
				}
				pointerID = INVALID_POINTER_ID;
				triggering = false;
			}
			return true;
		default:
			return false;
		}
	}

	private void prepare(final int newPointerID, final float x, final float y) {
		pointerID = newPointerID;
		triggering = false;
		lastX = x;
		lastY = y;
	}
}
