/*
 * Measures free bytes on the data partition with StatFs. When an internal preference switch is on,
 * it replaces the default thresholds with MiB values read from preferences. Each threshold getter
 * reads preferences again on every access, so a changed value applies on the next read.
 */
package com.evtatec.nebo.storage

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.preference.PreferenceManager
import com.evtatec.nebo.R

class AvailableSpaceProviderImpl(private val context: Context) : AvailableSpaceProvider {
    override suspend fun getAvailableSpace(): Long {
        val stats = StatFs(Environment.getDataDirectory().absolutePath)
        return stats.availableBytes
    }

    private fun isFakeDialing(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(context.getString(R.string.pref_internal_low_storage_dialing_key), false)

    override val criticalThreshold: Long
        get() = if (isFakeDialing()) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // The min here and the max in lowThreshold keep critical no higher than low, even if
            // the two preferences are entered in reverse order. For example, 800 and 300 give 300
            // MiB critical and 800 MiB low. Unset preferences count as 0.
            Math.min(
                prefs.getInt(context.getString(R.string.pref_internal_low_storage_critical_threshold), 0),
                prefs.getInt(context.getString(R.string.pref_internal_low_storage_low_threshold), 0)
            ) * 1024L * 1024L // MiB to bytes
        } else {
            super.criticalThreshold
        }

    override val lowThreshold: Long
        get() = if (isFakeDialing()) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            Math.max(
                prefs.getInt(context.getString(R.string.pref_internal_low_storage_critical_threshold), 0),
                prefs.getInt(context.getString(R.string.pref_internal_low_storage_low_threshold), 0)
            ) * 1024L * 1024L // MiB to bytes
        } else {
            super.lowThreshold
        }
}
