// Plain stand-in for the obfuscated AndEngine IOnSceneTouchListener
// (org.andengine.entity.scene.IOnSceneTouchListener); not the engine.
package org.andengine.c.c;

public interface c {
	/** onSceneTouchEvent(event): called when no touch area handled the event. */
	boolean a_(org.andengine.input.a.a_2 touchEvent);
}
