/*
 * Packs files and whole directory trees into one zip archive, and computes a file's SHA-256 as
 * lowercase hex. createZipArchive checks its inputs, then sends each file to addFileEntry and each
 * directory to addDirectoryEntries. addDirectoryEntries walks the tree and calls addFileEntry for
 * each regular file. One 1 KB buffer is shared by every entry of an archive.
 */
package com.evtatec.shared.datacollect

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    fun createZipArchive(
        outputDir: File,
        filesToZip: List<File>,
        zipFileName: String
    ): File? {
        for (file in filesToZip) {
            // Any path that is neither a regular file nor a directory, such as one that does not
            // exist, makes the whole call return null before any archive is created.
            if (!file.isFile && !file.isDirectory) {
                return null
            }
        }

        val zipOutput = File(outputDir, zipFileName)

        try {
            ZipOutputStream(FileOutputStream(zipOutput)).use { zos ->

                val buffer = ByteArray(1024)

                for (f in filesToZip) {
                    when {
                        f.isFile -> {
                            addFileEntry(zos, f, f.name, buffer)
                        }

                        f.isDirectory -> {
                            addDirectoryEntries(zos, f, f.name, buffer)
                        }
                    }
                }
            }
            return zipOutput

        } catch (e: Exception) {
            // Drop the partially written archive
            if (zipOutput.exists()) {
                zipOutput.delete()
            }
        }
        // Null comes back both for invalid input and for any exception while writing, so callers
        // cannot tell the two apart.
        return null
    }

    private fun addFileEntry(
        zos: ZipOutputStream,
        file: File,
        entryName: String,
        buffer: ByteArray
    ) {
        FileInputStream(file).use { fis ->
            val ze = ZipEntry(entryName)
            zos.putNextEntry(ze)

            var len: Int
            while (fis.read(buffer).also { len = it } > 0) {
                zos.write(buffer, 0, len)
            }
            zos.closeEntry()
        }
    }

    private fun addDirectoryEntries(
        zos: ZipOutputStream,
        dir: File,
        entryPrefix: String,
        buffer: ByteArray
    ) {
        // Only regular files get entries, so empty directories do not appear in the archive; for
        // dir "logs" holding "a/b.txt" the entry name is "logs/a/b.txt".
        dir.walkTopDown()
            .filter { it.isFile }
            .forEach { file ->
                val entryName = "$entryPrefix/${file.relativeTo(dir)}"
                addFileEntry(zos, file, entryName, buffer)
            }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun calculateSHA256(file: File): String? {
        // A missing path or a directory gives null instead of an exception.
        if (!file.exists() || !file.isFile) return null

        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(1024)

        file.inputStream().use { inputStream ->
            var bytesRead: Int
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        // Each of the 32 digest bytes becomes two lowercase hex digits, giving a 64-character
        // string.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
