/*
 * Property delegate for a non-null string stored under one key. A missing key yields the default,
 * and each assignment is written with the edit extension, which applies asynchronously unless told
 * otherwise.
 */
package com.evtatec.android.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringSharedPreferencesProperty(
    private val prefs: SharedPreferences,
    private val name: String,
    private val default: String
) : ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        prefs.getString(name, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        prefs.edit {
            putString(name, value)
        }
    }
}
