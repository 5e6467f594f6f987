/*
 * Holds the settings for a new notebook in a native object reached through a stored pointer:
 * parent collection key, cover color, name and import flag. Each accessor forwards that pointer
 * and this wrapper to NeboDMSJNI. delete frees the native side when owned, and calls made after
 * that pass a zero pointer.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.CollectionKey;

import java.nio.charset.StandardCharsets;

/**
 * Configuration for creating a new notebook.
 */
public class NotebookCreationInfo {
    private transient long swigCPtr;
    /**
     * True when this wrapper must free the native object; delete clears it before the native
     * delete so that delete runs once.
     */
    protected transient boolean swigCMemOwn;

    public NotebookCreationInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(NotebookCreationInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * The pointer is zeroed whether or not it was owned, so a later call, including one from
     * finalize, does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboDMSJNI.delete_NotebookCreationInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setParentCollectionKey(CollectionKey parentCollectionKey) {
        NeboDMSJNI.NotebookCreationInfo_parentCollectionKey_set(swigCPtr, this, CollectionKey.getCPtr(parentCollectionKey), parentCollectionKey);
    }

    public CollectionKey getParentCollectionKey() {
        // Returns null for a zero pointer; the key wrapper is built with a false ownership flag.
        long cPtr = NeboDMSJNI.NotebookCreationInfo_parentCollectionKey_get(swigCPtr, this);
        return (cPtr == 0) ? null : new CollectionKey(cPtr, false);
    }

    public void setCoverColor(long coverColor) {
        NeboDMSJNI.NotebookCreationInfo_coverColor_set(swigCPtr, this, coverColor);
    }

    public long getCoverColor() {
        return NeboDMSJNI.NotebookCreationInfo_coverColor_get(swigCPtr, this);
    }

    public void setNotebookName(String notebookName) {
        NeboDMSJNI.NotebookCreationInfo_notebookName_set(swigCPtr, this, notebookName.getBytes());
    }

    public String getNotebookName() {
        return new String(NeboDMSJNI.NotebookCreationInfo_notebookName_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setImportNotebook(boolean import_notebook) {
        NeboDMSJNI.NotebookCreationInfo_importNotebook_set(swigCPtr, this, import_notebook);
    }

    public boolean getImportNotebook() {
        return NeboDMSJNI.NotebookCreationInfo_importNotebook_get(swigCPtr, this);
    }

    public NotebookCreationInfo() {
        this(NeboDMSJNI.new_NotebookCreationInfo__SWIG_0(), true);
    }

    /**
     * getCPtr sends a null parentCollectionKey as pointer 0, while a null notebookName throws
     * NullPointerException.
     */
    public NotebookCreationInfo(CollectionKey parentCollectionKey, long coverColor, String notebookName) {
        this(NeboDMSJNI.new_NotebookCreationInfo__SWIG_1(CollectionKey.getCPtr(parentCollectionKey), parentCollectionKey, coverColor, notebookName.getBytes()), true);
    }

    public boolean isValid() {
        return NeboDMSJNI.NotebookCreationInfo_isValid(swigCPtr, this);
    }

}
