// Plain stand-in for the obfuscated AndEngine ScreenOrientation (org.andengine.engine.options.ScreenOrientation);
// not the engine.
package org.andengine.b.c;

public enum e {
	PORTRAIT_FIXED
}
