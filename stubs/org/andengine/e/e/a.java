// Plain stand-in for the obfuscated AndEngine Debug (org.andengine.util.debug.Debug); not the engine.
package org.andengine.e.e;

public final class a {
	private a() {
	}

	/** e(throwable): logs it; never throws. */
	public static void a(final Throwable throwable) {
		android.util.Log.e("AndEngine", String.valueOf(throwable), throwable);
	}
}
