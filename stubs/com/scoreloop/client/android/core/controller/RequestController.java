package com.scoreloop.client.android.core.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the online service's client library: base of the requests. A request reads or changes
 * the service state at once and answers its observer later on the main looper, never inside the
 * call.
 */
public abstract class RequestController {
	final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		this.observer = observer;
	}

	static void answer(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}

	void answerOk() {
		answer(() -> observer.requestControllerDidReceiveResponse(this));
	}

	void answerFailed(String why) {
		answer(() -> observer.requestControllerDidFail(this, new Exception(why)));
	}
}
