/*
 * Stand-in for the games sign-in and leaderboard service. It is always there, signs in at once,
 * keeps each board's best submitted score in memory, and shows a board as an Intent of its own
 * action that names the board and carries that score.
 */
package games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class GamesService {

	public static final String ACTION_SHOW_LEADERBOARD = "games.action.SHOW_LEADERBOARD";
	public static final String EXTRA_BOARD = "games.extra.BOARD";
	public static final String EXTRA_BEST = "games.extra.BEST";

	private final Map<String, Integer> best = new HashMap<String, Integer>();
	private boolean signedIn;

	public boolean isAvailable() {
		return true;
	}

	public void signIn() {
		signedIn = true;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void submitScore(String board, int score) {
		best.merge(board, score, Math::max);
	}

	public Intent getLeaderboardIntent(String board) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_BOARD, board).putExtra(EXTRA_BEST, best.getOrDefault(board, 0));
	}
}
