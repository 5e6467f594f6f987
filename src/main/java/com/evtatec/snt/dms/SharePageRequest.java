/*
 * Wraps a share request built from either a PageKey or a NotebookKey; each constructor calls its
 * own NeboDMSJNI factory and owns the result. The accessors read back the keys and a uuid string.
 * Each key accessor returns a new owning wrapper on every call, so two calls give two distinct
 * Java objects.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;

import java.nio.charset.StandardCharsets;

public class SharePageRequest {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  public SharePageRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharePageRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the object only when owned; the handle is zeroed either way, so later calls pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SharePageRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharePageRequest(PageKey pageKey) {
    this(NeboDMSJNI.new_SharePageRequest__SWIG_0(PageKey.getCPtr(pageKey), pageKey), true);
  }

  public SharePageRequest(NotebookKey notebookKey) {
    this(NeboDMSJNI.new_SharePageRequest__SWIG_1(NotebookKey.getCPtr(notebookKey), notebookKey), true);
  }

  public PageKey pageKey() {
    return new PageKey(NeboDMSJNI.SharePageRequest_pageKey(swigCPtr, this), true);
  }

  public NotebookKey notebookKey() {
    return new NotebookKey(NeboDMSJNI.SharePageRequest_notebookKey(swigCPtr, this), true);
  }

  public String uuid() {
    // The returned bytes are decoded as UTF-8.
    return new String(NeboDMSJNI.SharePageRequest_uuid(swigCPtr, this), StandardCharsets.UTF_8);
  }

}
