package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Service;

import java.util.List;

/**
 * Stand-in for the online service's client library: loads the ranking of a game mode.
 */
public class ScoresController extends RequestController {
	private List<Score> scores;

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void requestScores(int mode) {
		scores = Service.ranking(mode);
		answerOk();
	}

	public List<Score> getScores() {
		return scores;
	}
}
