package com.evtatec.nebo.dms.core

import java.io.File

fun appendCloudOpsLog(
    repository: LibraryRepository,
    cloudOperationLoggerContent: String,
    debugSyncStates: String
): Unit =
    with(repository) {
        // Both strings go to the same file, content first, with no separator.
        File(filesDirectory, "cloud_ops.log").appendText(cloudOperationLoggerContent)
        File(filesDirectory, "cloud_ops.log").appendText(debugSyncStates)
    }
