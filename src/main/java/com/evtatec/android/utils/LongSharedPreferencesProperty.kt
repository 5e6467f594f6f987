package com.evtatec.android.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Delegate that binds a [Long] value to a key in a [SharedPreferences] object. */
class LongSharedPreferencesProperty(
    private val prefs: SharedPreferences,
    private val name: String,
    private val default: Long
) : ReadWriteProperty<Any?, Long> {

    /**
     * Returns default when the key is absent. A value of another type stored under name makes
     * getLong throw.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long =
        prefs.getLong(name, default)

    /**
     * Each assignment applies its own edit, so the change is visible to readers at once.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        prefs.edit { putLong(name, value) }
    }
}
