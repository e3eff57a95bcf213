// Plain stand-in for the obfuscated AndEngine Sprite (org.andengine.entity.sprite.Sprite); not the engine.
package org.andengine.c.e;

public class a_2 extends org.andengine.c.Shape {
	/** Sprite(x, y, width, height, region, VBOM). The region may be null. */
	public a_2(final float x, final float y, final float width, final float height,
			final org.andengine.opengl.c.c.b textureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, width, height, vertexBufferObjectManager);
	}

	/** Sprite(region, VBOM) at 0,0, as large as the region (0 × 0 for a null region). */
	public a_2(final org.andengine.opengl.c.c.b textureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(0, 0, regionWidth(textureRegion), regionHeight(textureRegion), textureRegion, vertexBufferObjectManager);
	}

	private static float regionWidth(final org.andengine.opengl.c.c.b region) {
		return region instanceof org.andengine.opengl.c.c.c ? ((org.andengine.opengl.c.c.c) region).b() : 0;
	}

	private static float regionHeight(final org.andengine.opengl.c.c.b region) {
		return region instanceof org.andengine.opengl.c.c.c ? ((org.andengine.opengl.c.c.c) region).c() : 0;
	}

	/** preDraw(GLState, Camera): nothing is drawn, so it is never called. */
	protected void a_(final org.andengine.opengl.util.e glState, final org.andengine.b.a.a_2 camera) {
	}

	/** Public no-arg hook of unknown meaning (overridden by the game); keeps nothing. */
	public void d_() {
	}

	/** Public no-arg call of unknown meaning; keeps nothing. */
	public void d() {
	}
}
