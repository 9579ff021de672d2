package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online service's client library: the outcome of signing in to a social network.
 */
public interface SocialProviderControllerObserver {
	void didFail(Throwable error);

	void didSucceed();

	void userDidCancel();

	void didEnterInvalidCredentials();
}
