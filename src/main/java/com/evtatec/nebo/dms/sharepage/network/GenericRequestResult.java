/*
 * Holds a status code and an optional response body, which GenericRequester fills in from an HTTP
 * reply.
 */
package com.evtatec.nebo.dms.sharepage.network;

public class GenericRequestResult {
    public final Code resultCode;
    public final String body;

    public enum Code {
        OK,
        CREATED,
        NOT_FOUND,
        INVALID_TOKEN,
        ERROR,
        UNAUTHORIZED
    }

    /**
     * The body stays null for statuses that carry no payload.
     */
    GenericRequestResult(Code resultCode) {
        this(resultCode, null);
    }

    GenericRequestResult(Code resultCode, String body) {
        this.resultCode = resultCode;
        this.body = body;
    }
}
