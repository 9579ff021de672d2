package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the online service's client library: a user of the service, one object shared by
 * the service and the screens.
 */
public class User {
	/** The user's challenge record. */
	public static class Detail {
		int won;
		int lost;

		public int getChallengesWon() {
			return won;
		}

		public int getChallengesLost() {
			return lost;
		}
	}

	String login;
	String email;
	int balance;
	final Detail detail = new Detail();
	final List<User> buddies = new ArrayList<User>();
	final Set<String> networks = new HashSet<String>();

	User(String login, String email, int balance) {
		this.login = login;
		this.email = email;
		this.balance = balance;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getEmailAddress() {
		return email;
	}

	public void setEmailAddress(String email) {
		this.email = email;
	}

	public String getDisplayName() {
		return login;
	}

	public Detail getDetail() {
		return detail;
	}

	public List<User> getBuddyUsers() {
		return buddies;
	}

	public boolean isConnectedToSocialProviderWithIdentifier(String identifier) {
		return networks.contains(identifier);
	}
}
