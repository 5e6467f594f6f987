/*
 * Immutable library repository settings: directories, version, extension, first-run flag and sync
 * options.
 */
package com.evtatec.nebo.dms.core

import java.io.File

/**
 * Java callers may omit the trailing defaulted sync parameters.
 */
class LibraryRepositoryConfig @JvmOverloads constructor(
    val rootDirectory: File,
    val workingDirectory: File,
    val databaseDirectory: File,
    val versionName: String,
    val neboExtension: String,
    val isFirstTime: Boolean,
    val isAutoSyncEnabled: Boolean = false,
    val autoSyncInterval: Int = 0,
    val isPageLevelSyncStateEnabled: Boolean = false,
)
