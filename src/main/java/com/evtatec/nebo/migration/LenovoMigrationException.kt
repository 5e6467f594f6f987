package com.evtatec.nebo.migration

/**
 * A failure inside the backup-handoff pipeline, carrying a closed
 * [MigrationError] rather than only a free-form message.
 */
class LenovoMigrationException(
    val error: MigrationError,
    detail: String? = null,
    cause: Throwable? = null,
) : Exception(
    "Lenovo migration failed [${error.code}]${detail?.let { ": $it" }.orEmpty()}",
    cause,
)
