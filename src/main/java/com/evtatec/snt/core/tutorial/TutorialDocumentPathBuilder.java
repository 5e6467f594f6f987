/*
 * Wraps a native builder that turns a root path, locale and state id into a path string: the
 * string constructor creates and owns the native object, each setter replaces one part, and
 * build() returns the current result.
 */
package com.evtatec.snt.core.tutorial;

import java.nio.charset.StandardCharsets;

public class TutorialDocumentPathBuilder {
    private transient long swigCPtr;
    /**
     * Only when true does delete() free the native builder.
     */
    protected transient boolean swigCMemOwn;

    public TutorialDocumentPathBuilder(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(TutorialDocumentPathBuilder obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * A second call does nothing, because the pointer is already 0; a non-owned pointer is dropped
     * without a native free.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                TutorialCoreJNI.delete_TutorialDocumentPathBuilder(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public TutorialDocumentPathBuilder(String rootPath, String locale, String stateId) {
        // Passing null for any argument throws NullPointerException from getBytes() before any
        // native object is created.
        this(TutorialCoreJNI.new_TutorialDocumentPathBuilder(rootPath.getBytes(), locale.getBytes(), stateId.getBytes()), true);
    }

    public String build() {
        // Inputs are encoded with the platform default charset by getBytes(), but the result is
        // decoded as UTF-8.
        return new String(TutorialCoreJNI.TutorialDocumentPathBuilder_build(swigCPtr, this), StandardCharsets.UTF_8);

    }

    public void setLocale(String locale) {
        TutorialCoreJNI.TutorialDocumentPathBuilder_setLocale(swigCPtr, this, locale.getBytes());
    }

    public void setRootPath(String rootPath) {
        TutorialCoreJNI.TutorialDocumentPathBuilder_setRootPath(swigCPtr, this, rootPath.getBytes());
    }

    public void setStateId(String stateId) {
        TutorialCoreJNI.TutorialDocumentPathBuilder_setStateId(swigCPtr, this, stateId.getBytes());
    }

}
