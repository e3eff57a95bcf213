// Plain stand-in for the obfuscated AndEngine ClickDetector (org.andengine.input.touch.detector.ClickDetector);
// not the engine.
package org.andengine.input.a.b;

public class b {
	private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;
	private static final int INVALID_POINTER_ID = -1;

	private final c clickDetectorListener;
	private int pointerID = INVALID_POINTER_ID;
	private long downTimeMillis;

	/** ClickDetector(listener). */
	public b(final c listener) {
		this.clickDetectorListener = listener;
	}

	/**
	 * onTouchEvent: a down is remembered; an up or cancel of the same pointer within 200 ms of it
	 * is a click, passed to the listener with the event's coordinates.
	 */
	public boolean a(final org.andengine.input.a.a_2 touchEvent) {
		switch (touchEvent.getAction()) {
		case org.andengine.input.a.a_2.ACTION_DOWN:
			pointerID = touchEvent.getPointerID();
			downTimeMillis = touchEvent.getTimeMillis();
			return true;
		case org.andengine.input.a.a_2.ACTION_UP:
		case org.andengine.input.a.a_2.ACTION_CANCEL:
			if (pointerID != INVALID_POINTER_ID && pointerID == touchEvent.getPointerID()) {
				pointerID = INVALID_POINTER_ID;
				if (touchEvent.getTimeMillis() - downTimeMillis <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS) {
					clickDetectorListener.a(touchEvent.b(), touchEvent.c());
					return true;
				}
			}
			return false;
		default:
			return false;
		}
	}
}
