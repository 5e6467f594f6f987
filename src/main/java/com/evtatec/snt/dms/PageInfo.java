/*
 * Wraps one native page-info record in a Java object that holds only the record's native address
 * (swigCPtr) and an ownership flag (swigCMemOwn). Each accessor passes that address and this
 * object to a static NeboDMSJNI method, which reads or writes the matching native field. Strings
 * cross as byte arrays: setters send String.getBytes() and getters build a String from the
 * returned bytes as UTF-8. Struct and vector fields come back as new wrappers that do not own
 * their native memory. The native record is freed by delete(), called directly or from finalize(),
 * and only when this wrapper owns it.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class PageInfo {
  /**
   * True only when this wrapper must free the native record; delete() clears it before the native
   * free, so a second delete cannot free the record again.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record, or 0 once delete() has run; every accessor passes it to
   * NeboDMSJNI unchanged.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native address; pass cMemoryOwn as true only if this wrapper should free
   * it, since delete() calls delete_PageInfo exactly when the flag is set.
   */
  public PageInfo(long cPtr, boolean cMemoryOwn) {
    super();
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0 rather than throwing a NullPointerException.
   */
  public static long getCPtr(PageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    // Frees the native record when the garbage collector reclaims an owning wrapper that was never
    // deleted; after an explicit delete() this does nothing because swigCPtr is already 0.
    delete();
  }

  /**
   * Synchronized so that an explicit call and finalize() cannot both see a non-zero swigCPtr with
   * the flag still set; once swigCPtr is 0, further calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_PageInfo(swigCPtr);
      }
      // The address is zeroed even for a non-owning wrapper, which detaches it without touching
      // native memory; accessors called afterwards pass 0 to native code.
      swigCPtr = 0;
    }
  }

  public void setObject(SWIGTYPE_p_snt__dms__Object value) {
    NeboDMSJNI.PageInfo_object_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  public SWIGTYPE_p_snt__dms__Object getObject() {
    long cPtr = NeboDMSJNI.PageInfo_object_get(swigCPtr, this);
    // The returned wrapper is built with ownership false, so its delete() only zeroes its own
    // pointer and never frees the object held by this record; a 0 address yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setLastModificationDate(long value) {
    NeboDMSJNI.PageInfo_lastModificationDate_set(swigCPtr, this, value);
  }

  public long getLastModificationDate() {
    return NeboDMSJNI.PageInfo_lastModificationDate_get(swigCPtr, this);
  }

  public void setMetadataModificationDate(long value) {
    NeboDMSJNI.PageInfo_metadataModificationDate_set(swigCPtr, this, value);
  }

  public long getMetadataModificationDate() {
    return NeboDMSJNI.PageInfo_metadataModificationDate_get(swigCPtr, this);
  }

  public void setThumbnailGenerationDate(long value) {
    NeboDMSJNI.PageInfo_thumbnailGenerationDate_set(swigCPtr, this, value);
  }

  public long getThumbnailGenerationDate() {
    return NeboDMSJNI.PageInfo_thumbnailGenerationDate_get(swigCPtr, this);
  }

  public void setLanguage(String value) {
    // A null value throws NullPointerException at getBytes() before any native call; the same
    // holds for every string setter in this class.
    NeboDMSJNI.PageInfo_language_set(swigCPtr, this, value.getBytes());
  }

  public String getLanguage() {
    // The native bytes are decoded as UTF-8 here and in every string getter of this class.
    return new String(NeboDMSJNI.PageInfo_language_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setPageType(String value) {
    NeboDMSJNI.PageInfo_pageType_set(swigCPtr, this, value.getBytes());
  }

  public String getPageType() {
    return new String(NeboDMSJNI.PageInfo_pageType_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setAutomaticTitle(String value) {
    NeboDMSJNI.PageInfo_automaticTitle_set(swigCPtr, this, value.getBytes());
  }

  public String getAutomaticTitle() {
    return new String(NeboDMSJNI.PageInfo_automaticTitle_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setTitle(String value) {
    NeboDMSJNI.PageInfo_title_set(swigCPtr, this, value.getBytes());
  }

  public String getTitle() {
    return new String(NeboDMSJNI.PageInfo_title_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * titleIsNull is its own native field, apart from title: this setter writes only the flag, and
   * setTitle writes only the text; backgroundColorIsNull and backgroundPatternIsNull pair with
   * their fields the same way.
   */
  public void setTitleIsNull(boolean value) {
    NeboDMSJNI.PageInfo_titleIsNull_set(swigCPtr, this, value);
  }

  public boolean getTitleIsNull() {
    return NeboDMSJNI.PageInfo_titleIsNull_get(swigCPtr, this);
  }

  public void setBackgroundColor(int value) {
    NeboDMSJNI.PageInfo_backgroundColor_set(swigCPtr, this, value);
  }

  public int getBackgroundColor() {
    return NeboDMSJNI.PageInfo_backgroundColor_get(swigCPtr, this);
  }

  public void setBackgroundColorIsNull(boolean value) {
    NeboDMSJNI.PageInfo_backgroundColorIsNull_set(swigCPtr, this, value);
  }

  public boolean getBackgroundColorIsNull() {
    return NeboDMSJNI.PageInfo_backgroundColorIsNull_get(swigCPtr, this);
  }

  public void setBackgroundPattern(String value) {
    NeboDMSJNI.PageInfo_backgroundPattern_set(swigCPtr, this, value.getBytes());
  }

  public String getBackgroundPattern() {
    return new String(NeboDMSJNI.PageInfo_backgroundPattern_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setBackgroundPatternIsNull(boolean value) {
    NeboDMSJNI.PageInfo_backgroundPatternIsNull_set(swigCPtr, this, value);
  }

  public boolean getBackgroundPatternIsNull() {
    return NeboDMSJNI.PageInfo_backgroundPatternIsNull_get(swigCPtr, this);
  }

  /**
   * Passes only the vector's native address to the native setter, or 0 for a null argument.
   */
  public void setCoverColors(SWIGTYPE_p_std__vectorT_unsigned_int_t value) {
    NeboDMSJNI.PageInfo_coverColors_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_unsigned_int_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_unsigned_int_t getCoverColors() {
    long cPtr = NeboDMSJNI.PageInfo_coverColors_get(swigCPtr, this);
    // As with getObject, this returns a non-owning wrapper over the native vector, or null when
    // the native side returns address 0.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_unsigned_int_t(cPtr, false);
  }

  public void setOs(String value) {
    NeboDMSJNI.PageInfo_os_set(swigCPtr, this, value.getBytes());
  }

  public String getOs() {
    return new String(NeboDMSJNI.PageInfo_os_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setAppVersion(String value) {
    NeboDMSJNI.PageInfo_appVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getAppVersion() {
    return new String(NeboDMSJNI.PageInfo_appVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setCreationAppVersion(String value) {
    NeboDMSJNI.PageInfo_creationAppVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getCreationAppVersion() {
    return new String(NeboDMSJNI.PageInfo_creationAppVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setHasContent(boolean value) {
    NeboDMSJNI.PageInfo_hasContent_set(swigCPtr, this, value);
  }

  public boolean getHasContent() {
    return NeboDMSJNI.PageInfo_hasContent_get(swigCPtr, this);
  }

  public void setIsValid(boolean value) {
    NeboDMSJNI.PageInfo_isValid_set(swigCPtr, this, value);
  }

  public boolean getIsValid() {
    return NeboDMSJNI.PageInfo_isValid_get(swigCPtr, this);
  }

  public void setCorruptedInfo(CorruptionInfo value) {
    // Unlike the pointer-typed setters, this one passes the CorruptionInfo Java object along with
    // its address; a null value gives address 0.
    NeboDMSJNI.PageInfo_corruptedInfo_set(swigCPtr, this, CorruptionInfo.getCPtr(value), value);
  }

  public CorruptionInfo getCorruptedInfo() {
    long cPtr = NeboDMSJNI.PageInfo_corruptedInfo_get(swigCPtr, this);
    // The returned CorruptionInfo does not own its native memory, so its delete() frees nothing; a
    // 0 address yields null.
    return (cPtr == 0) ? null : new CorruptionInfo(cPtr, false);
  }

  public void setResetedFieldsInfo(SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t value) {
    NeboDMSJNI.PageInfo_resetedFieldsInfo_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t getResetedFieldsInfo() {
    long cPtr = NeboDMSJNI.PageInfo_resetedFieldsInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_snt__dms__CorruptionInfo_t(cPtr, false);
  }

  public void setCorruptedWarningInfo(CorruptionInfo value) {
    NeboDMSJNI.PageInfo_corruptedWarningInfo_set(swigCPtr, this, CorruptionInfo.getCPtr(value), value);
  }

  public CorruptionInfo getCorruptedWarningInfo() {
    long cPtr = NeboDMSJNI.PageInfo_corruptedWarningInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new CorruptionInfo(cPtr, false);
  }

  public void setDocVersion(String value) {
    NeboDMSJNI.PageInfo_docVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getDocVersion() {
    return new String(NeboDMSJNI.PageInfo_docVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setDrawingVersion(String value) {
    NeboDMSJNI.PageInfo_drawingVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getDrawingVersion() {
    return new String(NeboDMSJNI.PageInfo_drawingVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setDiagramVersion(String value) {
    NeboDMSJNI.PageInfo_diagramVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getDiagramVersion() {
    return new String(NeboDMSJNI.PageInfo_diagramVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setMathVersion(String value) {
    NeboDMSJNI.PageInfo_mathVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getMathVersion() {
    return new String(NeboDMSJNI.PageInfo_mathVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setIsContainer(boolean value) {
    NeboDMSJNI.PageInfo_isContainer_set(swigCPtr, this, value);
  }

  public boolean getIsContainer() {
    return NeboDMSJNI.PageInfo_isContainer_get(swigCPtr, this);
  }

  public void setWidth(float value) {
    NeboDMSJNI.PageInfo_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return NeboDMSJNI.PageInfo_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    NeboDMSJNI.PageInfo_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return NeboDMSJNI.PageInfo_height_get(swigCPtr, this);
  }

  public void setWelcomeVersion(String value) {
    NeboDMSJNI.PageInfo_welcomeVersion_set(swigCPtr, this, value.getBytes());
  }

  public String getWelcomeVersion() {
    return new String(NeboDMSJNI.PageInfo_welcomeVersion_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setChildPageCount(int value) {
    NeboDMSJNI.PageInfo_childPageCount_set(swigCPtr, this, value);
  }

  public int getChildPageCount() {
    return NeboDMSJNI.PageInfo_childPageCount_get(swigCPtr, this);
  }

  public void setEmbeddedContentType(String value) {
    NeboDMSJNI.PageInfo_embeddedContentType_set(swigCPtr, this, value.getBytes());
  }

  public String getEmbeddedContentType() {
    return new String(NeboDMSJNI.PageInfo_embeddedContentType_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setEmbeddedContentObjectUrl(String value) {
    NeboDMSJNI.PageInfo_embeddedContentObjectUrl_set(swigCPtr, this, value.getBytes());
  }

  public String getEmbeddedContentObjectUrl() {
    return new String(NeboDMSJNI.PageInfo_embeddedContentObjectUrl_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setEmbeddedContentFilename(String value) {
    NeboDMSJNI.PageInfo_embeddedContentFilename_set(swigCPtr, this, value.getBytes());
  }

  public String getEmbeddedContentFilename() {
    return new String(NeboDMSJNI.PageInfo_embeddedContentFilename_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setEmbeddedContentInitDone(boolean value) {
    NeboDMSJNI.PageInfo_embeddedContentInitDone_set(swigCPtr, this, value);
  }

  public boolean getEmbeddedContentInitDone() {
    return NeboDMSJNI.PageInfo_embeddedContentInitDone_get(swigCPtr, this);
  }

  public void setTrashState(TrashState value) {
    // A null state throws NullPointerException at swigValue(); otherwise the enum's integer value
    // is stored.
    NeboDMSJNI.PageInfo_trashState_set(swigCPtr, this, value.swigValue());
  }

  public TrashState getTrashState() {
    // The stored integer is mapped back to a constant through TrashState.swigToEnum.
    return TrashState.swigToEnum(NeboDMSJNI.PageInfo_trashState_get(swigCPtr, this));
  }

  public PageInfo() {
    // Allocates a fresh native record and takes ownership, so delete() or finalize() will free it.
    this(NeboDMSJNI.new_PageInfo(), true);
  }

  public boolean valid() {
    // The result comes wholly from the native PageInfo_valid call, which is a separate call from
    // getIsValid reading the isValid field.
    return NeboDMSJNI.PageInfo_valid(swigCPtr, this);
  }

}
