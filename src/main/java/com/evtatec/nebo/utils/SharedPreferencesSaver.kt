/*
 * Saves and reads PrefSaver booleans in the given SharedPreferences. Each key arrives as a string
 * resource id and is resolved to its string, so the stored names come from the app's resources.
 */
package com.evtatec.nebo.utils

import android.app.Application
import android.content.SharedPreferences
import com.evtatec.nebo.network.PrefSaver

/**
 * [PrefSaver] implementation using SharedPreferences
 */
class SharedPreferencesSaver(private val application: Application, private val sharedPreferences: SharedPreferences) : PrefSaver {

    override fun saveBoolean(key: Int, value: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(application.getString(key), value)
            apply()
        }
    }

    /**
     * defaultValue is a boolean resource id. It is resolved on every call and returned when the
     * key has no stored value.
     */
    override fun getBoolean(key: Int, defaultValue: Int): Boolean =
        sharedPreferences.getBoolean(application.getString(key), application.resources.getBoolean(defaultValue))
}
