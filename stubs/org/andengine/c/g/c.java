// Plain stand-in for the obfuscated AndEngine FPSLogger (org.andengine.entity.util.FPSLogger); not the engine.
package org.andengine.c.g;

public class c implements org.andengine.b.b.c {
	private static final float AVERAGE_DURATION = 2.5f;
	private float secondsElapsed;
	private int frames;

	/** FPSLogger(). */
	public c() {
	}

	/** onUpdate: counts frames and logs the average rate every 2.5 s. */
	@Override
	public void a_(final float pSecondsElapsed) {
		frames++;
		secondsElapsed += pSecondsElapsed;
		if (secondsElapsed >= AVERAGE_DURATION) {
			android.util.Log.d("AndEngine", "FPS: " + (frames / secondsElapsed));
			frames = 0;
			secondsElapsed = 0;
		}
	}
}
