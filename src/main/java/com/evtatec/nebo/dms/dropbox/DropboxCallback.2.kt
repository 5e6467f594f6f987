package com.evtatec.nebo.dms.dropbox

import com.dropbox.core.v2.files.DeletedMetadata
import com.dropbox.core.v2.files.FileMetadata
import com.dropbox.core.v2.files.FolderMetadata
import com.dropbox.core.v2.files.GetMetadataErrorException
import com.dropbox.core.v2.files.Metadata
import com.evtatec.snt.dms.CloudFileData

import java.io.File

/**
 * Handle Metadata return value as Metadata, FileMetadata or a FolderMetadata
 */
fun Metadata.toFileMetadata() =
    if (this is FileMetadata)
        /**
         * Returns null for folders and deleted entries, so callers can null-check instead of
         * casting.
         */
        this
    else
        null

/**
 * Only tests the kind; toFolderMetadata gives the typed value.
 */
fun Metadata.isFolder() = this is FolderMetadata

fun Metadata.toFolderMetadata() =
    if (this is FolderMetadata)
        this
    else
        null

/**
 * Null for live files and folders.
 */
fun Metadata.toDeletedMetadata() =
    if (this is DeletedMetadata)
        this
    else
        null

/**
 * True if the exception reports that the requested item doesn't exist
 */
fun Exception.isNotFound() =
    this is GetMetadataErrorException && errorValue.pathValue.isNotFound()


/**
 * Get the parent folder
 */
fun CloudFileData.parent() = File(path()).parent
