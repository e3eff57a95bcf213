// Plain stand-in for AndEngine's RenderSurfaceView (org.andengine.opengl.view.RenderSurfaceView); not the
// engine. A plain View: no GL surface and no render thread.
package org.andengine.opengl.view;

public class RenderSurfaceView extends android.view.View {
	private org.andengine.b.a_2 engine;
	private org.andengine.ui.activity.BaseGameActivity rendererListener;

	public RenderSurfaceView(final android.content.Context context) {
		super(context);
	}

	/** setRenderer(engine, rendererListener): kept only. */
	public void a(final org.andengine.b.a_2 engine, final org.andengine.ui.activity.BaseGameActivity rendererListener) {
		this.engine = engine;
		this.rendererListener = rendererListener;
	}
}
