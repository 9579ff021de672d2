package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: the signed-in player, the game and the
 * challenge being played.
 */
public class Session {
	private final User user;
	private final Game game = new Game();
	private Challenge challenge;

	Session(User user) {
		this.user = user;
	}

	public static Session getCurrentSession() {
		return Service.session();
	}

	public User getUser() {
		return user;
	}

	public Money getBalance() {
		return new Money(user.balance);
	}

	public Game getGame() {
		return game;
	}

	public Challenge getChallenge() {
		return challenge;
	}

	public void setChallenge(Challenge challenge) {
		this.challenge = challenge;
	}
}
