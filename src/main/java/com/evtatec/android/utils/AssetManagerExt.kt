package com.evtatec.android.utils

import android.content.res.AssetManager
import java.io.File
import java.io.FileOutputStream

/**
 * Copy file at [path] in AssetManager to local [targetFile].
 */
internal fun AssetManager.copyAsset(path: String, targetFile: File) {
    // Parent folders are created first because FileOutputStream cannot create a file inside a
    // missing directory.
    targetFile.parentFile?.mkdirs()
    open(path).use { input ->
        FileOutputStream(targetFile).use { output ->
            input.copyTo(output)
        }
    }
}
