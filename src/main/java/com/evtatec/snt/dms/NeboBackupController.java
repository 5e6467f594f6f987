package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

/**
 * This class wraps the native API into Java for backing up and restoring a notebook.
 *
 * <p><b>Metadata:</b><br> The backup result can be associated with a metadata file named by
 * {@link #getMETADATA_FILE_NAME()}.
 *
 * <p><b>Restore:</b>
 * <blockquote>
 *
 * <pre>
 * NeboBackupController controller = new NeboBackupController(dms);
 * BackupMetadata metadata = controller.metadata(backupFilePath);
 * controller.restore(backupFilePath);
 * </pre>
 *
 * </blockquote>
 */
public class NeboBackupController {
    /**
     * Address of the native controller; it is 0 once delete() has run, after which native calls
     * receive a null pointer.
     */
    private transient long swigCPtr;
    /**
     * True only when this wrapper must free the native object; the DMS constructor sets it.
     */
    private transient boolean swigCMemOwn;

    public NeboBackupController(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0, so null arguments can cross into native code.
     */
    public static long getCPtr(NeboBackupController obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Fallback release for wrappers never deleted explicitly; after an explicit delete() this does
     * nothing.
     */
    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before the native free, so a second call, including the one from
     * finalize(), cannot free twice. The pointer is zeroed even for non-owning wrappers.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboDMSJNI.delete_NeboBackupController(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Decoded from the native bytes on every call, so each call returns a new String.
     */
    public static String getMETADATA_FILE_NAME() {
        return new String(NeboDMSJNI.NeboBackupController_METADATA_FILE_NAME_get(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static long getCURRENT_BACKUP_VERSION() {
        return NeboDMSJNI.NeboBackupController_CURRENT_BACKUP_VERSION_get();
    }

    /**
     * Class constructor.
     *
     * @param dms DMS object.
     */
    public NeboBackupController(DMS dms) {
        // dms is passed along with its pointer so it stays reachable until the native constructor
        // returns.
        this(NeboDMSJNI.new_NeboBackupController(DMS.getCPtr(dms), dms), true);
    }

    /**
     * Extract the backup metadata.
     *
     * @param backupPath source disk path to the backup file to restore
     * @return the backup metadata
     */
    public BackupMetadata metadata(String backupPath) {
        // Passing this keeps the wrapper reachable during the native call, so finalize() cannot
        // free the controller mid-call. The returned metadata owns its native object. A null
        // backupPath throws NullPointerException before native code runs.
        return new BackupMetadata(NeboDMSJNI.NeboBackupController_metadata(swigCPtr, this, backupPath.getBytes()), true);
    }

    /**
     * Restores a backup to a notebook.
     *
     * @param backupSrcPath       source disk path to the backup file to restore
     * @param migrationToV2Logger logger of the migration to V2 library
     * @return true if the operation succeeds
     */
    public boolean restore(String backupSrcPath, IDMSMigrationToV2LogListener migrationToV2Logger) {
        return NeboDMSJNI.NeboBackupController_restore__SWIG_0(swigCPtr, this, backupSrcPath.getBytes(), migrationToV2Logger);
    }

    public boolean restore(String backupSrcPath) {
        // Same as the logger overload, but no migration logger is handed to native code.
        return NeboDMSJNI.NeboBackupController_restore__SWIG_1(swigCPtr, this, backupSrcPath.getBytes());
    }

    /**
     * Creates a backup of a notebook
     *
     * @param notebookExportSrcPath source notebook path
     * @param destPath              destination path
     * @param notebookNameInArchive notebook name in the archive
     * @param metadata              backup metadata flag
     * @return the path of the backup file
     */
    public String backup(String notebookExportSrcPath, String destPath, String notebookNameInArchive, boolean metadata) {
        // The returned backup path is decoded from the native bytes as UTF-8. A null path argument
        // throws NullPointerException before native code runs.
        return new String(NeboDMSJNI.NeboBackupController_backup__SWIG_0(swigCPtr, this, notebookExportSrcPath.getBytes(), destPath.getBytes(), notebookNameInArchive.getBytes(), metadata), StandardCharsets.UTF_8);
    }

    public String backup(String notebookExportSrcPath, String destPath, String notebookNameInArchive) {
        return new String(NeboDMSJNI.NeboBackupController_backup__SWIG_1(swigCPtr, this, notebookExportSrcPath.getBytes(), destPath.getBytes(), notebookNameInArchive.getBytes()), StandardCharsets.UTF_8);
    }

    /**
     * Cancels the ongoing backup process
     */
    public void cancel() {
        NeboDMSJNI.NeboBackupController_cancel(swigCPtr, this);
    }

    /**
     * Sets the backup progresses listener
     *
     * @param listener progresses listener
     */
    public void setProgressionListener(INeboBackupProgressionListener listener) {
        NeboDMSJNI.NeboBackupController_setProgressionListener(swigCPtr, this, listener);
    }

    /**
     * Sets the zip archiver
     *
     * @param archiver archiver
     */
    public void setZipArchiver(IZipArchiver archiver) {
        NeboDMSJNI.NeboBackupController_setZipArchiver(swigCPtr, this, archiver);
    }

    /**
     * Returns the archive default file name for the Nebo notebook.
     *
     * @param notebookName notebook name
     * @return the default archive file name
     */
    public static String neboBackupFileName(String notebookName) {
        // Static, so no controller is needed; a null notebookName throws NullPointerException.
        return new String(NeboDMSJNI.NeboBackupController_neboBackupFileName(notebookName.getBytes()), StandardCharsets.UTF_8);
    }

    /**
     * Returns the Nebo archive file extension.
     *
     * @return the Nebo archive file extension
     */
    public static String archiveExtension() {
        return new String(NeboDMSJNI.NeboBackupController_archiveExtension(), StandardCharsets.UTF_8);
    }

    /**
     * Saves the backup metadata to the provided path on disk.
     *
     * @param meta metadata object
     * @param path metadata file path
     * @return true if the operation succeeds
     */
    public static boolean saveMetadata(BackupMetadata meta, String path) {
        // A null meta reaches native code as pointer 0; a null path throws NullPointerException
        // before the native call.
        return NeboDMSJNI.NeboBackupController_saveMetadata(BackupMetadata.getCPtr(meta), meta, path.getBytes());
    }

}
