/*
 * Wraps a native share-page record behind a Java handle: each instance keeps a native pointer and
 * an ownership flag, and every accessor passes that pointer to a NeboDMSJNI call. Strings go in as
 * byte arrays from getBytes() and come back decoded as UTF-8, while native objects that are
 * returned get fresh Java wrappers. Instances come from the PageKey constructor, the static create
 * factories or derivedRef. delete(), called directly or through finalization, frees the native
 * object when this handle owns it and then sets the pointer to 0.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.PageKey;

import java.nio.charset.StandardCharsets;

public class SharePage {
  /**
   * Native address of the wrapped object; 0 means there is no native object, either because none
   * was supplied or because delete() already ran.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() must free the native object; when false, another owner frees it and this
   * handle only borrows the pointer.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer without allocating anything; passing true here for a pointer that
   * another owner also frees would free it twice.
   */
  public SharePage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to pointer 0, so the native methods below receive a null pointer instead
   * of the Java call throwing.
   */
  public static long getCPtr(SharePage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release when the collector reclaims the wrapper; if delete() already ran, the pointer
   * is 0 and nothing happens.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete() racing with finalize() frees at most once; the pointer is
   * zeroed even for a non-owning handle, so the wrapper stops referring to the native object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SharePage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SharePage(PageKey pageKey) {
    // The native side builds a new object from the key's pointer, and this wrapper owns it; a null
    // pageKey is passed as pointer 0.
    this(NeboDMSJNI.new_SharePage(PageKey.getCPtr(pageKey), pageKey), true);
  }

  public static SharePage createEmptySharePage(String uuid) {
    // A null uuid throws NullPointerException before the native call; a native result of 0 becomes
    // null instead of a wrapper around pointer 0.
    long cPtr = NeboDMSJNI.SharePage_createEmptySharePage(uuid.getBytes());
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  public static SharePage createDeletedSharePage(String uuid) {
    long cPtr = NeboDMSJNI.SharePage_createDeletedSharePage(uuid.getBytes());
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  /**
   * Every String argument must be non-null because each is converted with getBytes(); options
   * alone may be null, which reaches the native call as pointer 0.
   */
  public static SharePage createRemoteSharePage(String uuid, String sharedLink, long localDate, long remoteDate, String pageType, boolean isDeleted, SharePageOptions options, String remoteStatus) {
    long cPtr = NeboDMSJNI.SharePage_createRemoteSharePage(uuid.getBytes(), sharedLink.getBytes(), localDate, remoteDate, pageType.getBytes(), isDeleted, SharePageOptions.getCPtr(options), options, remoteStatus.getBytes());
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  /**
   * Each call returns a new PageKey that owns its own native copy, so callers can delete it
   * independently of this page.
   */
  public PageKey pageKey() {
    // Passing this next to swigCPtr keeps the wrapper reachable during the native call, so
    // finalize() cannot free the pointer mid-call; every accessor here follows the same pattern.
    return new PageKey(NeboDMSJNI.SharePage_pageKey(swigCPtr, this), true);
  }

  public String uuid() {
    return new String(NeboDMSJNI.SharePage_uuid(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String sharedLink() {
    return new String(NeboDMSJNI.SharePage_sharedLink(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setSharedLink(String sharedLink) {
    NeboDMSJNI.SharePage_setSharedLink(swigCPtr, this, sharedLink.getBytes());
  }

  public String title() {
    return new String(NeboDMSJNI.SharePage_title(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setTitle(String title) {
    NeboDMSJNI.SharePage_setTitle(swigCPtr, this, title.getBytes());
  }

  public String remoteStatus() {
    return new String(NeboDMSJNI.SharePage_remoteStatus(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setRemoteStatus(String remoteStatus) {
    NeboDMSJNI.SharePage_setRemoteStatus(swigCPtr, this, remoteStatus.getBytes());
  }

  public long lastModificationDate() {
    return NeboDMSJNI.SharePage_lastModificationDate(swigCPtr, this);
  }

  public void setLastModificationDate(long date) {
    NeboDMSJNI.SharePage_setLastModificationDate(swigCPtr, this, date);
  }

  public long remoteLastModificationDate() {
    return NeboDMSJNI.SharePage_remoteLastModificationDate(swigCPtr, this);
  }

  public void setRemoteLastModificationDate(long date) {
    NeboDMSJNI.SharePage_setRemoteLastModificationDate(swigCPtr, this, date);
  }

  public long metadataModificationDate() {
    return NeboDMSJNI.SharePage_metadataModificationDate(swigCPtr, this);
  }

  public void setMetadataModificationDate(long date) {
    NeboDMSJNI.SharePage_setMetadataModificationDate(swigCPtr, this, date);
  }

  public long remoteMetadataModificationDate() {
    return NeboDMSJNI.SharePage_remoteMetadataModificationDate(swigCPtr, this);
  }

  public void setRemoteMetadataModificationDate(long date) {
    NeboDMSJNI.SharePage_setRemoteMetadataModificationDate(swigCPtr, this, date);
  }

  public long creationDate() {
    return NeboDMSJNI.SharePage_creationDate(swigCPtr, this);
  }

  public void setCreationDate(long date) {
    NeboDMSJNI.SharePage_setCreationDate(swigCPtr, this, date);
  }

  public long remoteUploadedDate() {
    return NeboDMSJNI.SharePage_remoteUploadedDate(swigCPtr, this);
  }

  public void setRemoteUploadedDate(long remoteUploadedDate) {
    NeboDMSJNI.SharePage_setRemoteUploadedDate(swigCPtr, this, remoteUploadedDate);
  }

  public long localUploadedDate() {
    return NeboDMSJNI.SharePage_localUploadedDate(swigCPtr, this);
  }

  public void setLocalUploadedDate(long localUploadedDate) {
    NeboDMSJNI.SharePage_setLocalUploadedDate(swigCPtr, this, localUploadedDate);
  }

  public String signature() {
    return new String(NeboDMSJNI.SharePage_signature(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String remoteSignature() {
    return new String(NeboDMSJNI.SharePage_remoteSignature(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Unlike the other setters, this returns the string the native call hands back, decoded as
   * UTF-8.
   */
  public String setRemoteSignature(String signature) {
    return new String(NeboDMSJNI.SharePage_setRemoteSignature(swigCPtr, this, signature.getBytes()), StandardCharsets.UTF_8);
  }

  public String lastSignature() {
    return new String(NeboDMSJNI.SharePage_lastSignature(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String pageType() {
    return new String(NeboDMSJNI.SharePage_pageType(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setPageType(String pageType) {
    NeboDMSJNI.SharePage_setPageType(swigCPtr, this, pageType.getBytes());
  }

  public boolean isDeleted() {
    return NeboDMSJNI.SharePage_isDeleted(swigCPtr, this);
  }

  public void setIsDeleted(boolean isDeleted) {
    NeboDMSJNI.SharePage_setIsDeleted(swigCPtr, this, isDeleted);
  }

  /**
   * Wraps the returned pointer as an owning SharePageOptions, or returns null when the pointer is
   * 0.
   */
  public SharePageOptions options() {
    long cPtr = NeboDMSJNI.SharePage_options(swigCPtr, this);
    return (cPtr == 0) ? null : new SharePageOptions(cPtr, true);
  }

  public void setOptions(SharePageOptions options) {
    NeboDMSJNI.SharePage_setOptions(swigCPtr, this, SharePageOptions.getCPtr(options), options);
  }

  public float uploadProgress() {
    return NeboDMSJNI.SharePage_uploadProgress(swigCPtr, this);
  }

  public void setUploadProgress(float uploadProgress) {
    NeboDMSJNI.SharePage_setUploadProgress(swigCPtr, this, uploadProgress);
  }

  public float pageFileSize() {
    return NeboDMSJNI.SharePage_pageFileSize(swigCPtr, this);
  }

  public void setPageFileSize(float pageFileSize) {
    NeboDMSJNI.SharePage_setPageFileSize(swigCPtr, this, pageFileSize);
  }

  public boolean isPageUpToDate() {
    return NeboDMSJNI.SharePage_isPageUpToDate(swigCPtr, this);
  }

  public boolean isTemporaryState() {
    return NeboDMSJNI.SharePage_isTemporaryState(swigCPtr, this);
  }

  /**
   * swigToEnum throws IllegalArgumentException if the native state code matches no SharePageState
   * constant.
   */
  public SharePageState state() {
    return SharePageState.swigToEnum(NeboDMSJNI.SharePage_state(swigCPtr, this));
  }

  public void setState(SharePageState state) {
    // A null state throws NullPointerException at swigValue() before anything reaches the native
    // side.
    NeboDMSJNI.SharePage_setState(swigCPtr, this, state.swigValue());
  }

  public void markAsOutdated() {
    NeboDMSJNI.SharePage_markAsOutdated(swigCPtr, this);
  }

  public void resetPageKey(PageKey page) {
    NeboDMSJNI.SharePage_resetPageKey(swigCPtr, this, PageKey.getCPtr(page), page);
  }

  public void mergeWithRemote(SharePage remote) {
    // A null remote becomes pointer 0; the remote wrapper is also passed so it stays reachable
    // through the merge.
    NeboDMSJNI.SharePage_mergeWithRemote(swigCPtr, this, SharePage.getCPtr(remote), remote);
  }

  public boolean canBeMerged() {
    return NeboDMSJNI.SharePage_canBeMerged(swigCPtr, this);
  }

  public boolean updateFromPageInfo(Page page) {
    return NeboDMSJNI.SharePage_updateFromPageInfo(swigCPtr, this, Page.getCPtr(page), page);
  }

  public boolean updateAfterUpload(SharePageResult result) {
    return NeboDMSJNI.SharePage_updateAfterUpload(swigCPtr, this, SharePageResult.getCPtr(result), result);
  }

  public SharePageState pageStateFromPageDates() {
    return SharePageState.swigToEnum(NeboDMSJNI.SharePage_pageStateFromPageDates(swigCPtr, this));
  }

  public boolean isPageInitialized() {
    return NeboDMSJNI.SharePage_isPageInitialized(swigCPtr, this);
  }

  public int compare(SharePage page) {
    return NeboDMSJNI.SharePage_compare__SWIG_0(swigCPtr, this, SharePage.getCPtr(page), page);
  }

  /**
   * This overload takes the key as a raw long rather than as a PageKey wrapper.
   */
  public int compare(long pageKey) {
    return NeboDMSJNI.SharePage_compare__SWIG_1(swigCPtr, this, pageKey);
  }

  /**
   * This overloads equals instead of overriding equals(Object), so hash-based collections and
   * Object.equals still compare these wrappers by identity.
   */
  public boolean equals(SharePage page) {
    return NeboDMSJNI.SharePage_equals__SWIG_0(swigCPtr, this, SharePage.getCPtr(page), page);
  }

  public boolean equals(PageKey pageKey) {
    return NeboDMSJNI.SharePage_equals__SWIG_1(swigCPtr, this, PageKey.getCPtr(pageKey), pageKey);
  }

  /**
   * Builds another owning handle from object's pointer; a native result of 0 becomes null.
   */
  public static SharePage derivedRef(SharePage object) {
    long cPtr = NeboDMSJNI.SharePage_derivedRef(SharePage.getCPtr(object), object);
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

}
