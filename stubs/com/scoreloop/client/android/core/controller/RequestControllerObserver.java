package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online service's client library: the answer to a request.
 */
public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController controller, Exception exception);

	void requestControllerDidReceiveResponse(RequestController controller);
}
