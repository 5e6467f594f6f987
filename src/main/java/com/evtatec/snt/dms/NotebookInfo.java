/*
 * Carries one notebook's stored properties in a native object reached through swigCPtr. These
 * include name, cover color, last opened page, modification date, app, OS, versions, corruption
 * marker and trash state. Setters encode strings to bytes, getters decode returned bytes as UTF-8,
 * and each call forwards the pointer and this wrapper to NeboDMSJNI. The Notebook constructor
 * takes one of these together with a key. delete releases the native object only when this wrapper
 * owns it.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class NotebookInfo {
    /**
     * Native address; it is 0 once deleted or when the wrapper was built from a zero pointer.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * cMemoryOwn decides whether delete frees the native object; pass false for objects owned
     * elsewhere.
     */
    public NotebookInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(NotebookInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Clears ownership before the native delete and zeroes the pointer in every case, so repeated
     * calls, including one from finalize, do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                NeboDMSJNI.delete_NotebookInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setObject(SWIGTYPE_p_snt__dms__Object object) {
        NeboDMSJNI.NotebookInfo_object_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(object));
    }

    public SWIGTYPE_p_snt__dms__Object getObject() {
        // A zero pointer gives null; a nonzero one is wrapped without taking ownership.
        long cPtr = NeboDMSJNI.NotebookInfo_object_get(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
    }

    public void setName(String name) {
        NeboDMSJNI.NotebookInfo_name_set(swigCPtr, this, name.getBytes());
    }

    public String getName() {
        return new String(NeboDMSJNI.NotebookInfo_name_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setCoverColor(long coverColor) {
        NeboDMSJNI.NotebookInfo_coverColor_set(swigCPtr, this, coverColor);
    }

    public long getCoverColor() {
        return NeboDMSJNI.NotebookInfo_coverColor_get(swigCPtr, this);
    }

    /**
     * String setters call getBytes on the argument, so null throws NullPointerException before any
     * native call.
     */
    public void setLastOpenedPageId(String lastOpenedPageId) {
        NeboDMSJNI.NotebookInfo_lastOpenedPageId_set(swigCPtr, this, lastOpenedPageId.getBytes());
    }

    public String getLastOpenedPageId() {
        return new String(NeboDMSJNI.NotebookInfo_lastOpenedPageId_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setLastModificationDate(long lastModificationDate) {
        NeboDMSJNI.NotebookInfo_lastModificationDate_set(swigCPtr, this, lastModificationDate);
    }

    public long getLastModificationDate() {
        return NeboDMSJNI.NotebookInfo_lastModificationDate_get(swigCPtr, this);
    }

    public void setApp(String app) {
        NeboDMSJNI.NotebookInfo_app_set(swigCPtr, this, app.getBytes());
    }

    public String getApp() {
        return new String(NeboDMSJNI.NotebookInfo_app_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setOs(String os) {
        NeboDMSJNI.NotebookInfo_os_set(swigCPtr, this, os.getBytes());
    }

    public String getOs() {
        return new String(NeboDMSJNI.NotebookInfo_os_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setAppVersion(String appVersion) {
        NeboDMSJNI.NotebookInfo_appVersion_set(swigCPtr, this, appVersion.getBytes());
    }

    public String getAppVersion() {
        return new String(NeboDMSJNI.NotebookInfo_appVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setDocVersion(String docVersion) {
        NeboDMSJNI.NotebookInfo_docVersion_set(swigCPtr, this, docVersion.getBytes());
    }

    public String getDocVersion() {
        return new String(NeboDMSJNI.NotebookInfo_docVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setWelcomeVersion(String welcomeVersion) {
        NeboDMSJNI.NotebookInfo_welcomeVersion_set(swigCPtr, this, welcomeVersion.getBytes());
    }

    public String getWelcomeVersion() {
        return new String(NeboDMSJNI.NotebookInfo_welcomeVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setCorrupted(String corrupted) {
        NeboDMSJNI.NotebookInfo_corrupted_set(swigCPtr, this, corrupted.getBytes());
    }

    public String getCorrupted() {
        return new String(NeboDMSJNI.NotebookInfo_corrupted_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    /**
     * Only the enum's integer code crosses to native code; getTrashState maps it back through
     * TrashState.swigToEnum.
     */
    public void setTrashState(TrashState trashState) {
        NeboDMSJNI.NotebookInfo_trashState_set(swigCPtr, this, trashState.swigValue());
    }

    public TrashState getTrashState() {
        return TrashState.swigToEnum(NeboDMSJNI.NotebookInfo_trashState_get(swigCPtr, this));
    }

    /**
     * Creates a fresh native object that this wrapper owns, freed by delete or finalize.
     */
    public NotebookInfo() {
        this(NeboDMSJNI.new_NotebookInfo(), true);
    }

    /**
     * Validity is decided entirely by the native object.
     */
    public boolean valid() {
        return NeboDMSJNI.NotebookInfo_valid(swigCPtr, this);
    }

}
