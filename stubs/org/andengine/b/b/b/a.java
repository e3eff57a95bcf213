// Plain stand-in for the obfuscated AndEngine ITimerCallback
// (org.andengine.engine.handler.timer.ITimerCallback); not the engine.
package org.andengine.b.b.b;

public interface a {
	/** onTimePassed(timerHandler). */
	void a(b timerHandler);
}
