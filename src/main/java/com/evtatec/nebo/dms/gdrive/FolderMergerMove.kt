/*
 * Wraps moveFile as a (fileId, oldParent, newParent) function, forwarding all three arguments
 * unchanged.
 */
package com.evtatec.nebo.dms.gdrive

class FolderMergerMove(private val callback: GDriveCallback) : (String, String, String) -> Unit {
    override fun invoke(fileId: String, oldParent: String, newParent: String) {
        callback.moveFile(fileId, oldParent, newParent)
    }
}
