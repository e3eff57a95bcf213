// Plain stand-in for the obfuscated AndEngine Rectangle (org.andengine.entity.primitive.Rectangle);
// not the engine.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.Shape {
	/** Rectangle(x, y, width, height, VBOM): opaque, visible. */
	public a_2(final float x, final float y, final float width, final float height,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
	}
}
