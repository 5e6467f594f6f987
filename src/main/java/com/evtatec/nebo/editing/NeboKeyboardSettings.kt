/*
 * Builds keyboard settings from the default SharedPreferences, taking the show-keyboard-on-tap
 * preference key and its default from app resources. The key and default getters are also exposed
 * on their own as static methods for Java callers.
 */
package com.evtatec.nebo.editing

import android.app.Application
import androidx.preference.PreferenceManager
import com.evtatec.nebo.R
import com.evtatec.nebo.penpanel.KeyboardSettings
import com.evtatec.nebo.penpanel.ShowKeyboardOnTapPreference

object NeboKeyboardSettings {
    @JvmStatic
    fun showKeyboardOnTapKey(application: Application): String {
        return application.resources.getString(R.string.pref_enable_keyboard_interactions_key)
    }

    @JvmStatic
    fun showKeyboardOnTapDefaultValue(application: Application): Boolean {
        return application.resources.getBoolean(R.bool.pref_enable_keyboard_interactions_default)
    }

    /**
     * Reads the resources again on each call and returns a new KeyboardSettings every time.
     */
    @JvmStatic
    fun settings(application: Application): KeyboardSettings {
        return KeyboardSettings(
            preferences = PreferenceManager.getDefaultSharedPreferences(application),
            showKeyboardOnTapPreference = ShowKeyboardOnTapPreference(
                key = showKeyboardOnTapKey(application),
                defaultValue = showKeyboardOnTapDefaultValue(application),
            )
        )
    }
}
