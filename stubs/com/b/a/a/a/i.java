/*
 * Stand-in for com.b.a.a.a.i, the parsed purchase data of the (obfuscated) in-app billing
 * library. A plain stand-in, not the library: it carries the purchase state in field e.
 */
package com.b.a.a.a;

public final class i {

	/** Purchase state. */
	public final g e;

	i(g e) {
		this.e = e;
	}
}
