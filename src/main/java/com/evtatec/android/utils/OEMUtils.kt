package com.evtatec.android.utils

import android.os.Build

/**
 * This file provides utils to handle OEM modifications
 */
private const val LENOVO_KEY = "lenovo"
// Put here list of models concerned by this OEM
private val lenovoIdentifiedModels: List<String> = listOf("")

private const val NEC_KEY = "nec"
// Put here list of models concerned by this OEM
private val necIdentifiedModels: List<String> = listOf("")

private const val ANGWANG_KEY = "angwang"
// Put here list of models concerned by this OEM
private val angwangIdentifiedModels: List<String> = listOf("")

// A function returning a corresponding OEM key if a matching is found otherwise null.
// This key will be used for all OEM specifics modifications
// and is defined in the OEM name in lower case
// e.g.: "lenovo"
fun getOEMManufacturerKey(): String? {
    var manufacturerKey: String? = null

    // Branches are tried in order and the first match wins; when nothing matches the key stays
    // null.
    when {
        // The model is uppercased before the lookup, so entries in these lists only match if
        // written in upper case; the manufacturer is compared in upper case too.
        lenovoIdentifiedModels.isNotEmpty() && lenovoIdentifiedModels.contains(Build.MODEL?.uppercase() ?: "") && Build.MANUFACTURER?.uppercase() == "LENOVO" -> {
            manufacturerKey = LENOVO_KEY
        }
        necIdentifiedModels.isNotEmpty() && necIdentifiedModels.contains(Build.MODEL?.uppercase() ?: "") && Build.MANUFACTURER?.uppercase() == "NEC" -> {
            manufacturerKey = NEC_KEY
        }
        angwangIdentifiedModels.isNotEmpty() && angwangIdentifiedModels.contains(Build.MODEL?.uppercase() ?: "") && Build.MANUFACTURER?.uppercase() == "ANGWANG" ->{
            manufacturerKey = ANGWANG_KEY
        }
    }
    return manufacturerKey
}
