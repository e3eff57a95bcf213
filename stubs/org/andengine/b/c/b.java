// Plain stand-in for the obfuscated AndEngine EngineOptions (org.andengine.engine.options.EngineOptions);
// not the engine. It keeps nothing: no engine reads the options here.
package org.andengine.b.c;

public class b {
	/** EngineOptions(ScreenOrientation, IResolutionPolicy, Camera). */
	public b(final e screenOrientation, final org.andengine.b.c.a.b resolutionPolicy,
			final org.andengine.b.a.a_2 camera) {
	}

	/** setWakeLockOptions; returns these options. */
	public b a(final h wakeLockOptions) {
		return this;
	}
}
