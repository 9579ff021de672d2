package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.User;

import java.util.List;

/**
 * Stand-in for the online service's client library: searches the other users by login or email.
 */
public class UsersController extends RequestController {
	private List<User> users;

	public UsersController(RequestControllerObserver observer) {
		super(observer);
	}

	public void searchByLogin(String login) {
		users = Service.search(login, false);
		answerOk();
	}

	public void searchByEmail(String email) {
		users = Service.search(email, true);
		answerOk();
	}

	public List<User> getUsers() {
		return users;
	}
}
