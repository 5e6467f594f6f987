/*
 * Reads shared native UI constants: label lists for action menu entries, menu types and menu
 * natures, plus an empty action-menu value. Each getter wraps the native pointer without
 * ownership, so the native side keeps the storage. A 0 pointer yields null.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

class ATKSharedUI {

    public static List<String> getActionMenuEntryLabels() {
        long cPtr = ATKSharedUIJNI.ActionMenuEntryLabels_get();
        return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
    }

    public static List<String> getMenuTypeLabels() {
        long cPtr = ATKSharedUIJNI.MenuTypeLabels_get();
        return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
    }

    public static List<String> getMenuNatureLabels() {
        long cPtr = ATKSharedUIJNI.MenuNatureLabels_get();
        return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
    }

    public static ActionMenuData getEMPTY_ACTION_MENU() {
        long cPtr = ATKSharedUIJNI.EMPTY_ACTION_MENU_get();
        return (cPtr == 0) ? null : new ActionMenuData(cPtr, false);
    }

}
