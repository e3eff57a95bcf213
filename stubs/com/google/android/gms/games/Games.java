/*
 * Stand-in for com.google.android.gms.games.Games of Google Play Games services. A plain stand-in,
 * not the library: no popups are drawn and no server is reached. Leaderboard calls need a
 * connected (signed-in) client, as the service does, and throw IllegalStateException otherwise.
 * Submitted scores are kept in this process so a run or a test can read them back with
 * Leaderboards.getSubmittedScore.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

	private Games() {
	}

	/** The stand-in shows no popups, so the view is not used. */
	public static void setViewForPopups(GoogleApiClient apiClient, View gamesContentView) {
	}

	private static void checkConnected(GoogleApiClient apiClient) {
		if (!apiClient.isConnected()) {
			throw new IllegalStateException("not signed in");
		}
	}

	public static final class Leaderboards {

		/** Action of the intent returned by getLeaderboardIntent. */
		public static final String ACTION_SHOW_LEADERBOARD =
				"com.google.android.gms.games.SHOW_LEADERBOARD";
		/** Extra of that intent naming the leaderboard id. */
		public static final String EXTRA_LEADERBOARD_ID =
				"com.google.android.gms.games.LEADERBOARD_ID";

		private static final Map<String, Long> submittedScores = new HashMap<String, Long>();

		private Leaderboards() {
		}

		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			checkConnected(apiClient);
			synchronized (submittedScores) {
				// The service keeps a player's best score; this map keeps the last one submitted,
				// even a lower one.
				submittedScores.put(leaderboardId, score);
			}
		}

		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			checkConnected(apiClient);
			return new Intent(ACTION_SHOW_LEADERBOARD)
					.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		/**
		 * Read-back for runs and tests (not a library member).
		 * @return the score last submitted to the leaderboard, or null if none was
		 */
		public static Long getSubmittedScore(String leaderboardId) {
			synchronized (submittedScores) {
				return submittedScores.get(leaderboardId);
			}
		}
	}
}
