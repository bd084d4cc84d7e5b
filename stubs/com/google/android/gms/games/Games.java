// Stand-in for Play Games' leaderboards: keeps each leaderboard's best score in memory and names
// the leaderboard in the Intent that would show it; no Play Games service is reached.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final class Leaderboards {
		public static final Map<String, Long> bestScores = new HashMap<>();

		/**
		 * Both methods ignore the client here, while Play Games sends its requests through it.
		 */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			bestScores.merge(leaderboardId, score, Math::max);
		}
	}
}
