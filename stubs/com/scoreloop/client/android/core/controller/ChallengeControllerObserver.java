package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online service's client library: the answer to a challenge request, with its
 * refusals.
 */
public interface ChallengeControllerObserver extends RequestControllerObserver {
	void onCannotAcceptChallenge(ChallengeController controller);

	void onCannotRejectChallenge(ChallengeController controller);

	void onInsufficientBalance(ChallengeController controller);
}
