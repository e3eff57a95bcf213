/*
 * Engine subclass that stretches each update to at least 50 ms unless a registered WaitCondition
 * reports busy. After pause, once TimerCallback has set timerFired, each update sleeps 2 s
 * instead. A touch event calls resetTimer, which clears timerFired.
 */
package com.telmerel.guessword.core;

import java.util.ArrayList;

import org.andengine.b.a_2;

public final class PausableEngine extends a_2 {
	protected ArrayList busyChecks=new ArrayList(4);
	protected org.andengine.b.b.b.b frameTimer;
	protected boolean timerFired;
	private final long frameNanos=50000000; //20 FPS
	protected boolean paused=false;
	public PausableEngine(org.andengine.b.c.b engineOptions) {
		super(engineOptions);
		frameTimer=new org.andengine.b.b.b.b(20, true, new TimerCallback(this));
		a(frameTimer);
		resetTimer();
	}

	public final void resetTimer(){
		timerFired=false;
		frameTimer.a();
	}

	@Override
	public final void a(final long pNanoSeconds) throws java.lang.InterruptedException {
		for (int i=0; i<busyChecks.size(); i++) {
			if (((WaitCondition) busyChecks.get(i)).isBusy()) {
				super.a(pNanoSeconds);
				return;
			}
		}
		if (paused && timerFired) {
			Thread.sleep(2000);
			// Adds the 2 s slept so that super sees the real elapsed time.
			super.a(pNanoSeconds + 2000000000L);
		} else {
			// For example, 20 ms elapsed leaves 30 ms, so the thread sleeps 30 ms and super
			// receives the full 50 ms.
			final long nanosecondsLeftToWait = frameNanos - pNanoSeconds;
			if (nanosecondsLeftToWait <= 0) {
				super.a(pNanoSeconds);
			} else {
				Thread.sleep((int) (nanosecondsLeftToWait / 1000000));
				super.a(nanosecondsLeftToWait + pNanoSeconds);
			}
		}
	}

	public final void addBusyCheck(WaitCondition check) {
		busyChecks.add(check);
	}

	@Override
    public final boolean a(final org.andengine.input.a.a_2 pSceneTouchEvent) {
		resetTimer();
		return super.a(pSceneTouchEvent);
	}

	public final void pause() {
		paused=true;
		frameTimer.a();
	}

	public final void resume() {
		paused=false;
	}

}
