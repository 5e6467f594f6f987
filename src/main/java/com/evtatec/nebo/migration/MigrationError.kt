package com.evtatec.nebo.migration

/**
 * The closed set of failure outcomes the backup-handoff pipeline can
 * produce. Each value has a stable [code].
 */
enum class MigrationError(val code: String) {
    /**
     * Only these Remote entries can be decoded from provider codes. Changing one of their codes
     * changes how provider values map.
     */
    RemoteRepoUnavailable("repo_unavailable"),
    RemoteCanceled("canceled"),
    RemoteInsufficientSpace("insufficient_space"),
    RemoteException("exception"),
    RemoteUnknown("unknown"),
    /** The provider could not be reached. */
    ProviderUnreachable("provider_unreachable"),
    /**
     * These entries never come out of fromRemoteCode. Null or any other string, including a local
     * code, decodes as RemoteUnknown.
     */
    BackupStalled("backup_stalled"),
    BackupUriMissing("backup_uri_missing"),
    BackupStreamUnavailable("backup_stream_unavailable"),
    CopyCanceled("copy_canceled"),
    CopyFailed("copy_failed"),
    VerifyFailed("verify_failed"),
    RestoreCanceled("restore_canceled"),
    RestoreInsufficientSpace("restore_insufficient_space"),
    RestoreFailed("restore_failed"),
    RestoreNoOutcome("restore_no_outcome");

    companion object {
        /** Decodes a remote error code; unknown codes map to [RemoteUnknown]. */
        fun fromRemoteCode(code: String?): MigrationError = when (code) {
            RemoteRepoUnavailable.code -> RemoteRepoUnavailable
            RemoteCanceled.code -> RemoteCanceled
            RemoteInsufficientSpace.code -> RemoteInsufficientSpace
            RemoteException.code -> RemoteException
            else -> RemoteUnknown
        }
    }
}
