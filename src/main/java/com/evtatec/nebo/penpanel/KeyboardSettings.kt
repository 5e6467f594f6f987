/*
 * Exposes one boolean preference, whether to show the keyboard on tap, whose key and default come
 * from the injected preference descriptor.
 */
package com.evtatec.nebo.penpanel

import android.content.SharedPreferences
import androidx.core.content.edit

class KeyboardSettings(
    private val preferences: SharedPreferences,
    private val showKeyboardOnTapPreference: ShowKeyboardOnTapPreference
) {

    /**
     * Reads fall back to the descriptor's default; writes apply asynchronously.
     */
    var showKeyboardOnTap: Boolean
        get() = preferences.getBoolean(
            showKeyboardOnTapPreference.key,
            showKeyboardOnTapPreference.defaultValue
        )
        set(showKeyboardOnTap) = preferences.edit {
            putBoolean(showKeyboardOnTapPreference.key, showKeyboardOnTap)
        }

}
