package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: a social network messages can be posted to.
 */
public abstract class SocialProvider {
	private static final SocialProvider[] ALL = { new FacebookSocialProvider(),
			new MySpaceSocialProvider(), new TwitterSocialProvider() };

	final String identifier;

	SocialProvider(String identifier) {
		this.identifier = identifier;
	}

	public static SocialProvider getSocialProviderForIdentifier(String identifier) {
		for (SocialProvider provider : ALL) {
			if (provider.identifier.equals(identifier)) {
				return provider;
			}
		}
		return null;
	}
}
