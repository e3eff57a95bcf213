// Plain stand-in for the obfuscated AndEngine IScrollDetectorListener
// (org.andengine.input.touch.detector.ScrollDetector.IScrollDetectorListener); not the engine.
package org.andengine.input.a.b;

public interface e {
	/** onScrollStarted(detector, pointerID, distanceX, distanceY). */
	void a(d scrollDetector, int pointerID, float distanceX, float distanceY);

	/** onScroll(detector, pointerID, distanceX, distanceY). */
	void b(d scrollDetector, int pointerID, float distanceX, float distanceY);

	/** onScrollFinished(detector, pointerID, distanceX, distanceY). */
	void c(d scrollDetector, int pointerID, float distanceX, float distanceY);
}
