package com.evtatec.nebo.dms.cloud.common.utils

import com.evtatec.snt.dms.CloudFile
import com.evtatec.snt.dms.CloudFileData
import com.evtatec.snt.dms.ICloudDriveInterface

/**
 * Check if a folder is having a child with [name].
 *
 * Note that children are obtained at the time the [list] function is called.
 *
 * @param actionId the cloud action id to retrieve the list of children (if needed)
 * @param parent the parent folder as CloudFile
 * @param name the child name to look for
 * @param throwAutomatically throw the resulting exception instead of returning it
 * @return the exception (already existing child or failure while listing) or null if it doesn't exist
 */
internal fun ICloudDriveInterface.checkAlreadyExists(
    actionId: String?,
    parent: CloudFile,
    name: String,
    throwAutomatically: Boolean = true,
    list: (actionId : String?, file: CloudFile) -> List<CloudFileData>
): Exception? {
    // A failure thrown by list is caught and treated like a found duplicate, so both are thrown or
    // returned the same way. A duplicate is an IllegalStateException, which asCloudError maps to
    // ALREADY_EXISTS.
    val failure: Exception? = try {
        if (list(actionId, parent).any { it.name() == name }) {
            IllegalStateException("$name already exists in folder ${parent.id}")
        } else {
            null
        }
    } catch (e: Exception) {
        e
    }
    // When throwAutomatically is false, the exception is returned, and null means no child has
    // that name.
    if (throwAutomatically && failure != null) {
        throw failure
    }
    return failure
}
