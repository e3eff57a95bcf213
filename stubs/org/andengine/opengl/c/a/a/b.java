// Plain stand-in for the obfuscated AndEngine BitmapTextureAtlasTextureRegionFactory
// (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory); not the engine.
// It opens the asset as the real one does but decodes no pixels.
package org.andengine.opengl.c.a.a;

import java.io.IOException;
import java.io.InputStream;

public final class b {
	/** Region size used when the asset is not a PNG (whose size is read from its header). */
	private static final int DEFAULT_SIZE = 64;
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

	private static String assetBasePath = "";

	private b() {
	}

	/** setAssetBasePath: the folder, ending in '/', that asset paths are read under. */
	public static void a(final String basePath) {
		assetBasePath = basePath;
	}

	/**
	 * createFromAsset(atlas, context, path): opens basePath + path among the assets (a missing
	 * asset throws IllegalArgumentException) and returns a region at 0,0 on the atlas, as large as
	 * a PNG's header says (other formats get a fixed default size).
	 */
	public static org.andengine.opengl.c.c.c a(final c atlas, final android.content.Context context,
			final String assetPath) {
		final String path = assetBasePath + assetPath;
		int width = DEFAULT_SIZE;
		int height = DEFAULT_SIZE;
		try (InputStream in = context.getAssets().open(path)) {
			final byte[] header = new byte[24];
			int read = 0;
			while (read < header.length) {
				final int n = in.read(header, read, header.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			if (read == header.length && isPng(header)) {
				width = readInt(header, 16);
				height = readInt(header, 20);
			}
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + path, e);
		}
		return new org.andengine.opengl.c.c.c(atlas, 0, 0, width, height);
	}

	private static boolean isPng(final byte[] header) {
		for (int i = 0; i < PNG_SIGNATURE.length; i++) {
			if (header[i] != PNG_SIGNATURE[i]) {
				return false;
			}
		}
		return header[12] == 'I' && header[13] == 'H' && header[14] == 'D' && header[15] == 'R';
	}

	private static int readInt(final byte[] bytes, final int offset) {
		return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
				| ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
	}
}
