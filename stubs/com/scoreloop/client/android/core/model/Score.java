package com.scoreloop.client.android.core.model;

import java.util.Map;

/**
 * Stand-in for the online service's client library: a user's result in a game mode.
 */
public class Score {
	final double result;
	final User user;
	int mode;

	public Score(Double result, Map<String, Object> context, User user) {
		this.result = result;
		this.user = user;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public Double getResult() {
		return result;
	}

	public User getUser() {
		return user;
	}
}
