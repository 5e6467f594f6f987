/*
 * Describes one downloadable file by name, hash, size and Uri.
 */
package com.evtatec.atk.resourcemanager.internal.bean

import android.net.Uri

internal data class FileInfo(val filename: String, val hash: String, val size: Int, val uri: Uri)
