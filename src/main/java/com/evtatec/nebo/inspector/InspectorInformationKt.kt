@file:JvmName("InspectorInformationKt")

package com.evtatec.nebo.inspector

import com.google.gson.GsonBuilder

fun InspectorInformation.toJson(
    prettyPrint: Boolean = true,
): String {
    val gsonBuilder = GsonBuilder()
    if (prettyPrint) {
        gsonBuilder.setPrettyPrinting()
    }
    // Gson serialises fields by reflection, so any new field appears in the output.
    return gsonBuilder.create().toJson(this)
}
