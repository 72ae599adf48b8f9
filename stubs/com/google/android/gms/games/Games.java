// Stand-in for Google Play Games' Games entry point (not the real SDK): answers from the client's player and keeps submitted scores.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Games {

	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
	public static final PlayersApi Players = new PlayersApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

	private Games() {
	}

	public static String getCurrentAccountName(GoogleApiClient client) {
		Player player = client.getPlayer();
		return player == null ? null : player.mAccountName;
	}

	public static final class PlayersApi {

		public Player getCurrentPlayer(GoogleApiClient client) {
			return client.getPlayer();
		}

		public String getCurrentPlayerId(GoogleApiClient client) {
			Player player = client.getPlayer();
			return player == null ? null : player.getPlayerId();
		}
	}

	public static final class LeaderboardsApi {

		private static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

		/** The last score submitted per leaderboard id (for tests). */
		public final Map<String, Long> scores = new ConcurrentHashMap<String, Long>();

		/**
		 * Keeps the last score, even a lower one, and sends nothing; the real call sends it to
		 * Play Games, which keeps each player's best.
		 */
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			scores.put(leaderboardId, score);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}
	}
}
