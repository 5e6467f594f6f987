/*
 * Wraps a share-page record that lives on the native side and is reached through a long handle
 * passed to DMSCoreJNI. Every instance accessor forwards the handle plus this wrapper to a native
 * call. Strings go out as getBytes() arrays and text results come back decoded as UTF-8, while
 * dates, flags and sizes pass as primitives. Static factories, options(), fromJSON and derivedRef
 * wrap a returned handle as a new owned wrapper, or return null when the handle is 0. The native
 * object is freed at most once, through delete() or finalization, after which calls pass a 0
 * handle.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.atk.core.Json;

import java.nio.charset.StandardCharsets;

public class SharePage {
  /**
   * Native handle; 0 means no object, either because the wrapper was built with 0 or because
   * delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper is responsible for freeing the native object; wrappers built with
   * false never trigger the native delete.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle without any native call; pass cMemoryOwn true only when no other
   * wrapper will also free the same handle.
   */
  public SharePage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers hand a possibly null wrapper to native calls: null becomes handle 0 instead of
   * throwing NullPointerException.
   */
  public static long getCPtr(SharePage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees wrappers that were never deleted explicitly; after an explicit delete() the handle is 0,
   * so this call does nothing.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete racing with finalization cannot free twice. The ownership
   * flag is cleared before the native free, and the handle is zeroed whether or not this wrapper
   * owned it, so a second call finds 0 and returns.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SharePage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a new native page for the given owner and takes ownership of it; a null owner throws
   * NullPointerException from getBytes().
   */
  public SharePage(String owner) {
    this(DMSCoreJNI.new_SharePage(owner.getBytes()), true);
  }

  /**
   * Like the other factories, returns null when the native side answers with handle 0; a non-null
   * result is owned and freed by delete().
   */
  public static SharePage createEmptySharePage(String UUID) {	long cPtr = DMSCoreJNI.SharePage_createEmptySharePage(UUID.getBytes());
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  public static SharePage createDeletedSharePage(String UUID) {	long cPtr = DMSCoreJNI.SharePage_createDeletedSharePage(UUID.getBytes());
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  /**
   * The options wrapper goes both as its handle and as the object itself, and a null options
   * passes handle 0. Any null String argument throws NullPointerException before the native call.
   */
  public static SharePage createRemoteSharePage(String UUID, String link, long date, String signature, boolean isOwner, SharePageOptions options, String type) {	long cPtr = DMSCoreJNI.SharePage_createRemoteSharePage(UUID.getBytes(), link.getBytes(), date, signature.getBytes(), isOwner, SharePageOptions.getCPtr(options), options, type.getBytes());
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  public String UUID() {

    // Native text comes back as bytes and is decoded here as UTF-8, as in every String getter of
    // this class.
    return new String(DMSCoreJNI.SharePage_UUID(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setUUID(String value) {	DMSCoreJNI.SharePage_setUUID(swigCPtr, this, value.getBytes()); 
  }

  public String sharedLink() {

    return new String(DMSCoreJNI.SharePage_sharedLink(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setSharedLink(String link) {	DMSCoreJNI.SharePage_setSharedLink(swigCPtr, this, link.getBytes()); 
  }

  public String title() {

    return new String(DMSCoreJNI.SharePage_title(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setTitle(String title) {	DMSCoreJNI.SharePage_setTitle(swigCPtr, this, title.getBytes()); 
  }

  public String pageId() {

    return new String(DMSCoreJNI.SharePage_pageId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setPageId(String value) {	DMSCoreJNI.SharePage_setPageId(swigCPtr, this, value.getBytes()); 
  }

  public String remoteStatus() {

    return new String(DMSCoreJNI.SharePage_remoteStatus(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setRemoteStatus(String status) {	DMSCoreJNI.SharePage_setRemoteStatus(swigCPtr, this, status.getBytes()); 
  }

  public long lastModificationDate() {	return DMSCoreJNI.SharePage_lastModificationDate(swigCPtr, this);
  }

  public void setLastModificationDate(long date) {
    DMSCoreJNI.SharePage_setLastModificationDate(swigCPtr, this, date);
  }

  public long remoteLastModificationDate() {	return DMSCoreJNI.SharePage_remoteLastModificationDate(swigCPtr, this);
  }

  public void setRemoteLastModificationDate(long date) {
    DMSCoreJNI.SharePage_setRemoteLastModificationDate(swigCPtr, this, date);
  }

  public long creationDate() {
    return DMSCoreJNI.SharePage_creationDate(swigCPtr, this);
  }

  public void setCreationDate(long date) {
    DMSCoreJNI.SharePage_setCreationDate(swigCPtr, this, date);
  }

  public long remoteUploadedDate() {
    return DMSCoreJNI.SharePage_remoteUploadedDate(swigCPtr, this);
  }

  public void setRemoteUploadedDate(long date) {
    DMSCoreJNI.SharePage_setRemoteUploadedDate(swigCPtr, this, date);
  }

  public long localUploadedDate() {
    return DMSCoreJNI.SharePage_localUploadedDate(swigCPtr, this);
  }

  public void setLocalUploadedDate(long date) {
    DMSCoreJNI.SharePage_setLocalUploadedDate(swigCPtr, this, date);
  }

  public String signature() {
    return new String(DMSCoreJNI.SharePage_signature(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String remoteSignature() {
    return new String(DMSCoreJNI.SharePage_remoteSignature(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Unlike the other setters, this one returns the native call's result, decoded as UTF-8 text.
   */
  public String setRemoteSignature(String signature) {
    return new String(DMSCoreJNI.SharePage_setRemoteSignature(swigCPtr, this, signature.getBytes()), StandardCharsets.UTF_8);
  }

  public String lastSignature() {
    return new String(DMSCoreJNI.SharePage_lastSignature(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String pageType() {
    return new String(DMSCoreJNI.SharePage_pageType(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setPageType(String type) {
    DMSCoreJNI.SharePage_setPageType(swigCPtr, this, type.getBytes());
  }

  public boolean isDeleted() {
    return DMSCoreJNI.SharePage_isDeleted(swigCPtr, this);
  }

  public void setIsDeleted(boolean deleted) {
    DMSCoreJNI.SharePage_setIsDeleted(swigCPtr, this, deleted);
  }

  /**
   * Each call wraps the returned handle in a new SharePageOptions that claims ownership, or yields
   * null for handle 0.
   */
  public SharePageOptions options() {	long cPtr = DMSCoreJNI.SharePage_options(swigCPtr, this);
    return (cPtr == 0) ? null : new SharePageOptions(cPtr, true);
  }

  public void setOptions(SharePageOptions options) {
    DMSCoreJNI.SharePage_setOptions(swigCPtr, this, SharePageOptions.getCPtr(options), options);
  }

  public float uploadProgress() {
    return DMSCoreJNI.SharePage_uploadProgress(swigCPtr, this);
  }

  public void setUploadProgress(float progress) {
    DMSCoreJNI.SharePage_setUploadProgress(swigCPtr, this, progress);
  }

  public float pageFileSize() {
    return DMSCoreJNI.SharePage_pageFileSize(swigCPtr, this);
  }

  public void setPageFileSize(float size) {
    DMSCoreJNI.SharePage_setPageFileSize(swigCPtr, this, size);
  }

  public boolean isPageUpToDate() {
    return DMSCoreJNI.SharePage_isPageUpToDate(swigCPtr, this);
  }

  public boolean isTemporaryState() {
    return DMSCoreJNI.SharePage_isTemporaryState(swigCPtr, this);
  }

  /**
   * The native state arrives as an int and is mapped to its constant by SharePageState.swigToEnum.
   */
  public SharePageState state() {	return SharePageState.swigToEnum(DMSCoreJNI.SharePage_state(swigCPtr, this));
  }

  /**
   * Sends the constant's swigValue to native; a null state throws NullPointerException.
   */
  public void setState(SharePageState state) {	DMSCoreJNI.SharePage_setState(swigCPtr, this, state.swigValue()); 
  }

  public void markAsOutdated() {	DMSCoreJNI.SharePage_markAsOutdated(swigCPtr, this); 
  }

  public void resetUUID(String uuid) {	DMSCoreJNI.SharePage_resetUUID(swigCPtr, this, uuid.getBytes()); 
  }

  /**
   * A null remote is sent as handle 0; the remote wrapper itself goes along with its handle.
   */
  public void mergeWithRemote(SharePage remote) {	DMSCoreJNI.SharePage_mergeWithRemote(swigCPtr, this, SharePage.getCPtr(remote), remote); 
  }

  public boolean canBeMerged() {	return DMSCoreJNI.SharePage_canBeMerged(swigCPtr, this);
  }

  /**
   * The two overloads reach separate native entry points; only the PageInfo handle is passed, 0
   * for a null page.
   */
  public boolean updateFromPageInfo(SWIGTYPE_p_snt__PageInfo page, String signature) {	return DMSCoreJNI.SharePage_updateFromPageInfo__SWIG_0(swigCPtr, this, SWIGTYPE_p_snt__PageInfo.getCPtr(page), signature.getBytes());
  }

  public boolean updateFromPageInfo(SWIGTYPE_p_snt__PageInfo page) {	return DMSCoreJNI.SharePage_updateFromPageInfo__SWIG_1(swigCPtr, this, SWIGTYPE_p_snt__PageInfo.getCPtr(page));
  }

  public boolean updateAfterUpload(SharePageResult result) {	return DMSCoreJNI.SharePage_updateAfterUpload(swigCPtr, this, SharePageResult.getCPtr(result), result);
  }

  public SharePageState pageStateFromPageDates() {	return SharePageState.swigToEnum(DMSCoreJNI.SharePage_pageStateFromPageDates(swigCPtr, this));
  }

  public boolean isPageInitialized() {
    return DMSCoreJNI.SharePage_isPageInitialized(swigCPtr, this);
  }

  /**
   * The result is the int returned by the native compare; the second overload takes a raw handle,
   * such as one from getCPtr, instead of a wrapper.
   */
  public int compare(SharePage page) {
    return DMSCoreJNI.SharePage_compare__SWIG_0(swigCPtr, this, SharePage.getCPtr(page), page);
  }

  public int compare(long l_page) {
    return DMSCoreJNI.SharePage_compare__SWIG_1(swigCPtr, this, l_page);
  }

  /**
   * These overloads take SharePage or String parameters, so they do not override
   * Object.equals(Object); collections that call equals(Object) still compare by identity.
   */
  public boolean equals(SharePage sharePage) {
    return DMSCoreJNI.SharePage_equals__SWIG_0(swigCPtr, this, SharePage.getCPtr(sharePage), sharePage);
  }

  public boolean equals(String UUID) {
    return DMSCoreJNI.SharePage_equals__SWIG_1(swigCPtr, this, UUID.getBytes());
  }

  /**
   * Static, so a null page may be given and goes as handle 0; the resulting Json wrapper is built
   * with ownership set to true.
   */
  public static Json toJSON(SharePage sharePage) {	return new Json(DMSCoreJNI.SharePage_toJSON(SharePage.getCPtr(sharePage), sharePage), true);
  }

  public static SharePage fromJSON(Json json) {	long cPtr = DMSCoreJNI.SharePage_fromJSON(Json.getCPtr(json), json);
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  /**
   * Returns a new owned wrapper for the handle the native side hands back, or null for 0.
   */
  public static SharePage derivedRef(SharePage sharePage) {	long cPtr = DMSCoreJNI.SharePage_derivedRef(SharePage.getCPtr(sharePage), sharePage);
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

}
