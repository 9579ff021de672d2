package com.scoreloop.client.android.core.model;

/**
 * Stand-in for the online service's client library: the game, with the modes it scores in.
 */
public class Game {
	Range modes;
}
