package com.evtatec.atk.resourcemanager.exception;

import java.io.IOException;

/**
 * Exception is thrown when digest of file is incorrect.
 */
public class CheckSumException extends IOException {

    /**
     * Constructor for CheckSumException.
     */
    public CheckSumException() {
        // Extends IOException rather than ResourceManagerThrowable, so it travels through I/O
        // error handling. To reach a remote download callback it has to be carried as the cause of
        // a ResourceManagerThrowable.
        super();
    }

    /**
     * Constructor for CheckSumException.
     *
     * @param message the reason for the exception
     */
    public CheckSumException(final String message) {
        super(message);
    }

    /**
     * Creates a new instance of CheckSumException with the specified detail message and cause.
     *
     * @param message the detail message (which is saved for later retrieval by the {@link
     *                Throwable#getMessage()} method).
     * @param cause   the cause (which is saved for later retrieval by the {@link #getCause()}
     *                method). (A <tt>null</tt> value is permitted, and indicates that the cause is
     *                nonexistent or unknown.)
     */
    public CheckSumException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Creates a new instance of CheckSumException with the specified cause and a detail message of
     * <tt>(cause==null ? null : cause.toString())</tt> (which typically contains the class and
     * detail message of <tt>cause</tt>).
     *
     * @param cause the cause (which is saved for later retrieval by the {@link #getCause()}
     *              method). (A <tt>null</tt> value is permitted, and indicates that the cause is
     *              nonexistent or unknown.)
     */
    public CheckSumException(final Throwable cause) {
        super(cause);
    }

}
