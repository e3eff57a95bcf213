/*
 * Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (Google Play services).
 * A plain stand-in, not the library: a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	AdRequest() {
	}

	public static final class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
