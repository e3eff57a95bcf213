// Plain stand-in for the obfuscated AndEngine WakeLockOptions (org.andengine.engine.options.WakeLockOptions);
// not the engine.
package org.andengine.b.c;

public enum h {
	SCREEN_DIM
}
