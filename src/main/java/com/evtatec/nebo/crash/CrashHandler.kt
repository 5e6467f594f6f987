/*
 * Keeps a short history of crash timestamps, each with optional notebook and page keys. The
 * history is stored in the default shared preferences as a string set of serialized CrashInfo
 * entries. addCrash prunes old entries before appending the new one. shouldReset reports when
 * enough recent crashes have piled up, and reset wipes the history.
 */
@file:JvmName("CrashHandler")

package com.evtatec.nebo.crash

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import kotlin.math.abs

private const val CRASH_INFO_LIST = "crash_info_list"
private const val CRASH_LIST_SIZE = 3
private const val CRASH_INTERVAL_MINUTES = 2
private const val MINUTES_TO_MILLIS = 60000

@JvmOverloads
fun addCrash(context: Context, notebookKey: NotebookKey? = null, pageKey: PageKey? = null) {
    val crashInfo = CrashInfo(notebookKey, pageKey, System.currentTimeMillis())
    // This filter keeps only entries within two minutes of the new crash, so the stored list never
    // grows beyond recent crashes.
    val crashInfoList = getCrashList(context)
            .filter { isIntervalSmallerThanExpected(it.timestamp, crashInfo.timestamp) }
            .toMutableList()

    crashInfoList += crashInfo
    saveCrashList(context, crashInfoList)
}

fun shouldReset(context: Context): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    return getCrashList(context)
            .filter { isIntervalSmallerThanExpected(currentTimeMillis, it.timestamp) }
            .size >= CRASH_LIST_SIZE
}

fun reset(context: Context) {
    clearCrashList(context)
}

fun clearCrashList(context: Context) {
    PreferenceManager.getDefaultSharedPreferences(context).edit {
        remove(CRASH_INFO_LIST)
    }
}

fun saveCrashList(context: Context, value: List<CrashInfo>?) {
    if (value == null) {
        clearCrashList(context)
        return
    }

    PreferenceManager.getDefaultSharedPreferences(context).edit {
        // Because the list is saved as a set, order is lost. Entries with identical JSON also
        // collapse into one.
        putStringSet(CRASH_INFO_LIST, value.map { it.serialize() }.toHashSet())
    }
}

fun getCrashList(context: Context): List<CrashInfo> {
    // The key is absent before any save or after a clear, which yields an empty list.
    return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(CRASH_INFO_LIST, null)
        ?.map(CrashInfo::deserialize)
        ?: emptyList()
}

/**
 * Thanks to abs, the argument order does not matter. The window is 2 × 60000 = 120000 ms and is
 * strict.
 */
private fun isIntervalSmallerThanExpected(timestampMillis1: Long, timestampMillis2: Long) =
        abs(timestampMillis1 - timestampMillis2) < CRASH_INTERVAL_MINUTES * MINUTES_TO_MILLIS
