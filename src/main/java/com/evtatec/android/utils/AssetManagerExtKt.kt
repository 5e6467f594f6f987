@file:JvmName("AssetManagerExt")

package com.evtatec.android.utils

import android.content.res.AssetManager
import java.io.File
import java.io.FileOutputStream

/**
 * Copies the given asset at the specified file path.
 *
 * @param[path] the path of the asset to copy.
 * @param[targetFile] the target file to copy the asset into.
 */
fun AssetManager.copyAsset(path: String, targetFile: File) {
    // Creates missing parent directories so the output stream can open; a bare file name has no
    // parent.
    targetFile.parentFile?.mkdirs()
    open(path).use { input ->
        FileOutputStream(targetFile).use { output ->
            input.copyTo(output)
        }
    }
}
