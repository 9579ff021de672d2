package com.scoreloop.client.android.core.controller;

import android.app.Activity;

import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.SocialProvider;

/**
 * Stand-in for the online service's client library: connects the session's user to a social
 * network. The sign-in is a stand-in: it succeeds and marks the user connected.
 */
public class SocialProviderController {
	private final Session session;
	private final SocialProviderControllerObserver observer;
	private final SocialProvider provider;

	private SocialProviderController(Session session, SocialProviderControllerObserver observer,
			SocialProvider provider) {
		this.session = session;
		this.observer = observer;
		this.provider = provider;
	}

	public static SocialProviderController getSocialProviderController(Session session,
			SocialProviderControllerObserver observer, SocialProvider provider) {
		return new SocialProviderController(session, observer, provider);
	}

	public void connect(Activity activity) {
		Service.connect(session.getUser(), provider);
		RequestController.answer(observer::didSucceed);
	}
}
