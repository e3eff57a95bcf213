// Plain stand-in for AndEngine's IVertexBufferObject (org.andengine.opengl.vbo.IVertexBufferObject) of a
// shape; not the engine. It only knows its manager. The game code never names it.
package org.andengine.opengl.d;

public class VertexBufferObject {
	/**
	 * Holds only the manager: no vertex data or GL buffer.
	 */
	private final e vertexBufferObjectManager;

	public VertexBufferObject(final e vertexBufferObjectManager) {
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}

	/** getVertexBufferObjectManager. */
	public e g() {
		return vertexBufferObjectManager;
	}
}
