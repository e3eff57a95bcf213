/*
 * Stand-in for com.b.a.a.a.e, the handler interface of the (obfuscated) in-app billing library.
 * A plain stand-in, not the library.
 */
package com.b.a.a.a;

public interface e {

	/** The billing processor is ready. */
	void a();

	/** A purchase of productId ended; details.e.a().e tells how. Also told of a refund. */
	void a(String productId, j details);
}
