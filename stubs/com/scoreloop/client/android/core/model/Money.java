package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: an amount of the service's coins.
 */
public class Money {
	private final int amount;

	public Money(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}
}
