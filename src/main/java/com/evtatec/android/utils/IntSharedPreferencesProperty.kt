package com.evtatec.android.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Delegate that binds an [Int] value to a key in a [SharedPreferences] object. */
class IntSharedPreferencesProperty(
    private val prefs: SharedPreferences,
    private val name: String,
    private val default: Int
) : ReadWriteProperty<Any?, Int> {

    /**
     * Returns default when the key is absent. A value of another type stored under name makes
     * getInt throw.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Int =
        prefs.getInt(name, default)

    /**
     * Each assignment applies its own edit, so the change is visible to readers at once.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        prefs.edit { putInt(name, value) }
    }
}
