package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: one of the social networks.
 */
public class MySpaceSocialProvider extends SocialProvider {
	MySpaceSocialProvider() {
		super("com.myspace.v1");
	}
}
