/*
 * Holds the parameters of one share-page manager task as a native structure behind a Java handle.
 * Each field is exposed as a set/get pair that forwards to NeboDMSJNI: strings are passed as byte
 * arrays and read back as UTF-8, enums as their swigValue codes, and objects and vectors as
 * pointers. Getters for results, users, keys and the new page key return non-owning wrappers, or
 * null when the native pointer is 0. The no-argument constructor allocates the native structure
 * and owns it, and delete() or finalization frees it.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.SWIGVectorNotebookKey;
import com.evtatec.snt.core.SWIGVectorPageKey;

import java.nio.charset.StandardCharsets;

public class SharePageManagerTaskParam {
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native structure.
   */
  protected transient boolean swigCMemOwn;

  public SharePageManagerTaskParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharePageManagerTaskParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only an owned structure and zeroes the pointer, so a repeated delete() or a later
   * finalize() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SharePageManagerTaskParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSharePageRequest(SharePageRequest val) {
    // A null request is passed as pointer 0; the wrapper is also passed so it stays reachable
    // during the call.
    NeboDMSJNI.SharePageManagerTaskParam_sharePageRequest_set(swigCPtr, this, SharePageRequest.getCPtr(val), val);
  }

  public SharePageRequest getSharePageRequest() {
    long cPtr = NeboDMSJNI.SharePageManagerTaskParam_sharePageRequest_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SharePageRequest(cPtr, true);
  }

  public void setResult(SharePageResult val) {
    NeboDMSJNI.SharePageManagerTaskParam_result_set(swigCPtr, this, SharePageResult.getCPtr(val), val);
  }

  public SharePageResult getResult() {
    long cPtr = NeboDMSJNI.SharePageManagerTaskParam_result_get(swigCPtr, this);
    // The wrapper is created with ownership false, so deleting it never frees the native result.
    return (cPtr == 0) ? null : new SharePageResult(cPtr, false);
  }

  public void setDocumentPath(String val) {
    // A null val throws NullPointerException at getBytes(); the same holds for every String setter
    // here.
    NeboDMSJNI.SharePageManagerTaskParam_documentPath_set(swigCPtr, this, val.getBytes());
  }

  public String getDocumentPath() {
    return new String(NeboDMSJNI.SharePageManagerTaskParam_documentPath_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setVisibility(SharePageVisibility val) {
    NeboDMSJNI.SharePageManagerTaskParam_visibility_set(swigCPtr, this, val.swigValue());
  }

  public SharePageVisibility getVisibility() {
    // An unknown native code makes swigToEnum throw IllegalArgumentException.
    return SharePageVisibility.swigToEnum(NeboDMSJNI.SharePageManagerTaskParam_visibility_get(swigCPtr, this));
  }

  public void setUsers(SWIGVectorSharePageUser val) {
    // A new vector is built from val and its pointer is what gets stored; the notebook-key and
    // page-key setters below do the same.
    SWIGVectorSharePageUser val_vector = new SWIGVectorSharePageUser(val);
    NeboDMSJNI.SharePageManagerTaskParam_users_set(swigCPtr, this, SWIGVectorSharePageUser.getCPtr(val_vector), val_vector);
  }

  public SWIGVectorSharePageUser getUsers() {
    long cPtr = NeboDMSJNI.SharePageManagerTaskParam_users_get(swigCPtr, this);
    // Non-owning wrapper around the stored vector, or null when the native pointer is 0.
    return (cPtr == 0) ? null : new SWIGVectorSharePageUser(cPtr, false);
  }

  public void setUserEmail(String val) {
    NeboDMSJNI.SharePageManagerTaskParam_userEmail_set(swigCPtr, this, val.getBytes());
  }

  public String getUserEmail() {
    return new String(NeboDMSJNI.SharePageManagerTaskParam_userEmail_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setMessage(String val) {
    NeboDMSJNI.SharePageManagerTaskParam_message_set(swigCPtr, this, val.getBytes());
  }

  public String getMessage() {
    return new String(NeboDMSJNI.SharePageManagerTaskParam_message_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setNotebookKeys(SWIGVectorNotebookKey val) {
    SWIGVectorNotebookKey val_vector = new SWIGVectorNotebookKey(val);
    NeboDMSJNI.SharePageManagerTaskParam_notebookKeys_set(swigCPtr, this, SWIGVectorNotebookKey.getCPtr(val_vector), val_vector);
  }

  public SWIGVectorNotebookKey getNotebookKeys() {
    long cPtr = NeboDMSJNI.SharePageManagerTaskParam_notebookKeys_get(swigCPtr, this);
    // Non-owning, like the users getter; null when the pointer is 0.
    return (cPtr == 0) ? null : new SWIGVectorNotebookKey(cPtr, false);
  }

  public void setPageKeys(SWIGVectorPageKey val) {
    SWIGVectorPageKey val_vector = new SWIGVectorPageKey(val);
    NeboDMSJNI.SharePageManagerTaskParam_pageKeys_set(swigCPtr, this, SWIGVectorPageKey.getCPtr(val_vector), val_vector);
  }

  public SWIGVectorPageKey getPageKeys() {
    long cPtr = NeboDMSJNI.SharePageManagerTaskParam_pageKeys_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGVectorPageKey(cPtr, false);
  }

  public void setNewPageKey(PageKey val) {
    NeboDMSJNI.SharePageManagerTaskParam_newPageKey_set(swigCPtr, this, PageKey.getCPtr(val), val);
  }

  public PageKey getNewPageKey() {
    long cPtr = NeboDMSJNI.SharePageManagerTaskParam_newPageKey_get(swigCPtr, this);
    // Non-owning PageKey wrapper, so deleting it leaves the native key alone.
    return (cPtr == 0) ? null : new PageKey(cPtr, false);
  }

  public SharePageManagerTaskParam() {
    // Allocates an empty native parameter structure that this wrapper owns.
    this(NeboDMSJNI.new_SharePageManagerTaskParam(), true);
  }

}
