package com.evtatec.android.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegated property to replace a boolean value in the [SharedPreferences] by
 * a syntethic class property.
 */
class BooleanSharedPreferencesProperty(
        private val prefs: SharedPreferences,
        private val name: String,
        private val default: Boolean
) : ReadWriteProperty<Any?, Boolean> {

    /**
     * Reads the preferences on every access, with no caching. The default is returned while the
     * key is absent.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        return prefs.getBoolean(name, default)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // edit without commit = true applies asynchronously, but later reads in this process see
        // the new value.
        prefs.edit {
            putBoolean(name, value)
        }
    }
}
