/*
 * Stand-in for com.b.a.a.a.g, the purchase-state enum of the (obfuscated) in-app billing library.
 * A plain stand-in, not the library: the states the game tells apart.
 */
package com.b.a.a.a;

public enum g {
	PurchasedSuccessfully,
	Canceled,
	Refunded
}
