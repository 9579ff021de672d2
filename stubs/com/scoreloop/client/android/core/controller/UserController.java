package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.List;

/**
 * Stand-in for the online service's client library: loads or updates a user, and adds or removes
 * the user as the signed-in player's buddy. The user object is the service's own, so loading
 * only answers.
 */
public class UserController extends RequestController {
	private User user;

	public UserController(UserControllerObserver observer) {
		super(observer);
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public void requestUser() {
		answerOk();
	}

	public void requestUserDetail() {
		answerOk();
	}

	public void requestBuddies() {
		answerOk();
	}

	/** Sends the login and email set on the user. */
	public void updateUser() {
		final UserControllerObserver o = (UserControllerObserver) observer;
		final int answer = Service.update(user);
		if (answer == Service.LOGIN_TAKEN) {
			answer(() -> o.onUsernameAlreadyTaken(this));
		} else if (answer == Service.EMAIL_TAKEN) {
			answer(() -> o.onEmailAlreadyTaken(this));
		} else if (answer == Service.EMAIL_INVALID) {
			answer(() -> o.onEmailInvalidFormat(this));
		} else {
			answerOk();
		}
	}

	public void addAsBuddy() {
		final List<User> buddies = Session.getCurrentSession().getUser().getBuddyUsers();
		if (!buddies.contains(user)) {
			buddies.add(user);
		}
		answerOk();
	}

	public void removeAsBuddy() {
		Session.getCurrentSession().getUser().getBuddyUsers().remove(user);
		answerOk();
	}
}
