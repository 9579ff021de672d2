package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: one of the social networks.
 */
public class TwitterSocialProvider extends SocialProvider {
	public static final String IDENTIFIER = "com.twitter.v1";

	TwitterSocialProvider() {
		super(IDENTIFIER);
	}
}
