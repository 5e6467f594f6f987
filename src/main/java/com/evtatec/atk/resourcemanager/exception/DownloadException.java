package com.evtatec.atk.resourcemanager.exception;

/**
 * This exception is thrown when a download fails.
 */
public class DownloadException extends ResourceManagerThrowable {
    private static final long serialVersionUID = -7702459404331170224L;

    /**
     * Constructor for DownloadException.
     *
     * @param responseCode the error code of the failed download.
     */
    public DownloadException(final int responseCode) {
        // For example, response code 404 gives the message "Download error #404".
        super("Download error #" + responseCode);
    }
}
