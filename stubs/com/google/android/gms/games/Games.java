/*
 * Stand-in for Google Play services' Games API (not served on Maven Central). Scores and
 * achievements are kept in the app's SharedPreferences; the intents stand for the Play Games
 * screens and carry what those screens would show.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class Games {

	public static final String ACTION_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	private static SharedPreferences preferences(GoogleApiClient client, String name) {
		return client.getContext().getSharedPreferences("games_" + name, 0);
	}

	public static class Leaderboards {

		/** Keeps the best score per leaderboard. */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			SharedPreferences scores = preferences(client, "scores");
			if (!scores.contains(leaderboardId) || scores.getLong(leaderboardId, 0) < score) {
				scores.edit().putLong(leaderboardId, score).commit();
			}
		}

		/** Extras: each leaderboard's ID with its best score. */
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			Intent intent = new Intent(ACTION_LEADERBOARDS);
			SharedPreferences scores = preferences(client, "scores");
			for (String leaderboardId : scores.getAll().keySet()) {
				intent.putExtra(leaderboardId, scores.getLong(leaderboardId, 0));
			}
			return intent;
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			Intent intent = new Intent(ACTION_LEADERBOARDS);
			SharedPreferences scores = preferences(client, "scores");
			if (scores.contains(leaderboardId)) {
				intent.putExtra(leaderboardId, scores.getLong(leaderboardId, 0));
			}
			return intent;
		}
	}

	public static class Achievements {

		public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
			SharedPreferences steps = preferences(client, "steps");
			steps.edit().putInt(achievementId, steps.getInt(achievementId, 0) + numSteps).commit();
		}

		public static void unlock(GoogleApiClient client, String achievementId) {
			preferences(client, "unlocked").edit().putBoolean(achievementId, true).commit();
		}

		/** Extras: "steps", a bundle of each achievement's steps, and "unlocked", the unlocked IDs. */
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			Bundle steps = new Bundle();
			SharedPreferences stored = preferences(client, "steps");
			for (String achievementId : stored.getAll().keySet()) {
				steps.putInt(achievementId, stored.getInt(achievementId, 0));
			}
			return new Intent(ACTION_ACHIEVEMENTS)
					.putExtra("steps", steps)
					.putStringArrayListExtra("unlocked", new ArrayList<>(preferences(client, "unlocked").getAll().keySet()));
		}
	}
}
