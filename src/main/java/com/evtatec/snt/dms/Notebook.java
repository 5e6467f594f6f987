package com.evtatec.snt.dms;

import com.evtatec.snt.core.NotebookKey;

import java.nio.charset.StandardCharsets;

/**
 * This class represents a notebook handled by the DMS.
 */
public class Notebook implements AutoCloseable {
    /**
     * Native address; it is 0 after delete() or close().
     */
    private transient long swigCPtr;
    private transient boolean swigCMemOwn;

    public Notebook(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(Notebook obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Fallback release when neither close() nor delete() was called.
     */
    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before the native free, so repeated calls and a later finalize() do
     * nothing. The pointer is zeroed even when not owned.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboDMSJNI.delete_Notebook(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void close() {
        delete();
    }

    public Notebook(NotebookKey key, NotebookInfo info) {
        // key and info are passed along with their pointers so neither can be collected during the
        // native constructor call.
        this(NeboDMSJNI.new_Notebook(NotebookKey.getCPtr(key), key, NotebookInfo.getCPtr(info), info), true);
    }

    /**
     * Returns the key of the notebook.
     *
     * @return the key of the notebook
     */
    public NotebookKey getKey() {
        // Each call returns a new wrapper that owns its native key and frees it on delete() or
        // finalization.
        return new NotebookKey(NeboDMSJNI.Notebook_getKey(swigCPtr, this), true);
    }

    /**
     * Returns the name of the notebook.
     *
     * @return the notebook name
     */
    public String getName() {
        return new String(NeboDMSJNI.Notebook_getName(swigCPtr, this), StandardCharsets.UTF_8);
    }

    /**
     * Indicates whether this notebook is valid.
     *
     * @return true if the notebook is valid
     */
    public boolean isValid() {
        return NeboDMSJNI.Notebook_isValid(swigCPtr, this);
    }

    /**
     * The last modification date of the notebook.
     *
     * @return the last modification date
     */
    public long getLastModificationDate() {
        return NeboDMSJNI.Notebook_getLastModificationDate(swigCPtr, this);
    }

    /**
     * Indicates if the notebook is supported by the app.
     *
     * @return true if the notebook is supported
     */
    public boolean isSupported() {
        return NeboDMSJNI.Notebook_isSupported(swigCPtr, this);
    }

    /**
     * Tells if the notebook is a welcome notebook.
     */
    public boolean isWelcome() {
        return NeboDMSJNI.Notebook_isWelcome(swigCPtr, this);
    }

    /**
     * Gets the state of the notebook synchronization.
     */
    public SyncState syncState() {
        return SyncState.swigToEnum(NeboDMSJNI.Notebook_syncState(swigCPtr, this));
    }

    /**
     * Gets the progress of the notebook synchronization.
     */
    public SyncProgress syncProgress() {
        return SyncProgress.swigToEnum(NeboDMSJNI.Notebook_syncProgress(swigCPtr, this));
    }

    /**
     * Tells if the notebook is cloud-only.
     */
    public boolean isCloudOnly() {
        return NeboDMSJNI.Notebook_isCloudOnly(swigCPtr, this);
    }

    /**
     * Tells if the notebook is detected corrupted.
     */
    public boolean isCorrupted() {
        return NeboDMSJNI.Notebook_isCorrupted(swigCPtr, this);
    }

    /**
     * Tells if the notebook is in the trash.
     */
    public boolean isTrashed() {
        return NeboDMSJNI.Notebook_isTrashed(swigCPtr, this);
    }

    /**
     * Computes a hash code of the notebook.
     *
     * @return
     *      a hash code
     */
    public int hashCode() {
        // Computed by native code rather than from Java object identity.
        return NeboDMSJNI.Notebook_hashCode(swigCPtr, this);
    }

    /**
     * Compares two notebooks for equality.
     *
     * @param r
     *      right-hand side notebook to compare to
     * @return
     *      true if both notebooks are equal
     */
    public boolean nativeEquals(Notebook r) {
        // A null r is passed to native code as pointer 0.
        return NeboDMSJNI.Notebook_nativeEquals(swigCPtr, this, getCPtr(r), r);
    }

    public String toString() {
        return new String(NeboDMSJNI.Notebook_toString(swigCPtr, this), StandardCharsets.UTF_8);
    }

    /**
     * Returns the secondary cover color of the notebook.
     *
     * @return ARGB color
     */
    public int getCoverColor2() {
        return NeboDMSJNI.Notebook_getCoverColor2(swigCPtr, this);
    }

    /**
     * A null _ref is passed as pointer 0. Returns null when native code yields 0; otherwise the
     * new wrapper owns the native object.
     */
    public static Notebook derivedRef(Notebook _ref) {
        long cPtr = NeboDMSJNI.Notebook_derivedRef(getCPtr(_ref), _ref);
        return (cPtr == 0) ? null : new Notebook(cPtr, true);
    }

}
