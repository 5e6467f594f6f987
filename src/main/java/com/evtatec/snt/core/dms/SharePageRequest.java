/*
 * Wraps a native share request built from a notebook key, a page key, a page key with a page UUID,
 * or a file path. Each constructor calls the native overload that matches its argument types and
 * owns the result. The accessors read back the keys as new owning wrappers and the UUID as a UTF-8
 * String.
 */
package com.evtatec.snt.core.dms;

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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SharePageRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharePageRequest(NotebookKey key) {
    this(DMSCoreJNI.new_SharePageRequest__SWIG_0(NotebookKey.getCPtr(key), key), true);
  }

  public SharePageRequest(PageKey key) {
    this(DMSCoreJNI.new_SharePageRequest__SWIG_1(PageKey.getCPtr(key), key), true);
  }

  public SharePageRequest(PageKey key, String pageUUID) {
    this(DMSCoreJNI.new_SharePageRequest__SWIG_2(PageKey.getCPtr(key), key, pageUUID.getBytes()), true);
  }

  public SharePageRequest(String filePath) {
    this(DMSCoreJNI.new_SharePageRequest__SWIG_3(filePath.getBytes()), true);
  }

  public NotebookKey notebookKey() {
    // Each call returns a separate owning wrapper, so each one is released by its own delete() or
    // by finalization.
    return new NotebookKey(DMSCoreJNI.SharePageRequest_notebookKey(swigCPtr, this), true);
  }

  public PageKey pageKey() {
    return new PageKey(DMSCoreJNI.SharePageRequest_pageKey(swigCPtr, this), true);
  }

  public String UUID() {
    return new String(DMSCoreJNI.SharePageRequest_UUID(swigCPtr, this), StandardCharsets.UTF_8);
  }

}
