package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: one of the social networks.
 */
public class FacebookSocialProvider extends SocialProvider {
	FacebookSocialProvider() {
		super("com.facebook.v1");
	}
}
