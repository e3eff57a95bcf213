// Plain stand-in for AndEngine's RectangularShape (org.andengine.entity.shape.RectangularShape), the
// common base of the stand-in Rectangle, Sprite, Text and SpriteBatch; not the engine. The game code
// never names it.
package org.andengine.c;

import org.andengine.opengl.d.VertexBufferObject;

public abstract class Shape extends a_2 implements org.andengine.c.c.d {
	private float width;
	private float height;
	private final VertexBufferObject vertexBufferObject;

	/** Shape(x, y, width, height, VBOM). Calls no overridable method. */
	protected Shape(final float x, final float y, final float width, final float height,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y);
		this.width = width;
		this.height = height;
		this.vertexBufferObject = new VertexBufferObject(vertexBufferObjectManager);
	}

	/** Sets the size without calling the overridable setters (used by constructors and Text). */
	protected final void storeSize(final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	/** onAreaTouched(event, localX, localY): not handled by default. */
	@Override
	public boolean a(final org.andengine.input.a.a_2 touchEvent, final float touchAreaLocalX,
			final float touchAreaLocalY) {
		return false;
	}

	/** getWidth. */
	public float b_() {
		return width;
	}

	/** getHeight. */
	public float c_() {
		return height;
	}

	/** setWidth. */
	public void m(final float width) {
		// AndEngine's size setters also update the vertices; these only store the size.
		this.width = width;
	}

	/** setHeight. */
	public void e(final float height) {
		this.height = height;
	}

	/** setSize(width, height). */
	public void e(final float width, final float height) {
		this.width = width;
		this.height = height;
	}

	/** getVertexBufferObject. */
	public VertexBufferObject k() {
		return vertexBufferObject;
	}
}
