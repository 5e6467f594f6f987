package com.evtatec.android.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Delegate that binds a [String?] value to a key in a [SharedPreferences] object. */
class NullableStringSharedPreferencesProperty(
    private val prefs: SharedPreferences,
    private val name: String,
    private val default: String?
) : ReadWriteProperty<Any?, String?> {

    /**
     * Returns default when the key is absent. A value of another type stored under name makes
     * getString throw.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
        prefs.getString(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read returns default.
        prefs.edit { putString(name, value) }
    }
}
