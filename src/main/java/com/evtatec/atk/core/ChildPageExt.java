/*
 * Checks child page ids against the sentinel the native core supplies; null also counts as an
 * invalid id.
 */
package com.evtatec.atk.core;

public final class ChildPageExt {
    public static final String InvalidChildPageId = ATKCoreJNI.InvalidChildPageId_get();

    // non-instantiable class
    private ChildPageExt() {
    }

    public static boolean isValidChildPageId(String childPageId) {
        return childPageId != null && !childPageId.equals(InvalidChildPageId);
    }
}
