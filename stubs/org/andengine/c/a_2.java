// Plain stand-in for the obfuscated AndEngine Entity (org.andengine.entity.Entity); not the engine.
// It keeps position, alpha, visibility, ignore-update and its children; nothing is drawn, so
// rotation, scale and colour are not kept.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements c_2 {
	private float x;
	private float y;
	private float alpha = 1;
	private boolean visible = true;
	private boolean ignoreUpdate;
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<a_2>();

	/** Entity() at 0,0. */
	public a_2() {
	}

	/** Entity(x, y). Calls no overridable method. */
	public a_2(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	/** The parent this entity is attached to, or null. */
	final a_2 parentEntity() {
		return parent;
	}

	/** isVisible: this entity's own flag (parents are not consulted). */
	@Override
	public boolean Z() {
		return visible;
	}

	/** setVisible. Visibility only affects drawing, never updates. */
	public void a_(final boolean visible) {
		this.visible = visible;
	}

	/** setIgnoreUpdate: while set, ticks skip this entity and its children. */
	public void c(final boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	/** Called once on freshly built entities; its meaning is not known and it keeps nothing. */
	public void aa() {
	}

	/** getX, relative to the parent. */
	public float ae() {
		return x;
	}

	/** getY, relative to the parent. */
	public float af() {
		return y;
	}

	/** setPosition(x, y). */
	public void a_(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	/** setX. */
	public void f(final float x) {
		this.x = x;
	}

	/** setY. */
	public void g(final float y) {
		this.y = y;
	}

	/** attachChild: a child can have only one parent at a time, as in AndEngine. */
	public void b(final c_2 child) {
		if (!(child instanceof a_2)) {
			throw new IllegalArgumentException("not an entity: " + child);
		}
		final a_2 entity = (a_2) child;
		if (entity.parent != null) {
			throw new IllegalStateException("entity " + entity + " already has a parent: " + entity.parent
					+ ", new parent: " + this);
		}
		// AndEngine's attachChild also calls the child's onAttached() after linking it; this stub
		// only records the parent link.
		children.add(entity);
		entity.parent = this;
	}

	/** getChildCount. */
	public int ai() {
		return children.size();
	}

	/** getFirstChild, or null when there is none. */
	public c_2 aj() {
		return children.isEmpty() ? null : children.get(0);
	}

	/** detachChildren. */
	public void al() {
		// AndEngine also calls onDetached() on each child as it is let go; this stub only clears
		// the parent links.
		for (final a_2 child : children) {
			child.parent = null;
		}
		children.clear();
	}

	/**
	 * Called once on the outgoing splash scene before the game scene is set; its meaning is not
	 * known, so it keeps nothing and changes nothing.
	 */
	public void ak() {
	}

	/** setColor(red, green, blue): the colour is not kept; alpha stays as it is. */
	public void a(final float red, final float green, final float blue) {
	}

	/** setColor(red, green, blue, alpha): only alpha is kept. */
	public void b(final float red, final float green, final float blue, final float alpha) {
		this.alpha = alpha;
	}

	/** setRotation, in degrees: not kept. */
	public void h(final float rotation) {
	}

	/** setScaleY: not kept. */
	public void i(final float scaleY) {
	}

	/** setScale (both axes): not kept. */
	public void j(final float scale) {
	}

	/** setScaleCenterY: not kept. */
	public void k(final float scaleCenterY) {
	}

	/** setAlpha. */
	public void l(final float alpha) {
		this.alpha = alpha;
	}

	/** onManagedUpdate: updates the children in attach order. */
	protected void a(final float secondsElapsed) {
		// AndEngine's Entity first runs its entity modifiers and update handlers before the
		// children; this stub keeps neither and goes straight to the children.
		if (children.isEmpty()) {
			return;
		}
		final a_2[] snapshot = children.toArray(new a_2[0]);
		for (final a_2 child : snapshot) {
			if (child.parent == this) {
				child.a_(secondsElapsed);
			}
		}
	}

	/** onUpdate: runs the managed update unless updates are ignored here. */
	public void a_(final float secondsElapsed) {
		if (!ignoreUpdate) {
			a(secondsElapsed);
		}
	}
}
