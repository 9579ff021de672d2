package com.scoreloop.client.android.core.controller;

/**
 * Stand-in for the online service's client library: the failure of a cancelled request.
 */
public class RequestCancelledException extends Exception {
}
