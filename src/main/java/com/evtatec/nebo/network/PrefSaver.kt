/*
 * Reads and writes boolean preferences keyed by string resource IDs, taking defaults from bool
 * resources.
 */
package com.evtatec.nebo.network

import androidx.annotation.BoolRes
import androidx.annotation.StringRes

interface PrefSaver {
    fun getBoolean(@StringRes key: Int, @BoolRes defaultValue: Int): Boolean
    fun saveBoolean(@StringRes key: Int, value: Boolean)
}
