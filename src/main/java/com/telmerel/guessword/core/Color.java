/*
 * Stores an RGB color, scaling 0–255 channel values to 0–1 floats.
 */
package com.telmerel.guessword.core;

public final class Color {

	public Color(int r, int g, int b) {
		red=r/255.f;
		green=g/255.f;
		blue=b/255.f;
	}

	public float red;

	public float green;

	public float blue;
	
}
