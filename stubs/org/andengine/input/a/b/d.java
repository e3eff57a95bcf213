// Plain stand-in for the obfuscated AndEngine ScrollDetector (org.andengine.input.touch.detector.ScrollDetector);
// not the engine. The game only names it as the detector handed to its listeners.
package org.andengine.input.a.b;

public abstract class d {
}
