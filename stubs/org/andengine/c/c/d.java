// Plain stand-in for the obfuscated AndEngine ITouchArea (org.andengine.entity.scene.ITouchArea);
// not the engine.
package org.andengine.c.c;

public interface d {
	/** onAreaTouched(event, localX, localY). */
	boolean a(org.andengine.input.a.a_2 touchEvent, float touchAreaLocalX, float touchAreaLocalY);
}
