/*
 * Adds a GoogleApiClient to an AndEngine game activity. The client's connection follows the
 * activity lifecycle, and a flag set by subclasses or by a player's request decides whether it
 * connects on start.
 */
package com.telmerel.guessword.gameservices;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Engine activity with Google Play Games sign-in. The client is made in onCreate, signs in at
 * onStart when auto sign-in is on, and signs out at onStop.
 */
public abstract class BaseGameActivity extends org.andengine.ui.activity.BaseGameActivity {

	/**
	 * Built in onCreate. Every member that uses it assumes onCreate has already run, except
	 * isSignedInToGames, which checks for null.
	 */
	private GoogleApiClient apiClient;
	/** Whether onStart signs in; also turned on by a sign-in the player asked for. */
	private boolean autoSignIn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiClient = new GoogleApiClient.Builder(this).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (autoSignIn) {
			apiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		// Disconnect runs on every stop, whether or not connect ran at the matching start.
		apiClient.disconnect();
		super.onStop();
	}

	/**
	 * Signs in because the player asked to, and keeps signing in at every later onStart.
	 */
	public final void beginUserInitiatedSignIn() {
		autoSignIn = true;
		// Connect is skipped while already connected, so a repeated request only leaves the flag
		// set.
		if (!apiClient.isConnected()) {
			apiClient.connect();
		}
	}

	/**
	 * @param autoSignIn whether onStart signs in without being asked
	 */
	protected final void setAutoSignIn(boolean autoSignIn) {
		this.autoSignIn = autoSignIn;
	}

	protected final boolean isSignedInToGames() {
		// Before onCreate has built the client this returns false instead of failing.
		return apiClient != null && apiClient.isConnected();
	}

	protected final GoogleApiClient getApiClient() {
		return apiClient;
	}
}
