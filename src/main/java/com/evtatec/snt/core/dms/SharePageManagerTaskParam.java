/*
 * Holds the inputs and outcome of a share-page task in a native structure that Java reaches only
 * through the handle swigCPtr. Each setter and getter is one DMSCoreJNI call that writes or reads
 * one native field, so the Java object stores no field values of its own. Object-valued getters
 * build a new wrapper around the returned pointer on each call. Some of those wrappers own the
 * native object and some do not, and ownership decides which wrapper's delete() frees native
 * memory.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;

public class SharePageManagerTaskParam {
  /**
   * Native address of the wrapped structure, where 0 means none or already freed; every accessor
   * passes it straight to native code.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native structure; delete() clears it before freeing so
   * the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  public SharePageManagerTaskParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a setter can forward a null argument as a null native
   * pointer.
   */
  public static long getCPtr(SharePageManagerTaskParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Runs delete() when the garbage collector reclaims the wrapper, so native memory is released
    // even without an explicit call.
    delete();
  }

  /**
   * Synchronized and idempotent: the first call frees native memory only if this wrapper owns it,
   * then zeroes the handle so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SharePageManagerTaskParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSharePageRequest(SharePageRequest value) {
    DMSCoreJNI.SharePageManagerTaskParam_sharePageRequest_set(swigCPtr, this, SharePageRequest.getCPtr(value), value);
  }

  public SharePageRequest getSharePageRequest() {
    long cPtr = DMSCoreJNI.SharePageManagerTaskParam_sharePageRequest_get(swigCPtr, this);
    // A zero pointer becomes null; otherwise the wrapper owns the native object, so its delete()
    // frees it.
    return (cPtr == 0) ? null : new SharePageRequest(cPtr, true);
  }

  public void setSharePage(SharePage value) {
    DMSCoreJNI.SharePageManagerTaskParam_sharePage_set(swigCPtr, this, SharePage.getCPtr(value), value);
  }

  public SharePage getSharePage() {
    long cPtr = DMSCoreJNI.SharePageManagerTaskParam_sharePage_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  public void setResult(SharePageResult value) {
    DMSCoreJNI.SharePageManagerTaskParam_result_set(swigCPtr, this, SharePageResult.getCPtr(value), value);
  }

  public SharePageResult getResult() {
    long cPtr = DMSCoreJNI.SharePageManagerTaskParam_result_get(swigCPtr, this);
    // Unlike the request and page getters, this wrapper is created without ownership, so its
    // delete() only zeroes its own handle.
    return (cPtr == 0) ? null : new SharePageResult(cPtr, false);
  }

  public void setDocumentPath(String value) {
    // getBytes() encodes with the platform default charset, and a null value throws
    // NullPointerException before any native call.
    DMSCoreJNI.SharePageManagerTaskParam_documentPath_set(swigCPtr, this, value.getBytes());
  }

  public String getDocumentPath() {
    // Decodes the native bytes as UTF-8 into a new String on every call.
    return new String(DMSCoreJNI.SharePageManagerTaskParam_documentPath_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setVisibility(SharePageVisibility value) {
    DMSCoreJNI.SharePageManagerTaskParam_visibility_set(swigCPtr, this, value.swigValue());
  }

  public SharePageVisibility getVisibility() {
    return SharePageVisibility.swigToEnum(DMSCoreJNI.SharePageManagerTaskParam_visibility_get(swigCPtr, this));
  }

  public void setUsers(SWIGVectorSharePageUser value) {
    // Native code receives a new vector built from the argument, not the caller's own instance.
    value = new SWIGVectorSharePageUser(value);
    DMSCoreJNI.SharePageManagerTaskParam_users_set(swigCPtr, this, SWIGVectorSharePageUser.getCPtr(value), value);
  }

  public SWIGVectorSharePageUser getUsers() {
    long cPtr = DMSCoreJNI.SharePageManagerTaskParam_users_get(swigCPtr, this);
    // Creates a non-owning wrapper, as getResult and getPageUUIDs do.
    return (cPtr == 0) ? null : new SWIGVectorSharePageUser(cPtr, false);
  }

  public void setUserEmail(String value) {
    DMSCoreJNI.SharePageManagerTaskParam_userEmail_set(swigCPtr, this, value.getBytes());
  }

  public String getUserEmail() {
    return new String(DMSCoreJNI.SharePageManagerTaskParam_userEmail_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setMessage(String value) {
    DMSCoreJNI.SharePageManagerTaskParam_message_set(swigCPtr, this, value.getBytes());
  }

  public String getMessage() {
    return new String(DMSCoreJNI.SharePageManagerTaskParam_message_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setPageUUID(String value) {
    DMSCoreJNI.SharePageManagerTaskParam_pageUUID_set(swigCPtr, this, value.getBytes());
  }

  public String getPageUUID() {
    return new String(DMSCoreJNI.SharePageManagerTaskParam_pageUUID_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setNewPageUUID(String value) {
    DMSCoreJNI.SharePageManagerTaskParam_newPageUUID_set(swigCPtr, this, value.getBytes());
  }

  public String getNewPageUUID() {
    return new String(DMSCoreJNI.SharePageManagerTaskParam_newPageUUID_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setPageUUIDs(SWIGVectorString value) {
    value = new SWIGVectorString(value);
    DMSCoreJNI.SharePageManagerTaskParam_pageUUIDs_set(swigCPtr, this, SWIGVectorString.getCPtr(value), value);
  }

  public SWIGVectorString getPageUUIDs() {
    long cPtr = DMSCoreJNI.SharePageManagerTaskParam_pageUUIDs_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public SharePageManagerTaskParam() {
    // Allocates a new native structure and takes ownership of it, so delete() or finalization
    // frees it.
    this(DMSCoreJNI.new_SharePageManagerTaskParam(), true);
  }

}
