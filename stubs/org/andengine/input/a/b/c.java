// Plain stand-in for the obfuscated AndEngine IClickDetectorListener
// (org.andengine.input.touch.detector.ClickDetector.IClickDetectorListener); not the engine.
package org.andengine.input.a.b;

public interface c {
	/** onClick(x, y), in scene coordinates. */
	void a(float x, float y);
}
