/*
 * Writes files into zip archives and reads entries back out, keeping at most one open
 * ZipOutputStream and one open ZipFile per archive path in two concurrent maps. Repeated addFile
 * calls for the same path append entries to the same cached stream. The archive is only finished
 * when closeArchive closes that stream, so a caller adds every file, then calls closeArchive, and
 * only then reads. listEntries and extractEntry reuse a cached ZipFile until closeArchive drops
 * it. Only IOException is caught, and it is logged and reported as false or an empty array instead
 * of being thrown.
 */
package com.evtatec.nebo.dms.core

import android.util.Log
import com.evtatec.snt.dms.IZipArchiver
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * Zip implementation of the [IZipArchiver] interface, backed by [java.util.zip].
 * Keeps open archive handles per archive path until [closeArchive] is called.
 */
class AndroidZipArchiver : IZipArchiver {

    /**
     * Write streams keyed by archive path; addFile creates them lazily, and they are removed by
     * closeArchive or by a failure other than FileNotFoundException.
     */
    private val openWriteArchives = ConcurrentHashMap<String, ZipOutputStream>()
    /**
     * Read handles keyed by archive path; they are opened lazily by listEntries or extractEntry
     * and removed only by closeArchive.
     */
    private val openReadArchives = ConcurrentHashMap<String, ZipFile>()

    override fun addFile(archivePath: String, entryName: String, sourceFilePath: String): Boolean {
        return try {
            // getOrPut on a ConcurrentHashMap is not atomic, so the lock stops two threads from
            // both opening a FileOutputStream for the same path and truncating each other's
            // output.
            val zipOut = synchronized(openWriteArchives) {
                openWriteArchives.getOrPut(archivePath) {
                    // FileOutputStream truncates an existing file, so the first addFile after a
                    // close starts a new archive instead of extending the old one.
                    ZipOutputStream(FileOutputStream(archivePath))
                }
            }
            // Synchronizing individually on the zipOut object is correct.
            synchronized(zipOut) {
                FileInputStream(sourceFilePath).use { input ->
                    zipOut.putNextEntry(ZipEntry(entryName))
                    val buf = ByteArray(BUFFER_SIZE)
                    var read: Int
                    // Copies in 8192-byte chunks until read returns -1; for example, a 20000-byte
                    // source is written as 8192 + 8192 + 3616 bytes.
                    while (input.read(buf).also { read = it } > 0) {
                        zipOut.write(buf, 0, read)
                    }
                    // Ends only this entry and leaves the stream open for further entries.
                    zipOut.closeEntry()
                }
            }
            true
        } catch (e: IOException) {
            Log.e(TAG, "addFile failed for $archivePath!/$entryName <- $sourceFilePath", e)
            // A source that can't be opened leaves the archive stream untouched, so it stays cached
            // with the entries already added. Any other failure removes the stream from the cache so
            // a future attempt can retry opening the archive rather than reusing a corrupted stream.
            if (e !is FileNotFoundException) openWriteArchives.remove(archivePath)?.runCatching { close() }
            false
        }
    }

    override fun listEntries(archivePath: String): Array<String> {
        return try {
            // ZipFile reads the archive directory when it is opened, so a handle cached before
            // writing finished will not show later entries until closeArchive removes it.
            val zipFile = synchronized(openReadArchives) { openReadArchives.getOrPut(archivePath) { ZipFile(archivePath) } }
            // Directory entries are dropped, so "a/" and "a/b.txt" yield only ["a/b.txt"], in the
            // archive's entry order.
            zipFile.entries().asSequence()
                .filter { !it.isDirectory }
                .map { it.name }
                .toList()
                .toTypedArray()
        } catch (e: IOException) {
            Log.e(TAG, "listEntries failed for $archivePath", e)
            emptyArray()
        }
    }

    override fun extractEntry(
        archivePath: String,
        entryName: String,
        destFilePath: String
    ): Boolean {
        return try {
            val zipFile = synchronized(openReadArchives) { openReadArchives.getOrPut(archivePath) { ZipFile(archivePath) } }
            // A missing entry returns false without logging, and the cached handle stays open.
            val entry = zipFile.getEntry(entryName) ?: return false
            val dest = File(destFilePath)
            // The mkdirs result is ignored; if the directory can't be made, the FileOutputStream
            // below throws and the call returns false.
            dest.parentFile?.mkdirs()
            // Any existing file at destFilePath is overwritten.
            zipFile.getInputStream(entry).use { input ->
                FileOutputStream(dest).use { output ->
                    input.copyTo(output, BUFFER_SIZE)
                }
            }
            true
        } catch (e: IOException) {
            Log.e(TAG, "extractEntry failed for $archivePath!/$entryName -> $destFilePath", e)
            false
        }
    }

    override fun closeArchive(archivePath: String): Boolean {
        var allOk = true
        // Both handles are removed before closing, so the next call for this path opens fresh ones
        // even if a close fails.
        val writeStream = openWriteArchives.remove(archivePath)
        val readFile = openReadArchives.remove(archivePath)

        // Closing a path with nothing open counts as success.
        if (writeStream == null && readFile == null) {
            return true
        }

        // Each close is tried on its own, so a failing write close still lets the read handle
        // close, and either failure makes the result false.
        writeStream?.let {
            try {
                it.close()
            } catch (e: IOException) {
                Log.e(TAG, "closeArchive (write) failed for $archivePath", e)
                allOk = false
            }
        }
        readFile?.let {
            try {
                it.close()
            } catch (e: IOException) {
                Log.e(TAG, "closeArchive (read) failed for $archivePath", e)
                allOk = false
            }
        }
        return allOk
    }

    companion object {
        private const val TAG = "AndroidZipArchiver"
        private const val BUFFER_SIZE = 8192
    }
}
