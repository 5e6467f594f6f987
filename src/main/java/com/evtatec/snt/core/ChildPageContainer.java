/*
 * Wraps a native child-page container reached through JNI, holding a native pointer and an
 * ownership flag. Each getter passes that pointer to a NeboEngineJNI call, then either decodes the
 * returned bytes as UTF-8 or wraps a returned pointer in an owning Java object. delete releases
 * the native object once, and finalize calls it as a fallback.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ChildPageContainer {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ChildPageContainer(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null so a null wrapper reaches native code as a null pointer.
     */
    public static long getCPtr(ChildPageContainer obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees native memory only when owned, and clears the flag first so a repeat call does
     * nothing; the pointer is then zeroed, so later getters pass 0 to native code.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NeboEngineJNI.delete_ChildPageContainer(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public String getWorkingDirPath() {
        return new String(NeboEngineJNI.ChildPageContainer_getWorkingDirPath(this.swigCPtr, this), StandardCharsets.UTF_8);
    }

    public long getContainerRowId() {
        return NeboEngineJNI.ChildPageContainer_getContainerRowId(this.swigCPtr, this);
    }

    /**
     * The id is encoded with the platform default charset, while string results in this class are
     * decoded as UTF-8.
     */
    public long getChildPageRowId(String childPageId) {
        return NeboEngineJNI.ChildPageContainer_getChildPageRowId(this.swigCPtr, this, childPageId.getBytes());
    }

    public String getChildPageThumbnailTag(String childPageId) {
        return new String(NeboEngineJNI.ChildPageContainer_getChildPageThumbnailTag(this.swigCPtr, this, childPageId.getBytes()), StandardCharsets.UTF_8);
    }

    public Extent getChildPageExtent(String childPageId) {
        return new Extent(NeboEngineJNI.ChildPageContainer_getChildPageExtent(this.swigCPtr, this, childPageId.getBytes()), true);
    }

    public Layout getLayout(String childPageId) {
        return new Layout(NeboEngineJNI.ChildPageContainer_getLayout(this.swigCPtr, this, childPageId.getBytes()), true);
    }

    public List<String> getChildPageIds() {
        return new SWIGVectorString(NeboEngineJNI.ChildPageContainer_getChildPageIds(this.swigCPtr, this), true);
    }
}
