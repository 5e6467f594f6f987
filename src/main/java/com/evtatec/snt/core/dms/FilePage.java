/*
 * Wraps a native page object behind a long handle, exposing its identity, dates, flags, title and
 * cloud type, plus native loading through a DocumentController. A wrapper is built either from an
 * existing handle or from a PageKey or page-info address, and the latter two create a native
 * object this wrapper owns. Getters decode native bytes as UTF-8, setters send platform-charset
 * bytes, and enum values cross as integers. Delete must run, directly or through finalize, to free
 * owned memory.
 */
package com.evtatec.snt.core.dms;

import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.PageKey;

import java.nio.charset.StandardCharsets;

public class FilePage extends Page {
  private transient long cPtr;
  private transient boolean memOwn;

  public FilePage(long cPtr, boolean memoryOwn) {
    // Page receives its own handle from FilePage_SWIGSmartPtrUpcast and always owns it, regardless
    // of memoryOwn.
    super(DMSCoreJNI.FilePage_SWIGSmartPtrUpcast(cPtr), true);
    memOwn = memoryOwn;
    this.cPtr = cPtr;
  }

  public static long getCPtr(FilePage obj) {
    // Returns 0 for a null wrapper so native code receives a zero address.
    return obj == null ? 0 : obj.cPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls free nothing: cPtr is zeroed after the first call and memOwn is cleared before
   * freeing, yet every call still reaches Page.delete.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        DMSCoreJNI.delete_FilePage(cPtr);
      }
      cPtr = 0;
    }
    super.delete();
  }

  public FilePage(PageKey key) {
    // Creates a new native page from the key's address and takes ownership, so delete will free
    // it.
    this(DMSCoreJNI.new_FilePage__SWIG_0(PageKey.getCPtr(key), key), true);
  }

  public FilePage(SWIGTYPE_p_snt__PageInfo pageInfo) {
    // Builds a new native page from the raw page-info address, again owned by this wrapper.
    this(DMSCoreJNI.new_FilePage__SWIG_1(SWIGTYPE_p_snt__PageInfo.getCPtr(pageInfo)), true);
  }

  public void updateFromPageInfo(SWIGTYPE_p_snt__PageInfo pageInfo) {
    DMSCoreJNI.FilePage_updateFromPageInfo(cPtr, this, SWIGTYPE_p_snt__PageInfo.getCPtr(pageInfo));
  }

  public String applicationVersion() {
    return new String(DMSCoreJNI.FilePage_applicationVersion(cPtr, this), StandardCharsets.UTF_8);
  }

  public void setApplicationVersion(String newVersion) {
    // getBytes() uses the platform default charset, and a null argument throws
    // NullPointerException; the same holds for every string setter here.
    DMSCoreJNI.FilePage_setApplicationVersion(cPtr, this, newVersion.getBytes());
  }

  public String osName() {
    return new String(DMSCoreJNI.FilePage_osName(cPtr, this), StandardCharsets.UTF_8);
  }

  public void setOSName(String newName) {
    DMSCoreJNI.FilePage_setOSName(cPtr, this, newName.getBytes());
  }

  public String uuid() {
    return new String(DMSCoreJNI.FilePage_uuid(cPtr, this), StandardCharsets.UTF_8);
  }

  public void setUUID(String newUUID) {
    DMSCoreJNI.FilePage_setUUID(cPtr, this, newUUID.getBytes());
  }

  public long lastModificationDate() {
    return DMSCoreJNI.FilePage_lastModificationDate(cPtr, this);
  }

  public void setLastModificationDate(long newLastModificationDate) {
    DMSCoreJNI.FilePage_setLastModificationDate(cPtr, this, newLastModificationDate);
  }

  public long thumbnailGenerationDate() {
    return DMSCoreJNI.FilePage_thumbnailGenerationDate(cPtr, this);
  }

  public void setThumbnailGenerationDate(long newThumbnailGenerationDate) {
    DMSCoreJNI.FilePage_setThumbnailGenerationDate(cPtr, this, newThumbnailGenerationDate);
  }

  public long creationDate() {
    return DMSCoreJNI.FilePage_creationDate(cPtr, this);
  }

  public void setCreationDate(long newCreationDate) {
    DMSCoreJNI.FilePage_setCreationDate(cPtr, this, newCreationDate);
  }

  public boolean isSample() {
    return DMSCoreJNI.FilePage_isSample(cPtr, this);
  }

  public boolean isLegacy() {
    return DMSCoreJNI.FilePage_isLegacy(cPtr, this);
  }

  public boolean isCorrupted() {
    return DMSCoreJNI.FilePage_isCorrupted(cPtr, this);
  }

  public void setIsCorrupted(boolean newFlag) {
    DMSCoreJNI.FilePage_setIsCorrupted(cPtr, this, newFlag);
  }

  public boolean isForbidden() {
    return DMSCoreJNI.FilePage_isForbidden(cPtr, this);
  }

  public void setIsForbidden(boolean newFlag) {
    DMSCoreJNI.FilePage_setIsForbidden(cPtr, this, newFlag);
  }

  public PageHasContent hasContent() {
    return PageHasContent.swigToEnum(DMSCoreJNI.FilePage_hasContent(cPtr, this));
  }

  public void setHasContent(PageHasContent newValue) {
    // Sends the constant's integer code; a null newValue throws NullPointerException before the
    // native call.
    DMSCoreJNI.FilePage_setHasContent(cPtr, this, newValue.swigValue());
  }

  public String title() {
    return new String(DMSCoreJNI.FilePage_title(cPtr, this), StandardCharsets.UTF_8);
  }

  public void setTitle(String newTitle) {
    DMSCoreJNI.FilePage_setTitle(cPtr, this, newTitle.getBytes());
  }

  public int childPageCount() {
    return DMSCoreJNI.FilePage_childPageCount(cPtr, this);
  }

  public String getBackgroundPattern() {
    return new String(DMSCoreJNI.FilePage_getBackgroundPattern(cPtr, this), StandardCharsets.UTF_8);
  }

  public boolean isLoaded() {
    return DMSCoreJNI.FilePage_isLoaded(cPtr, this);
  }

  public void setIsLoaded(boolean loaded) {
    DMSCoreJNI.FilePage_setIsLoaded(cPtr, this, loaded);
  }

  public boolean loadPage(DocumentController controller) {
    // Delegates loading to native code with the controller's address and wrapper and returns its
    // boolean result unchanged.
    return DMSCoreJNI.FilePage_loadPage(cPtr, this, DocumentController.getCPtr(controller), controller);
  }

  public PageCloudType pageCloudType() {
    return PageCloudType.swigToEnum(DMSCoreJNI.FilePage_pageCloudType(cPtr, this));
  }

}
