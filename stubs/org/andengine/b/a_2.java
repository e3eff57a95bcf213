// Plain stand-in for the obfuscated AndEngine Engine (org.andengine.engine.Engine); not the engine.
// No update thread and no rendering: whoever drives the game ticks it with a(long).
package org.andengine.b;

import java.util.ArrayList;

import org.andengine.opengl.a.FontManager;
import org.andengine.opengl.c.TextureManager;
import org.andengine.opengl.d.e;

public class a_2 {
	private final e vertexBufferObjectManager = new e();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
	private org.andengine.c.c.e scene;

	/** Engine(EngineOptions). Calls no overridable method. */
	public a_2(final org.andengine.b.c.b options) {
	}

	/** onUpdate(nanosecondsElapsed): runs the engine's update handlers, then the scene tree. */
	public void a(final long nanosecondsElapsed) throws InterruptedException {
		final float secondsElapsed = nanosecondsElapsed / 1000000000f;
		final org.andengine.b.b.c[] handlers = updateHandlers.toArray(new org.andengine.b.b.c[0]);
		for (final org.andengine.b.b.c handler : handlers) {
			if (updateHandlers.contains(handler)) {
				handler.a_(secondsElapsed);
			}
		}
		final org.andengine.c.c.e current = scene;
		if (current != null) {
			current.a_(secondsElapsed);
		}
	}

	/** onTouchEvent: hands the event to the current scene (scene coordinates = surface coordinates). */
	public boolean a(final org.andengine.input.a.a_2 touchEvent) {
		final org.andengine.c.c.e current = scene;
		return current != null && current.a(touchEvent);
	}

	/** registerUpdateHandler. */
	public void a(final org.andengine.b.b.c handler) {
		updateHandlers.add(handler);
	}

	/** setScene. */
	public void a(final org.andengine.c.c.e newScene) {
		this.scene = newScene;
	}

	/** getScene. */
	public org.andengine.c.c.e g() {
		return scene;
	}

	/** getTextureManager. */
	public TextureManager j() {
		return textureManager;
	}

	/** The engine's VertexBufferObjectManager (handed out by BaseGameActivity.A()). */
	public e vertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	/** The engine's FontManager (handed out by BaseGameActivity.C()). */
	public FontManager fontManager() {
		return fontManager;
	}
}
