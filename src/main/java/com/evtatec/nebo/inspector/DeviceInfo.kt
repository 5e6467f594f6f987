/*
 * Copies device and OS identifiers from android.os.Build into fields at construction, so a
 * reflective serializer such as Gson can read them as ordinary properties.
 */
package com.evtatec.nebo.inspector

import android.os.Build

class DeviceInfo {

    val manufacturer: String = Build.MANUFACTURER
    val board: String = Build.BOARD
    val model: String = Build.MODEL
    val product: String = Build.PRODUCT
    val supportedAbis: Array<String> = Build.SUPPORTED_ABIS
    val osVersion: String = Build.VERSION.RELEASE
    val osBase: String = Build.VERSION.BASE_OS
    val sdkInt: Int = Build.VERSION.SDK_INT
}
