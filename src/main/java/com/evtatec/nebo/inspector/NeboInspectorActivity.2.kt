package com.evtatec.nebo.inspector

import android.content.Context
import java.io.File

fun Context.createNeboFile(file: File): NeboFile {
    val rootPath = filesDir.parentFile?.absolutePath.orEmpty()
    // Gives the path relative to the parent of filesDir; paths outside it stay absolute.
    return NeboFile(file, file.absolutePath.removePrefix("$rootPath/"))
}
