/*
 * Factory extensions that bind this SharedPreferences, a key name and a default into a property
 * object, so a field can be declared as `var token by prefs.stringPref("token", "")`. The string
 * and string-set delegates touch preferences only when the property is read or assigned.
 */
package com.evtatec.android.utils

import android.content.SharedPreferences

fun SharedPreferences.nullableStringPref(name: String, default: String? = null) =
    NullableStringSharedPreferencesProperty(this, name, default)

/**
 * Unlike the other factories, this one has no default value, so callers must always supply one.
 */
fun SharedPreferences.stringPref(name: String, default: String) =
    StringSharedPreferencesProperty(this, name, default)

fun SharedPreferences.stringSetPref(name: String, default: Set<String> = emptySet()) =
    StringSetSharedPreferencesProperty(this, name, default)

fun SharedPreferences.longPref(name: String, default: Long = 0L) =
    LongSharedPreferencesProperty(this, name, default)

fun SharedPreferences.intPref(name: String, default: Int = 0) =
    IntSharedPreferencesProperty(this, name, default)

fun SharedPreferences.floatPref(name: String, default: Float = 0f) =
    FloatSharedPreferencesProperty(this, name, default)

fun SharedPreferences.booleanPref(name: String, default: Boolean = false) =
    BooleanSharedPreferencesProperty(this, name, default)
