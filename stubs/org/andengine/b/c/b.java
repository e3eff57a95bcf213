// Plain stand-in for the obfuscated AndEngine EngineOptions (org.andengine.engine.options.EngineOptions);
// not the engine.
package org.andengine.b.c;

public class b {
	private final e screenOrientation;
	private final org.andengine.b.c.a.b resolutionPolicy;
	private final org.andengine.b.a.a_2 camera;
	private h wakeLockOptions;

	/** EngineOptions(ScreenOrientation, IResolutionPolicy, Camera). */
	public b(final e screenOrientation, final org.andengine.b.c.a.b resolutionPolicy,
			final org.andengine.b.a.a_2 camera) {
		this.screenOrientation = screenOrientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	/** setWakeLockOptions; returns these options. */
	public b a(final h wakeLockOptions) {
		this.wakeLockOptions = wakeLockOptions;
		return this;
	}
}
