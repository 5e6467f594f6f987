/*
 * Describes one recorded crash. The keys are held only as serialized strings, so Gson writes and
 * reads those strings and the timestamp. The getters rebuild the key objects on each call.
 */
package com.evtatec.nebo.crash

import com.google.gson.Gson
import com.evtatec.snt.core.NotebookKey
import com.evtatec.snt.core.PageKey
import kotlin.jvm.JvmStatic

class CrashInfo(notebookKey: NotebookKey?, pageKey: PageKey?, var timestamp: Long) {

    private val notebookKeySerialized = notebookKey?.serialize()
    private val pageKeySerialized = pageKey?.serialize()

    fun getNotebookKey() = notebookKeySerialized?.let { NotebookKey.deserialize(it) }

    fun getPageKey() = pageKeySerialized?.let { PageKey.deserialize(it) }

    fun serialize(): String {
        return Gson().toJson(this)
    }

    companion object {

        @JvmStatic
        fun deserialize(input: String?): CrashInfo {
            if (input == null) {
                // A null input yields an entry with no keys and timestamp 0. addCrash's two-minute
                // filter then discards it.
                return CrashInfo(null, null, 0)
            }

            return Gson().fromJson(input, CrashInfo::class.java)
        }
    }
}
