/*
 * Wraps a native cloud page through DMSCoreJNI in the same way CloudNotebook wraps a notebook. The
 * base Page receives an upcast pointer that it always owns, while swigCPtr and swigCMemOwnDerived
 * cover the derived object, and delete() frees the derived handle before calling Page.delete().
 * Getters decode native bytes as UTF-8, setters pass getBytes() output, and enums cross as ints
 * through swigToEnum and swigValue(). filePage() and setFilePage() read and set the linked
 * FilePage.
 */
package com.evtatec.snt.core.dms;

public class CloudPage extends Page {
  private transient boolean swigCMemOwnDerived;
  private transient long swigCPtr;

  public CloudPage(long cPtr, boolean cMemoryOwn) {
    // cMemoryOwn only decides whether delete() frees the derived object; the base handle is owned
    // regardless.
    super(DMSCoreJNI.CloudPage_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CloudPage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before delete_CloudPage, so a repeated or concurrent call cannot
   * free the object twice, then always releases the base handle.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        DMSCoreJNI.delete_CloudPage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public FilePage filePage() {
    long cPtr = DMSCoreJNI.CloudPage_filePage(swigCPtr, this);
    // A zero pointer yields null. A non-zero result is wrapped in a new FilePage that owns it, on
    // every call.
    return (cPtr == 0) ? null : new FilePage(cPtr, true);
  }

  public void setFilePage(FilePage aFilePage) {
    DMSCoreJNI.CloudPage_setFilePage(swigCPtr, this, FilePage.getCPtr(aFilePage), aFilePage);
  }

  public void updateFromPageInfo(SWIGTYPE_p_snt__PageInfo info) {
    // Only the raw pointer of the opaque PageInfo type is passed, without the Java object that
    // other calls send.
    DMSCoreJNI.CloudPage_updateFromPageInfo(swigCPtr, this, SWIGTYPE_p_snt__PageInfo.getCPtr(info));
  }

  public String applicationVersion() {
    return new String(DMSCoreJNI.CloudPage_applicationVersion(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setApplicationVersion(String aApplicationVersion) {
    // getBytes() uses the platform default charset, and a null argument throws
    // NullPointerException before reaching native code. The other String setters behave alike.
    DMSCoreJNI.CloudPage_setApplicationVersion(swigCPtr, this, aApplicationVersion.getBytes());
  }

  public String osName() {
    return new String(DMSCoreJNI.CloudPage_osName(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setOSName(String aOSName) {
    DMSCoreJNI.CloudPage_setOSName(swigCPtr, this, aOSName.getBytes());
  }

  public String uuid() {
    return new String(DMSCoreJNI.CloudPage_uuid(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setUUID(String aUUID) {
    DMSCoreJNI.CloudPage_setUUID(swigCPtr, this, aUUID.getBytes());
  }

  public long lastModificationDate() {
    return DMSCoreJNI.CloudPage_lastModificationDate(swigCPtr, this);
  }

  public void setLastModificationDate(long aLastModificationDate) {
    DMSCoreJNI.CloudPage_setLastModificationDate(swigCPtr, this, aLastModificationDate);
  }

  public long thumbnailGenerationDate() {
    return DMSCoreJNI.CloudPage_thumbnailGenerationDate(swigCPtr, this);
  }

  public void setThumbnailGenerationDate(long aThumbnailGenerationDate) {
    DMSCoreJNI.CloudPage_setThumbnailGenerationDate(swigCPtr, this, aThumbnailGenerationDate);
  }

  public long creationDate() {
    return DMSCoreJNI.CloudPage_creationDate(swigCPtr, this);
  }

  public void setCreationDate(long aCreationDate) {
    DMSCoreJNI.CloudPage_setCreationDate(swigCPtr, this, aCreationDate);
  }

  public boolean isSample() {
    return DMSCoreJNI.CloudPage_isSample(swigCPtr, this);
  }

  public boolean isLegacy() {
    return DMSCoreJNI.CloudPage_isLegacy(swigCPtr, this);
  }

  public boolean isCorrupted() {
    return DMSCoreJNI.CloudPage_isCorrupted(swigCPtr, this);
  }

  public void setIsCorrupted(boolean aIsCorrupted) {
    DMSCoreJNI.CloudPage_setIsCorrupted(swigCPtr, this, aIsCorrupted);
  }

  public boolean isForbidden() {
    return DMSCoreJNI.CloudPage_isForbidden(swigCPtr, this);
  }

  public void setIsForbidden(boolean value) {
    DMSCoreJNI.CloudPage_setIsForbidden(swigCPtr, this, value);
  }

  public PageHasContent hasContent() {
    // The native int is mapped to a PageHasContent constant by swigToEnum; setHasContent sends it
    // back through swigValue().
    return PageHasContent.swigToEnum(DMSCoreJNI.CloudPage_hasContent(swigCPtr, this));
  }

  public void setHasContent(PageHasContent aHasContent) {
    DMSCoreJNI.CloudPage_setHasContent(swigCPtr, this, aHasContent.swigValue());
  }

  public String title() {
    return new String(DMSCoreJNI.CloudPage_title(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setTitle(String aTitle) {
    DMSCoreJNI.CloudPage_setTitle(swigCPtr, this, aTitle.getBytes());
  }

  public boolean isLoaded() {
    return DMSCoreJNI.CloudPage_isLoaded(swigCPtr, this);
  }

  public void setIsLoaded(boolean value) {
    DMSCoreJNI.CloudPage_setIsLoaded(swigCPtr, this, value);
  }

  public String getBackgroundPattern() {
    return new String(DMSCoreJNI.CloudPage_getBackgroundPattern(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public PageCloudType pageCloudType() {
    // The page's cloud type also comes back as an int and is mapped to a constant by swigToEnum.
    return PageCloudType.swigToEnum(DMSCoreJNI.CloudPage_pageCloudType(swigCPtr, this));
  }

}
