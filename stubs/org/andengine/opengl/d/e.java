// Plain stand-in for the obfuscated AndEngine VertexBufferObjectManager
// (org.andengine.opengl.vbo.VertexBufferObjectManager); not the engine. There are no buffers.
package org.andengine.opengl.d;

public class e {
}
