/*
 * Wraps a native listener held as a long pointer and forwards thumbnail creation results to it
 * through NeboEngineJNI. delete, also called by finalize, frees the native object only when this
 * wrapper owns it, then sets the pointer to 0 so repeated calls do nothing.
 */
package com.evtatec.snt.core;

public class ThumbnailerNotificationListenerPrivate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ThumbnailerNotificationListenerPrivate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ThumbnailerNotificationListenerPrivate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ThumbnailerNotificationListenerPrivate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void thumbnailCreated(String documentId, String blockId, boolean success) {
    // Both ids are turned into bytes with the platform default charset. A null id throws
    // NullPointerException before the native call is made.
    NeboEngineJNI.ThumbnailerNotificationListenerPrivate_thumbnailCreated(swigCPtr, this, documentId.getBytes(), blockId.getBytes(), success);
  }

}
