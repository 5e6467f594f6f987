/*
 * Wraps a native thumbnailer and records whether this wrapper frees it. Listener registration, the
 * image requester, failure notification, stop and restart each forward directly to a JNI call with
 * the pointer. newRef asks native code for a new reference built from an existing wrapper's
 * pointer, and wraps the result as a separate owning object.
 */
package com.evtatec.snt.core;

public class Thumbnailer {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Thumbnailer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Thumbnailer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_Thumbnailer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Thumbnailer() {
    this(NeboEngineJNI.new_Thumbnailer(), true);
  }

  public void addThumbnailNotificationListener(IThumbnailerNotificationListener listener) {
    NeboEngineJNI.Thumbnailer_addThumbnailNotificationListener(swigCPtr, this, listener);
  }

  public void removeThumbnailNotificationListener(IThumbnailerNotificationListener listener) {
    NeboEngineJNI.Thumbnailer_removeThumbnailNotificationListener(swigCPtr, this, listener);
  }

  public void setThumbnailImageResquester(IThumbnailerImageRequester thumbnailImageRequester) {
    NeboEngineJNI.Thumbnailer_setThumbnailImageResquester(swigCPtr, this, thumbnailImageRequester);
  }

  public void notifyDrawThumbnailFailed(PageKey pageKey, String configurationKey) {
    // Passes both the page key's native pointer and the Java object. A null pageKey is sent as
    // pointer 0, while a null configurationKey throws at getBytes().
    NeboEngineJNI.Thumbnailer_notifyDrawThumbnailFailed(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey, configurationKey.getBytes());
  }

  public void stop() {
    NeboEngineJNI.Thumbnailer_stop(swigCPtr, this);
  }

  public void restart() {
    NeboEngineJNI.Thumbnailer_restart(swigCPtr, this);
  }

  public static Thumbnailer newRef(Thumbnailer ptr) {
    // A null ptr is sent as pointer 0. A zero result yields null; any other result yields a
    // wrapper that owns the returned pointer and frees it in delete().
    long cPtr = NeboEngineJNI.Thumbnailer_newRef(getCPtr(ptr), ptr);
    return (cPtr == 0) ? null : new Thumbnailer(cPtr, true);
  }

}
