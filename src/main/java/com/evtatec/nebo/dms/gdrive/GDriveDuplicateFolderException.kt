package com.evtatec.nebo.dms.gdrive

/**
 * Raised when a duplicated folder was kept because [strandedCount] file(s) could not be
 * moved into the surviving copy.
 */
class GDriveDuplicateFolderException(
    name: String,
    strandedCount: Int
) : Exception("Duplicated folder '$name' was kept: $strandedCount file(s) could not be moved into the surviving copy.")
