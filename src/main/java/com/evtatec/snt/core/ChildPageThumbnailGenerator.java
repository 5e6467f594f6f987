/*
 * Controls a native thumbnail generator for child pages through JNI. Instances come from the
 * create factories or newRef, and each wraps a non-zero pointer it owns. Listeners, the color
 * inversion policy and the thumbnail size are set on the native side, where generateThumbnail,
 * getThumbnailPath and cleanOldThumbnails then act. close and delete release the native object, so
 * the class works with try-with-resources.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.IColorInversionPolicy;

import java.nio.charset.StandardCharsets;

public class ChildPageThumbnailGenerator implements AutoCloseable, IChildPageThumbnailGenerator {
    private transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public ChildPageThumbnailGenerator(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(ChildPageThumbnailGenerator obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Clears ownership before the native delete so a second call from close or finalize frees
     * nothing twice; the pointer is zeroed whether or not it was owned.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NeboEngineJNI.delete_ChildPageThumbnailGenerator(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void close() {
        delete();
    }

    /**
     * Returns null when the native side yields 0, instead of wrapping an empty pointer.
     */
    public static ChildPageThumbnailGenerator create(SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t container, IThumbnailerImageRequester imageRequester, IColorInversionPolicy colorInversionPolicy) {
        long cPtr = NeboEngineJNI.ChildPageThumbnailGenerator_create__SWIG_0(SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t.getCPtr(container), imageRequester, colorInversionPolicy);
        return cPtr == 0 ? null : new ChildPageThumbnailGenerator(cPtr, true);
    }

    /**
     * Calls the native overload that takes no color inversion policy; otherwise matches the
     * three-argument factory.
     */
    public static ChildPageThumbnailGenerator create(SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t container, IThumbnailerImageRequester imageRequester) {
        long cPtr = NeboEngineJNI.ChildPageThumbnailGenerator_create__SWIG_1(SWIGTYPE_p_std__shared_ptrT_snt__ChildPageContainer_t.getCPtr(container), imageRequester);
        return cPtr == 0 ? null : new ChildPageThumbnailGenerator(cPtr, true);
    }

    public void stop() {
        NeboEngineJNI.ChildPageThumbnailGenerator_stop(this.swigCPtr, this);
    }

    public void addListener(IChildPageThumbnailListener listener) {
        NeboEngineJNI.ChildPageThumbnailGenerator_addListener(this.swigCPtr, this, listener);
    }

    public void removeListener(IChildPageThumbnailListener listener) {
        NeboEngineJNI.ChildPageThumbnailGenerator_removeListener(this.swigCPtr, this, listener);
    }

    public void setColorInversionPolicy(IColorInversionPolicy colorInversionPolicy) {
        NeboEngineJNI.ChildPageThumbnailGenerator_setColorInversionPolicy(this.swigCPtr, this, colorInversionPolicy);
    }

    public void setThumbnailSize(long thumbnailSize) {
        NeboEngineJNI.ChildPageThumbnailGenerator_setThumbnailSize(this.swigCPtr, this, thumbnailSize);
    }

    public String getThumbnailPath(String pageId) {
        return new String(NeboEngineJNI.ChildPageThumbnailGenerator_getThumbnailPath(this.swigCPtr, this, pageId.getBytes()), StandardCharsets.UTF_8);
    }

    /**
     * pageId bytes use the platform default charset; enforceGeneration is forwarded unchanged and
     * the native boolean result is returned.
     */
    public boolean generateThumbnail(String pageId, boolean enforceGeneration) {
        return NeboEngineJNI.ChildPageThumbnailGenerator_generateThumbnail(this.swigCPtr, this, pageId.getBytes(), enforceGeneration);
    }

    public void cleanOldThumbnails() {
        NeboEngineJNI.ChildPageThumbnailGenerator_cleanOldThumbnails(this.swigCPtr, this);
    }

    /**
     * Asks the native side for another reference to the same generator; the result is owned, so it
     * must be closed separately from the source, and a null source is passed as pointer 0.
     */
    public static ChildPageThumbnailGenerator newRef(ChildPageThumbnailGenerator generator) {
        long cPtr = NeboEngineJNI.ChildPageThumbnailGenerator_newRef(getCPtr(generator), generator);
        return cPtr == 0 ? null : new ChildPageThumbnailGenerator(cPtr, true);
    }
}
