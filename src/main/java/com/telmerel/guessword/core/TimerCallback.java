/*
 * Sets the engine's timerFired flag when called, which lets a paused PausableEngine switch to
 * 2-second sleeps.
 */
package com.telmerel.guessword.core;

final class TimerCallback implements org.andengine.b.b.b.a {
	final PausableEngine engine;
	TimerCallback(PausableEngine engine) {
		this.engine=engine;
	}
	@Override
    public final void a(org.andengine.b.b.b.b pTimerHandler) {
		engine.timerFired=true;
	}
}
