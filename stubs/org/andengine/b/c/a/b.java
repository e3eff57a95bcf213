// Plain stand-in for the obfuscated AndEngine FillResolutionPolicy
// (org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy); not the engine.
package org.andengine.b.c.a;

public class b {
	/** FillResolutionPolicy(). */
	public b() {
	}
}
