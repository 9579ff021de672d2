package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: a challenge for a stake, made by the
 * contender, open to anyone or assigned to a contestant, complete when both have played.
 */
public class Challenge {
	static final int CREATED = 0, OPEN = 1, ASSIGNED = 2, ACCEPTED = 3, REJECTED = 4, COMPLETE = 5;

	final Money stake;
	int status = CREATED;
	User contender;
	User contestant;
	User winner;
	Score contenderScore;
	Score contestantScore;

	public Challenge(Money stake) {
		this.stake = stake;
	}

	public boolean isCreated() {
		return status == CREATED;
	}

	public boolean isAssigned() {
		return status == ASSIGNED;
	}

	public boolean isAccepted() {
		return status == ACCEPTED;
	}

	public boolean isComplete() {
		return status == COMPLETE;
	}

	public Money getStake() {
		return stake;
	}

	public User getContender() {
		return contender;
	}

	public void setContender(User contender) {
		this.contender = contender;
	}

	public void setContestant(User contestant) {
		this.contestant = contestant;
	}

	public User getWinner() {
		return winner;
	}

	public Score getContenderScore() {
		return contenderScore;
	}

	public void setContenderScore(Score score) {
		contenderScore = score;
	}

	public void setContestantScore(Score score) {
		contestantScore = score;
	}
}
