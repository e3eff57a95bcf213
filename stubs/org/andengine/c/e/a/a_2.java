// Plain stand-in for the obfuscated AndEngine SpriteBatch (org.andengine.entity.sprite.batch.SpriteBatch);
// not the engine. It keeps the quads of the last submitted batch so that callers can read them back.
package org.andengine.c.e.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class a_2 extends org.andengine.c.Shape {
	/** One quad drawn into the batch. */
	public static final class Quad {
		public final org.andengine.opengl.c.c.b region;
		public final float x;
		public final float y;
		public final float width;
		public final float height;
		public final float red;
		public final float green;
		public final float blue;
		public final float alpha;

		Quad(final org.andengine.opengl.c.c.b region, final float x, final float y, final float width,
				final float height, final float red, final float green, final float blue, final float alpha) {
			this.region = region;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.red = red;
			this.green = green;
			this.blue = blue;
			this.alpha = alpha;
		}
	}

	private final int capacity;
	private final ArrayList<Quad> pending = new ArrayList<Quad>();
	/**
	 * AndEngine gives no way to read submitted quads back; this list and drawnQuads exist only in
	 * this stub.
	 */
	private List<Quad> submitted = Collections.emptyList();

	/** SpriteBatch(texture, capacity, VBOM). The texture may be null. */
	public a_2(final org.andengine.opengl.c.ITexture texture, final int capacity,
			final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(0, 0, 0, 0, vertexBufferObjectManager);
		this.capacity = capacity;
	}

	/** draw(region, x, y, width, height, red, green, blue, alpha); more than the capacity fails. */
	public void a(final org.andengine.opengl.c.c.b region, final float x, final float y, final float width,
			final float height, final float red, final float green, final float blue, final float alpha) {
		if (pending.size() >= capacity) {
			throw new IllegalStateException("SpriteBatch capacity " + capacity + " exceeded");
		}
		pending.add(new Quad(region, x, y, width, height, red, green, blue, alpha));
	}

	/** submit: the quads drawn since the last submit become the batch's content. */
	public void b() {
		submitted = Collections.unmodifiableList(new ArrayList<Quad>(pending));
		pending.clear();
	}

	/** The quads of the last submitted batch, in drawing order. */
	public List<Quad> drawnQuads() {
		return submitted;
	}
}
