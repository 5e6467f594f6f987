/*
 * Pairs an outcome code mapped from an HTTP status with the response body, which stays null unless
 * a body was read.
 */
package com.evtatec.nebo.common.network;

public class GenericRequestResult {
	public final Code resultCode;
	public final String body;

	GenericRequestResult(Code resultCode) {
		this(resultCode, null);
	}

	GenericRequestResult(Code resultCode, String body) {
		this.resultCode = resultCode;
		this.body = body;
	}

	public enum Code {
		OK,
		CREATED,
		NOT_FOUND,
		INVALID_TOKEN,
		ERROR,
		UNAUTHORIZED
	}
}
