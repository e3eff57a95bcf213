// Plain stand-in for the obfuscated AndEngine IUpdateHandler (org.andengine.engine.handler.IUpdateHandler);
// not the engine.
package org.andengine.b.b;

public interface c {
	/** onUpdate(secondsElapsed). */
	void a_(float secondsElapsed);
}
