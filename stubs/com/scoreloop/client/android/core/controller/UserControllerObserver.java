package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online service's client library: the answer to a user request, with the
 * refusals of an update.
 */
public interface UserControllerObserver extends RequestControllerObserver {
	void onEmailAlreadyTaken(UserController controller);

	void onEmailInvalidFormat(UserController controller);

	void onUsernameAlreadyTaken(UserController controller);
}
