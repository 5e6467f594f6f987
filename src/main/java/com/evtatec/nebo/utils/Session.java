/*
 * Holds process-wide static flags for pending token-invalidation and privacy-policy notices; all
 * start false.
 */
package com.evtatec.nebo.utils;

public final class Session {
    public static boolean needToDisplayDropboxTokenInvalidated = false;
    public static boolean needToDisplaySSOTokenInvalidated = false;
    public static boolean needToUpdatePrivacyPolicy = false;

    private Session() {
    }
}
