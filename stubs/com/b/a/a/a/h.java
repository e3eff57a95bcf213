/*
 * Stand-in for com.b.a.a.a.h, the purchase info of the (obfuscated) in-app billing library. A
 * plain stand-in, not the library: a() hands back the purchase data it was made with (the library
 * parses it from the store's response).
 */
package com.b.a.a.a;

public final class h {

	private final i data;

	h(i data) {
		this.data = data;
	}

	/** @return the purchase data */
	public i a() {
		return data;
	}
}
