package com.evtatec.nebo.account;

public final class R {

	/**
	 * Don't instantiate me
	 */
	private R() { }
}
