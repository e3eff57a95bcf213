// Plain stand-in for AndEngine's Background (org.andengine.entity.scene.background.Background), the
// scene's background colour; not the engine. The game code never names it.
package org.andengine.c.c;

public class SceneBackground {
	private float red;
	private float green;
	private float blue;

	/** setColor(red, green, blue). */
	public void a(final float red, final float green, final float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
