// Plain stand-in for the obfuscated AndEngine IEntity (org.andengine.entity.IEntity); not the engine.
package org.andengine.c;

public interface c_2 {
	/** isVisible. */
	boolean Z();
}
