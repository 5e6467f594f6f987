package com.evtatec.android.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Delegate that binds a [Float] value to a key in a [SharedPreferences] object. */
class FloatSharedPreferencesProperty(
    private val prefs: SharedPreferences,
    private val name: String,
    private val default: Float
) : ReadWriteProperty<Any?, Float> {

    /**
     * Returns default when the key is absent. A value of another type stored under name makes
     * getFloat throw.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Float =
        prefs.getFloat(name, default)

    /**
     * Each assignment applies its own edit, so the change is visible to readers at once.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Float) {
        prefs.edit { putFloat(name, value) }
    }
}
