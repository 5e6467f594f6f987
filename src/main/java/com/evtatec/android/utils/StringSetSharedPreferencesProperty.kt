/*
 * Property delegate that stores a set of strings under one SharedPreferences key. Reads return the
 * default when the key is missing, and each assignment is saved through the edit extension.
 */
package com.evtatec.android.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringSetSharedPreferencesProperty(
        private val prefs: SharedPreferences,
        private val name: String,
        private val default: Set<String>
) : ReadWriteProperty<Any?, Set<String>> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Set<String> =
            prefs.getStringSet(name, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Set<String>) {
        prefs.edit {
            putStringSet(name, value)
        }
    }
}
