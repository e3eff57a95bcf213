// Plain stand-in for AndEngine's Background (org.andengine.entity.scene.background.Background), the
// scene's background; not the engine. Nothing is drawn, so it keeps no colour. The game code never
// names it.
package org.andengine.c.c;

public class SceneBackground {
	/** setColor(red, green, blue). */
	public void a(final float red, final float green, final float blue) {
	}
}
