package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the online service's client library: the service itself, as one in-memory state
 * shared by every controller (users, best scores per mode, challenges, posted messages). The
 * controllers' requests read or change it here. reset, addUser, addScore, addChallenge and play
 * are the other players' part, for a launcher or a test.
 */
public final class Service {
	/** Answers to a request: done, or the refusal the state gives. */
	public static final int OK = 0, REFUSED = 1, LOW_BALANCE = 2, LOGIN_TAKEN = 3, EMAIL_TAKEN = 4,
			EMAIL_INVALID = 5;

	static final List<User> users = new ArrayList<User>();
	static final List<Score> scores = new ArrayList<Score>();
	static final List<Challenge> challenges = new ArrayList<Challenge>();
	static final List<String> messages = new ArrayList<String>();
	private static Session session;

	private Service() {
	}

	/** Empties the service and signs in a new player, "player", with this balance. */
	public static void reset(int balance) {
		users.clear();
		scores.clear();
		challenges.clear();
		messages.clear();
		session = new Session(addUser("player", "", balance));
	}

	static Session session() {
		if (session == null) {
			session = new Session(addUser("player", "", 1000));
		}
		return session;
	}

	public static User addUser(String login, String email, int balance) {
		final User user = new User(login, email, balance);
		users.add(user);
		return user;
	}

	public static void addScore(User user, int mode, double result) {
		final Score score = new Score(result, null, user);
		score.setMode(mode);
		submit(score);
	}

	/** A challenge the contender has played; open to anyone when contestant is null. */
	public static Challenge addChallenge(User contender, User contestant, int stake, double result) {
		final Challenge challenge = new Challenge(new Money(stake));
		challenge.setContender(contender);
		challenge.setContestant(contestant);
		challenge.setContenderScore(new Score(result, null, contender));
		submit(challenge);
		return challenge;
	}

	/** The contestant accepts and plays the challenge, which completes it. */
	public static void play(Challenge challenge, User contestant, double result) {
		challenge.contestant = contestant;
		challenge.status = Challenge.ACCEPTED;
		challenge.setContestantScore(new Score(result, null, contestant));
		submit(challenge);
	}

	/** Keeps each user's best score per mode; false for a mode the game has not set. */
	public static boolean submit(Score score) {
		final Range modes = session().getGame().modes;
		if (modes != null && (score.mode < modes.start || score.mode >= modes.start + modes.count)) {
			return false;
		}
		for (Iterator<Score> i = scores.iterator(); i.hasNext();) {
			final Score old = i.next();
			if (old.user == score.user && old.mode == score.mode) {
				if (old.result >= score.result) {
					return true;
				}
				i.remove();
			}
		}
		scores.add(score);
		return true;
	}

	/** Best scores of a mode, highest first. */
	public static List<Score> ranking(int mode) {
		final List<Score> list = new ArrayList<Score>();
		for (Score score : scores) {
			if (score.mode == mode) {
				list.add(score);
			}
		}
		list.sort((a, b) -> Double.compare(b.result, a.result));
		return list;
	}

	/** Challenges open to anyone, and those assigned to or made by the user. */
	public static List<Challenge> openChallenges(User user) {
		final List<Challenge> list = new ArrayList<Challenge>();
		for (Challenge c : challenges) {
			if (c.status == Challenge.OPEN
					|| c.isAssigned() && (c.contestant == user || c.contender == user)) {
				list.add(c);
			}
		}
		return list;
	}

	public static int accept(Challenge c, User user) {
		if (c.contender == user || !(c.status == Challenge.OPEN || c.isAssigned() && c.contestant == user)) {
			return REFUSED;
		}
		if (c.stake.getAmount() > user.balance) {
			return LOW_BALANCE;
		}
		c.contestant = user;
		c.status = Challenge.ACCEPTED;
		return OK;
	}

	public static boolean reject(Challenge c, User user) {
		if (!c.isAssigned() || c.contestant != user) {
			return false;
		}
		c.status = Challenge.REJECTED;
		return true;
	}

	/**
	 * A new challenge becomes open, or assigned to its contestant. An accepted one with both scores
	 * is complete: the stake goes from the loser to the winner; the contestant has to beat the
	 * contender's score.
	 */
	public static void submit(Challenge c) {
		if (c.isCreated()) {
			c.status = c.contestant == null ? Challenge.OPEN : Challenge.ASSIGNED;
			challenges.add(c);
		} else if (c.isAccepted() && c.contestantScore != null) {
			final boolean contestantWins = c.contestantScore.result > c.contenderScore.result;
			c.winner = contestantWins ? c.contestant : c.contender;
			final User loser = contestantWins ? c.contender : c.contestant;
			c.winner.balance += c.stake.getAmount();
			loser.balance -= c.stake.getAmount();
			c.winner.detail.won++;
			loser.detail.lost++;
			c.status = Challenge.COMPLETE;
		}
	}

	/** Checks the user's new login and email against the other users. */
	public static int update(User user) {
		if (user.email.length() > 0 && user.email.indexOf('@') < 0) {
			return EMAIL_INVALID;
		}
		for (User other : users) {
			if (other != user && other.login.equalsIgnoreCase(user.login)) {
				return LOGIN_TAKEN;
			}
			if (other != user && user.email.length() > 0 && other.email.equalsIgnoreCase(user.email)) {
				return EMAIL_TAKEN;
			}
		}
		return OK;
	}

	/** Other users whose login (or email) contains the text, ignoring case. */
	public static List<User> search(String text, boolean byEmail) {
		final List<User> list = new ArrayList<User>();
		for (User user : users) {
			final String field = byEmail ? user.email : user.login;
			if (user != session().getUser() && field.toLowerCase().contains(text.toLowerCase())) {
				list.add(user);
			}
		}
		return list;
	}

	public static void connect(User user, SocialProvider provider) {
		user.networks.add(provider.identifier);
	}

	public static void post(String text) {
		messages.add(text);
	}
}
