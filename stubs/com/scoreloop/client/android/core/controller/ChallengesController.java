package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Challenge;
import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.Session;

import java.util.List;

/**
 * Stand-in for the online service's client library: loads the challenges open to the signed-in
 * player.
 */
public class ChallengesController extends RequestController {
	private List<Challenge> challenges;

	public ChallengesController(RequestControllerObserver observer) {
		super(observer);
	}

	public void requestOpenChallenges() {
		challenges = Service.openChallenges(Session.getCurrentSession().getUser());
		answerOk();
	}

	public List<Challenge> getChallenges() {
		return challenges;
	}
}
