/*
 * Holds two string constants naming the app's generic-file and clipboard content providers.
 */
package com.evtatec.nebo;

public final class ContentProviderUtils {

    public static final String ContentProviderFileGeneric = "com.evtatec.nebo.file";

    public static final String ContentProviderClipboard = "com.evtatec.nebo.clipboard";

}
