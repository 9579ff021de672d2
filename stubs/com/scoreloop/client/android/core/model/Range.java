package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: count values from start.
 */
public class Range {
	final int start;
	final int count;

	public Range(int start, int count) {
		this.start = start;
		this.count = count;
	}
}
