/*
 * Stand-in for com.b.a.a.a.j, the purchase (transaction) details of the (obfuscated) in-app
 * billing library. A plain stand-in, not the library: `details.e.a().e` is the purchase state.
 */
package com.b.a.a.a;

public final class j {

	/** Purchase info. */
	public final h e;

	j(h e) {
		this.e = e;
	}
}
