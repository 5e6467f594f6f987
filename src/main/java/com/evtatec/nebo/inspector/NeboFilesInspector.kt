/*
 * Walks each input directory recursively and collects the files that pass a filter. By default
 * these are .nebo files outside the output directory and the excluded user and cache folders.
 * clear deletes a given list.
 */
package com.evtatec.nebo.inspector

import java.io.File

class NeboFilesInspector(
    private val inputDirs: Array<File>,
    private val rootOutputDir: File,
) {
    val HiddenNeboFileFilter: (File) -> Boolean = {
        !it.isDirectory &&
        !it.startsWith(rootOutputDir) &&
        it.extension == "nebo" &&
        !it.absolutePath.contains("/test_user_dir/") &&
        !it.absolutePath.contains("/user_dir/") &&
        !it.absolutePath.contains("/cache/page_preview/") &&
        !it.absolutePath.contains("/cache/sharepage/")
    }

    fun findFiles(acceptFilter: (File) -> Boolean = HiddenNeboFileFilter): List<File> {
        val files = mutableListOf<File>()
        for (dir in inputDirs) {
            // walk goes top-down through subdirectories, so a file under overlapping input dirs is
            // added once per dir.
            dir.walk().forEach {
                if (acceptFilter(it)) {
                    files.add(it)
                }
            }
        }
        return files.toList()
    }

    fun clear(files: List<File>) {
        for (file in files) {
            file.delete()
        }
    }
}
