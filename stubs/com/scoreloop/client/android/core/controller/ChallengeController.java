/*
 * Calls Service at once but answers only later on the main looper, so tests must idle before they
 * see the outcome.
 */
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.Session;

/**
 * Stand-in for the online service's client library: accepts, rejects or submits a challenge for
 * the signed-in player.
 */
public class ChallengeController extends RequestController {
	private Challenge challenge;

	public ChallengeController(ChallengeControllerObserver observer) {
		super(observer);
	}

	public void setChallenge(Challenge challenge) {
		this.challenge = challenge;
	}

	public void acceptChallenge() {
		final ChallengeControllerObserver o = (ChallengeControllerObserver) observer;
		final int answer = Service.accept(challenge, Session.getCurrentSession().getUser());
		if (answer == Service.REFUSED) {
			answer(() -> o.onCannotAcceptChallenge(this));
		} else if (answer == Service.LOW_BALANCE) {
			answer(() -> o.onInsufficientBalance(this));
		} else {
			answerOk();
		}
	}

	public void rejectChallenge() {
		if (Service.reject(challenge, Session.getCurrentSession().getUser())) {
			answerOk();
		} else {
			answer(() -> ((ChallengeControllerObserver) observer).onCannotRejectChallenge(this));
		}
	}

	public void submitChallenge() {
		Service.submit(challenge);
		answerOk();
	}
}
