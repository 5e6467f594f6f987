package com.evtatec.nebo.languagemanager.util

import java.io.File

/**
 * Keeps only regular files with the conf extension. Yields an empty list when this is not a
 * readable directory.
 */
internal fun File.listConfFiles(): List<File> =
    listFiles { file ->
        file.isFile && file.extension == ".conf".removePrefix(".")
    }?.toList().orEmpty()

internal fun File.isAncestorOf(other: File): Boolean = other.absolutePath.startsWith(absolutePath)
