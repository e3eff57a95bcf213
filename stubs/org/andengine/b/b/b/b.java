// Plain stand-in for the obfuscated AndEngine TimerHandler (org.andengine.engine.handler.timer.TimerHandler);
// not the engine.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
	private final float timerSeconds;
	private final boolean autoReset;
	private final a timerCallback;
	private float secondsElapsed;
	private boolean callbackTriggered;

	/** TimerHandler(seconds, autoReset, callback). */
	public b(final float timerSeconds, final boolean autoReset, final a timerCallback) {
		this.timerSeconds = timerSeconds;
		this.autoReset = autoReset;
		this.timerCallback = timerCallback;
	}

	/** TimerHandler(seconds, callback): fires once. */
	public b(final float timerSeconds, final a timerCallback) {
		this(timerSeconds, false, timerCallback);
	}

	/** reset(): starts counting again from 0 (and re-arms a one-shot timer). */
	public void a() {
		secondsElapsed = 0;
		callbackTriggered = false;
	}

	/** onUpdate: a repeating timer fires once per full period passed, a one-shot timer once. */
	@Override
	public void a_(final float pSecondsElapsed) {
		if (autoReset) {
			secondsElapsed += pSecondsElapsed;
			if (timerSeconds <= 0) {
				secondsElapsed = 0;
				timerCallback.a(this);
				return;
			}
			while (secondsElapsed >= timerSeconds) {
				secondsElapsed -= timerSeconds;
				timerCallback.a(this);
			}
		} else if (!callbackTriggered) {
			secondsElapsed += pSecondsElapsed;
			if (secondsElapsed >= timerSeconds) {
				callbackTriggered = true;
				timerCallback.a(this);
			}
		}
	}
}
