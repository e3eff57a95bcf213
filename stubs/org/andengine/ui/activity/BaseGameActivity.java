// Plain stand-in for AndEngine's BaseGameActivity (org.andengine.ui.activity.BaseGameActivity, with
// SimpleBaseGameActivity's resource and scene hooks); not the engine. It runs the engine's lifecycle
// hooks in their real order but starts no engine or render thread: whoever drives the game ticks the
// engine (i_2.a(nanos)).
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BaseGameActivity extends Activity {
	/** mEngine: made by a(options) in onCreate. */
	protected org.andengine.b.a_2 i_2;
	/** mRenderSurfaceView. */
	protected org.andengine.opengl.view.RenderSurfaceView j_2;

	private boolean gameCreated;

	/** onCreateEngineOptions. */
	public abstract org.andengine.b.c.b g();

	/** onCreateEngine(options): a plain engine. */
	public org.andengine.b.a_2 a(final org.andengine.b.c.b options) {
		return new org.andengine.b.a_2(options);
	}

	/** onSetContentView: shows a render surface view filling the window. */
	protected void e() {
		j_2 = new org.andengine.opengl.view.RenderSurfaceView(this);
		j_2.a(i_2, this);
		setContentView(j_2, D());
	}

	/** onCreateResources. */
	protected abstract void j();

	/** onCreateScene. */
	protected abstract org.andengine.c.c.e l();

	/** onGameCreated: nothing to do here. */
	protected void k() {
	}

	/** The engine, for whoever drives the game (there is no engine thread: it ticks i_2.a(nanos)). */
	public org.andengine.b.a_2 engine() {
		return i_2;
	}

	/** getVertexBufferObjectManager. */
	public org.andengine.opengl.d.e A() {
		return i_2.vertexBufferObjectManager();
	}

	/** getTextureManager: the engine's. */
	public org.andengine.opengl.c.TextureManager B() {
		return i_2.j();
	}

	/** getFontManager. */
	public org.andengine.opengl.a.FontManager C() {
		return i_2.fontManager();
	}

	/** createSurfaceViewLayoutParams: fills the parent, centred. */
	protected static FrameLayout.LayoutParams D() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	/** Makes the engine options, then the engine, then the content view. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final org.andengine.b.c.b options = g();
		// No update thread is started and the options' orientation and fullscreen settings are not
		// applied, unlike AndEngine's onCreate.
		i_2 = a(options);
		e();
	}

	/**
	 * On the first resume creates the game as AndEngine's render thread does: resources, scene,
	 * setScene, onGameCreated. They run on a short worker thread that this (UI) thread waits for,
	 * so that a runnable the hooks pass to runOnUiThread is posted and runs after the scene is set.
	 */
	@Override
	protected void onResume() {
		// Nothing else is resumed here, whereas AndEngine's onResume also resumes its render
		// surface view.
		super.onResume();
		if (!gameCreated) {
			gameCreated = true;
			createGame();
		}
	}

	private void createGame() {
		final Throwable[] failure = new Throwable[1];
		final Thread creator = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					j();
					final org.andengine.c.c.e scene = l();
					i_2.a(scene);
					k();
				} catch (final Throwable t) {
					failure[0] = t;
				}
			}
		}, "GameCreation");
		creator.start();
		boolean interrupted = false;
		while (true) {
			try {
				creator.join();
				break;
			} catch (final InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		if (failure[0] instanceof RuntimeException) {
			throw (RuntimeException) failure[0];
		}
		if (failure[0] instanceof Error) {
			throw (Error) failure[0];
		}
		if (failure[0] != null) {
			throw new RuntimeException(failure[0]);
		}
	}
}
