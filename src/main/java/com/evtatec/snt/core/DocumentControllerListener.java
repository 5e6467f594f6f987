/*
 * Java handle for a native document controller listener. Each notification method passes a
 * notebook or page event, with its key and UUID strings, to the native object through
 * NeboEngineJNI. delete frees the native listener only when this wrapper owns it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

public class DocumentControllerListener {
    private transient long swigCPtr;
    /**
     * Protected rather than private, so subclasses can read or change ownership.
     */
    protected transient boolean swigCMemOwn;

    public DocumentControllerListener(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(DocumentControllerListener obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so the finalizer and an explicit call cannot both free; the native delete runs
     * only when owned, and the pointer is zeroed either way.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboEngineJNI.delete_DocumentControllerListener(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void documentModified(NotebookKey notebookKey) {
        NeboEngineJNI.DocumentControllerListener_documentModified(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey);
    }

    public void documentRemoved(NotebookKey notebookKey, List<String> uuidToPaths) {
        // Copies the Java list into a new SWIGVectorString first, because the native call takes a
        // string vector.
        SWIGVectorString uuidToPathsVector = new SWIGVectorString(uuidToPaths);
        NeboEngineJNI.DocumentControllerListener_documentRemoved(swigCPtr, this, NotebookKey.getCPtr(notebookKey), notebookKey, SWIGVectorString.getCPtr(uuidToPathsVector), uuidToPathsVector);
    }

    public void pageModified(PageKey pageKey, String pageUUID) {
        NeboEngineJNI.DocumentControllerListener_pageModified(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, pageUUID.getBytes());
    }

    public void pageDeleted(PageKey notebookKey, String pageUuid) {
        NeboEngineJNI.DocumentControllerListener_pageDeleted(swigCPtr, this, PageKey.getCPtr(notebookKey), notebookKey, pageUuid.getBytes());
    }

    /**
     * The old and new UUIDs go as separate byte arrays, old first.
     */
    public void pageUUIDReseted(PageKey notebookKey, String oldPageUUID, String newPageUUID) {
        NeboEngineJNI.DocumentControllerListener_pageUUIDReseted(swigCPtr, this, PageKey.getCPtr(notebookKey), notebookKey, oldPageUUID.getBytes(), newPageUUID.getBytes());
    }

}
