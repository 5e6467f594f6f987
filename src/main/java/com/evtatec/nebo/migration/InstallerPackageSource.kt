package com.evtatec.nebo.migration

/**
 * Abstraction over the platform's installer-package lookup.
 */
fun interface InstallerPackageSource {
    /**
     * Returns the package name that installed this app, or null if unknown.
     */
    fun installerPackage(): String?
}
