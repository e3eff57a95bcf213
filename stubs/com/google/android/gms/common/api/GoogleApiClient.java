/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient of Google Play services. A plain
 * stand-in, not the library: there is no server and no account picker. A new client is not
 * connected; connect() signs in at once and always succeeds; disconnect() signs out. Nothing
 * connects the client by itself.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public final class GoogleApiClient {

	private volatile boolean connected;

	GoogleApiClient() {
	}

	public void connect() {
		// The library connects asynchronously; here isConnected is true before connect returns.
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public static final class Builder {

		public Builder(Context context) {
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
