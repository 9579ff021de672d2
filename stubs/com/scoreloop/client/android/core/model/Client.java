package com.scoreloop.client.android.core.model;

import android.content.Context;

/**
 * Stand-in for the online service's client library: the game's client; the session is signed in
 * already, and nobody listens to the client here.
 */
public class Client {
	public Client(Context context, String gameId, String gameSecret, Object observer) {
	}

	/** Scores of other modes are refused. */
	public void setGameModes(Range modes) {
		Session.getCurrentSession().getGame().modes = modes;
	}
}
