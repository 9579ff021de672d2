package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Game;
import com.scoreloop.client.android.core.model.Service;
import com.scoreloop.client.android.core.model.SocialProvider;
import com.scoreloop.client.android.core.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the online service's client library: posts a message about the game to the chosen
 * social networks; without a receiver it fails.
 */
public class MessageController extends RequestController {
	private final List<SocialProvider> receivers = new ArrayList<SocialProvider>();
	private String text;

	public MessageController(RequestControllerObserver observer) {
		super(observer);
	}

	/** Every message here is about the one game. */
	public void setTarget(Game game) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void addReceiverWithUsers(SocialProvider provider, List<User> users) {
		receivers.add(provider);
	}

	public void removeAllReceiversOfType(Class<? extends SocialProvider> type) {
		receivers.removeIf(type::isInstance);
	}

	public void postMessage() {
		if (receivers.isEmpty()) {
			answerFailed("no receiver");
		} else {
			Service.post(text);
			answerOk();
		}
	}
}
