// Plain stand-in for the obfuscated AndEngine GLState (org.andengine.opengl.util.GLState); not the engine.
// There is no GL.
package org.andengine.opengl.util;

public class e {
	/** enableDither: there is nothing to enable. */
	public void c() {
	}
}
