/*
 * Wraps a native page and reads or writes its key, type, metadata strings, dates and flags, each
 * through a DMSCoreJNI call on the held pointer. Strings go out as getBytes output and come back
 * decoded as UTF-8, and enums cross as integers through swigValue and swigToEnum. An owned page is
 * freed once by delete, close or finalize. The static helpers map between page types and
 * content-type strings without needing a page. derivedRef rewraps a native page as a FilePage or
 * CloudPage by its cloud type.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.PageKey;

import java.nio.charset.StandardCharsets;

public class Page implements AutoCloseable {
  /**
   * Native page address; it is 0 after delete.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public Page(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Page obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before freeing, so close, delete and finalize together free the native page at
        // most once.
        swigCMemOwn = false;
        DMSCoreJNI.delete_Page(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Forwards to delete, so try-with-resources frees an owned page, and a close after delete does
   * nothing.
   */
  public void close() {
    delete();
  }
  
  public PageKey key() {
    // The key is wrapped with ownership set, so the returned PageKey frees its native key itself,
    // apart from this page.
    return new PageKey(DMSCoreJNI.Page_key(swigCPtr, this), true);
  }
  
  public PageType type() {
    return PageType.swigToEnum(DMSCoreJNI.Page_type(swigCPtr, this));
  }
  
  public void updateFromPageInfo(SWIGTYPE_p_snt__PageInfo pageInfo) {
    DMSCoreJNI.Page_updateFromPageInfo(swigCPtr, this, SWIGTYPE_p_snt__PageInfo.getCPtr(pageInfo));
  }
  
  public String applicationVersion() {
    return new String(DMSCoreJNI.Page_applicationVersion(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setApplicationVersion(String applicationVersion) {
    // A null version throws NullPointerException from getBytes before reaching native code, as do
    // the other string setters.
    DMSCoreJNI.Page_setApplicationVersion(swigCPtr, this, applicationVersion.getBytes());
  }
  
  public String osName() {
    return new String(DMSCoreJNI.Page_osName(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setOSName(String osName) {
    DMSCoreJNI.Page_setOSName(swigCPtr, this, osName.getBytes());
  }
  
  public String uuid() {
    return new String(DMSCoreJNI.Page_uuid(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setUUID(String uuid) {
    DMSCoreJNI.Page_setUUID(swigCPtr, this, uuid.getBytes());
  }
  
  public long lastModificationDate() {
    return DMSCoreJNI.Page_lastModificationDate(swigCPtr, this);
  }
  
  public void setLastModificationDate(long lastUpdateDate) {
    DMSCoreJNI.Page_setLastModificationDate(swigCPtr, this, lastUpdateDate);
  }
  
  public long thumbnailGenerationDate() {
    return DMSCoreJNI.Page_thumbnailGenerationDate(swigCPtr, this);
  }
  
  public void setThumbnailGenerationDate(long thumbnailGenerationDate) {
    DMSCoreJNI.Page_setThumbnailGenerationDate(swigCPtr, this, thumbnailGenerationDate);
  }
  
  public long creationDate() {
    return DMSCoreJNI.Page_creationDate(swigCPtr, this);
  }
  
  public void setCreationDate(long creationDate) {
    DMSCoreJNI.Page_setCreationDate(swigCPtr, this, creationDate);
  }
  
  public boolean isCorrupted() {
    return DMSCoreJNI.Page_isCorrupted(swigCPtr, this);
  }
  
  public void setIsCorrupted(boolean corrupted) {
    DMSCoreJNI.Page_setIsCorrupted(swigCPtr, this, corrupted);
  }
  
  public boolean isSample() {
    return DMSCoreJNI.Page_isSample(swigCPtr, this);
  }
  
  public boolean isLegacy() {
    return DMSCoreJNI.Page_isLegacy(swigCPtr, this);
  }
  
  public boolean isForbidden() {
    return DMSCoreJNI.Page_isForbidden(swigCPtr, this);
  }
  
  public void setIsForbidden(boolean forbidden) {
    DMSCoreJNI.Page_setIsForbidden(swigCPtr, this, forbidden);
  }
  
  public PageHasContent hasContent() {
    return PageHasContent.swigToEnum(DMSCoreJNI.Page_hasContent(swigCPtr, this));
  }
  
  public void setHasContent(PageHasContent hasContent) {
    DMSCoreJNI.Page_setHasContent(swigCPtr, this, hasContent.swigValue());
  }
  
  public String title() {
    return new String(DMSCoreJNI.Page_title(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void setTitle(String title) {
    DMSCoreJNI.Page_setTitle(swigCPtr, this, title.getBytes());
  }
  
  public int childPageCount() {
    return DMSCoreJNI.Page_childPageCount(swigCPtr, this);
  }
  
  public String getBackgroundPattern() {
    return new String(DMSCoreJNI.Page_getBackgroundPattern(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public boolean isLoaded() {
    return DMSCoreJNI.Page_isLoaded(swigCPtr, this);
  }
  
  public void setIsLoaded(boolean isLoaded) {
    DMSCoreJNI.Page_setIsLoaded(swigCPtr, this, isLoaded);
  }
  
  public boolean move(PageKey to) {
    return DMSCoreJNI.Page_move(swigCPtr, this, PageKey.getCPtr(to), to);
  }
  
  public PageCloudType pageCloudType() {
    return PageCloudType.swigToEnum(DMSCoreJNI.Page_pageCloudType(swigCPtr, this));
  }
  
  public boolean equals(Page other) {
    // Takes a Page, not an Object; a null other page is sent as pointer 0 through getCPtr.
    return DMSCoreJNI.Page_equals(swigCPtr, this, Page.getCPtr(other), other);
  }
  
  public static PageType fromContentType(String contentType) {
    // Static: needs no page. A null content type throws NullPointerException before the native
    // lookup.
    return PageType.swigToEnum(DMSCoreJNI.Page_fromContentType(contentType.getBytes()));
  }
  
  public static String contentType(PageType type) {
    return new String(DMSCoreJNI.Page_contentType(type.swigValue()), StandardCharsets.UTF_8);
  }
  
  public int hashCode() {
    // The hash is computed natively from the page behind the pointer, not from this wrapper's
    // identity.
    return DMSCoreJNI.Page_hashCode(swigCPtr, this);
  }
  
  public boolean nativeEquals(Page rhs) {
    return DMSCoreJNI.Page_nativeEquals(swigCPtr, this, Page.getCPtr(rhs), rhs);
  }
  
  public String toString() {
    return new String(DMSCoreJNI.Page_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public int getBackgroundColor() {
    return DMSCoreJNI.Page_getBackgroundColor(swigCPtr, this);
  }
  
  public static Page derivedRef(Page page) {
    long cPtr = DMSCoreJNI.Page_derivedRef(Page.getCPtr(page), page);
    // A zero pointer from native code yields null rather than an empty wrapper.
    if (cPtr == 0)
      return null;
    // Wrap the native pointer to read its concrete cloud type
    PageCloudType cloudType = new Page(cPtr, false).pageCloudType();
    // Every wrapper here is built without ownership, so neither the probe nor the result frees the
    // native page; freeing stays with whoever owns it.
    return cloudType == PageCloudType.FILE ? new FilePage(cPtr, false) :
           cloudType == PageCloudType.CLOUD ? new CloudPage(cPtr, false) :
           null;
  }
  
}
