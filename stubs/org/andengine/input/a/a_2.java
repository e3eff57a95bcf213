// Plain stand-in for the obfuscated AndEngine TouchEvent (org.andengine.input.touch.TouchEvent); not the
// engine. It is made with obtain(...) so that a run or a test can touch the game.
package org.andengine.input.a;

public class a_2 {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_CANCEL = 3;

	private final float x;
	private final float y;
	private final int action;
	private final int pointerID;
	private final long timeMillis;

	private a_2(final float x, final float y, final int action, final int pointerID, final long timeMillis) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.pointerID = pointerID;
		this.timeMillis = timeMillis;
	}

	/** A touch event at scene x, y with the given ACTION_*, pointer and event time (milliseconds). */
	public static a_2 obtain(final float x, final float y, final int action, final int pointerID,
			final long timeMillis) {
		// AndEngine's obtain takes events from a pool that must be recycled; this stub makes a new
		// object on each call.
		return new a_2(x, y, action, pointerID, timeMillis);
	}

	/** A touch event of pointer 0 at scene x, y with the given ACTION_*, timed now (uptime clock). */
	public static a_2 obtain(final float x, final float y, final int action) {
		return new a_2(x, y, action, 0, android.os.SystemClock.uptimeMillis());
	}

	/** getX, in scene coordinates. */
	public float b() {
		return x;
	}

	/** getY, in scene coordinates. */
	public float c() {
		return y;
	}

	/** isActionDown. */
	public boolean f() {
		return action == ACTION_DOWN;
	}

	/** The ACTION_* of this event. */
	public int getAction() {
		return action;
	}

	/** The pointer this event belongs to. */
	public int getPointerID() {
		return pointerID;
	}

	/** The event time in milliseconds. */
	public long getTimeMillis() {
		return timeMillis;
	}
}
