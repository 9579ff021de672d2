package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Service;

/**
 * Stand-in for the online service's client library: submits a score.
 */
public class ScoreController extends RequestController {
	public ScoreController(RequestControllerObserver observer) {
		super(observer);
	}

	public void submitScore(Score score) {
		if (Service.submit(score)) {
			answerOk();
		} else {
			answerFailed("game mode not scored");
		}
	}
}
