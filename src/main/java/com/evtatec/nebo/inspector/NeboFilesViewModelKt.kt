@file:JvmName("NeboFilesViewModelKt")

package com.evtatec.nebo.inspector

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

fun File.getFilepathMd5sum(): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    // Signum 1 keeps the value positive. Padding restores leading zeros, giving 32 hex characters.
    return BigInteger(1, messageDigest.digest(absolutePath.toByteArray()))
        .toString(16).padStart(32, '0')
}
