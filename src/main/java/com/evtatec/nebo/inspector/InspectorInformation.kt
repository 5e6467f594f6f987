/*
 * Gathers an inspection report from the given files and stats, adding the inspection time, user
 * locales, and app and device info, all fixed at construction. toJson serializes it through Gson
 * reflection over these fields.
 */
package com.evtatec.nebo.inspector

import android.app.Application
import android.os.LocaleList
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Locale

class InspectorInformation(
    application: Application,
    val files: List<NeboFile>,
    val stats: Stats,
) {
    val inspectionTime = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(System.currentTimeMillis())
    val locales: List<Locale> = kotlin.run {
        val localeList = LocaleList.getDefault()
        val result = mutableListOf<Locale>()
        // Copies the LocaleList into a plain List, keeping the user's preference order.
        for (index in 0 until localeList.size()) {
            result.add(localeList[index])
        }
        result
    }
    val appInfo = AppInfo(application)
    val deviceInfo = DeviceInfo()
}

fun InspectorInformation.toJson(
    prettyPrint: Boolean = true,
): String {
    val gsonBuilder = GsonBuilder()
    if (prettyPrint) {
        gsonBuilder.setPrettyPrinting()
    }
    return gsonBuilder.create().toJson(this)
}
