// Plain stand-in for AndEngine's RenderSurfaceView (org.andengine.opengl.view.RenderSurfaceView); not the
// engine. A plain View: no GL surface and no render thread.
package org.andengine.opengl.view;

public class RenderSurfaceView extends android.view.View {
	public RenderSurfaceView(final android.content.Context context) {
		super(context);
	}

	/** setRenderer(engine, rendererListener): there is nothing to render, so it keeps nothing. */
	public void a(final org.andengine.b.a_2 engine, final org.andengine.ui.activity.BaseGameActivity rendererListener) {
	}
}
