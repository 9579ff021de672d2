/*
 * Keeps process-wide Scoreloop state in static members: a single Client created by init and a
 * possible opponent. The current challenge is read from and written to the current Session rather
 * than stored here.
 */
package engine.scoreloop;

import android.content.Context;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Client;
import com.scoreloop.client.android.core.model.Range;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

public abstract class SL_ScoreloopManager {
	private static Challenge challenge;
	private static Client client;
	private static User possibleOpponent;

	public static Challenge getCurrentChallenge() {
		return Session.getCurrentSession().getChallenge();
	}

	public static User getPossibleOpponent() {
		return possibleOpponent;
	}

	/**
	 * True whenever the current session holds a non-null challenge.
	 */
	public static boolean hasCurrentChallenge() {
		return getCurrentChallenge() != null;
	}

	public static void init(Context context, String gameID, String gameSecret,
			int GameModeMin, int GameModeCount) {
		// Only the first call creates the client and sets its game-mode range; later calls are
		// ignored, even with different arguments.
		if (client == null) {
			client = new Client(context, gameID, gameSecret, null);

			client.setGameModes(new Range(GameModeMin, GameModeCount));
		}
	}

	public static void resetCurrentChallenge() {

		// Clears both the stored opponent and the session's challenge, so hasCurrentChallenge
		// returns false afterwards.
		possibleOpponent = null;
		setCurrentChallenge(null);
	}

	public static void setCurrentChallenge(Challenge challenge) {
		Session.getCurrentSession().setChallenge(challenge);
	}

	public static void setPossibleOpponent(User opponent) {
		possibleOpponent = opponent;
	}

}
