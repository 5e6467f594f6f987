/*
 * A DbxException subclass that carries only a message, letting callers catch this case separately.
 */
package com.evtatec.nebo.dms.dropbox.exceptions;

import com.dropbox.core.DbxException;

public class InsufficientSpaceException extends DbxException {

    public InsufficientSpaceException(String message) {
        super(message);
    }
}
