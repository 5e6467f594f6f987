/*
 * Wraps a native record with the same ownership scheme as PageInfo: swigCPtr is the native
 * address, swigCMemOwn says whether delete() frees it, and each accessor forwards the address to a
 * NeboDMSJNI field getter or setter. The record pairs values such as automaticTitle and
 * scrollPosition with separate boolean fields, automaticTitleChanged and scrollPositionChanged,
 * and each of those is written only by its own setter. Strings go in through getBytes() and come
 * back decoded as UTF-8.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class PagePreSaveInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PagePreSaveInfo(long cPtr, boolean cMemoryOwn) {
    super();
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PagePreSaveInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper calls delete_PagePreSaveInfo; the flag is cleared first and the address
   * zeroed, so repeated calls, including the one from finalize(), do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_PagePreSaveInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPage(SWIGTYPE_p_snt__dms__Object value) {
    NeboDMSJNI.PagePreSaveInfo_page_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  public SWIGTYPE_p_snt__dms__Object getPage() {
    long cPtr = NeboDMSJNI.PagePreSaveInfo_page_get(swigCPtr, this);
    // Non-owning wrapper over the page object, or null when the native side returns 0; deleting it
    // frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setTimestamp(long value) {
    NeboDMSJNI.PagePreSaveInfo_timestamp_set(swigCPtr, this, value);
  }

  public long getTimestamp() {
    return NeboDMSJNI.PagePreSaveInfo_timestamp_get(swigCPtr, this);
  }

  public void setAutomaticTitle(String value) {
    // A null title throws NullPointerException at getBytes() before reaching native code.
    NeboDMSJNI.PagePreSaveInfo_automaticTitle_set(swigCPtr, this, value.getBytes());
  }

  public String getAutomaticTitle() {
    return new String(NeboDMSJNI.PagePreSaveInfo_automaticTitle_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setScrollPosition(String value) {
    NeboDMSJNI.PagePreSaveInfo_scrollPosition_set(swigCPtr, this, value.getBytes());
  }

  public String getScrollPosition() {
    return new String(NeboDMSJNI.PagePreSaveInfo_scrollPosition_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setIsDeleted(boolean value) {
    NeboDMSJNI.PagePreSaveInfo_isDeleted_set(swigCPtr, this, value);
  }

  public boolean getIsDeleted() {
    return NeboDMSJNI.PagePreSaveInfo_isDeleted_get(swigCPtr, this);
  }

  public void setIsModified(boolean value) {
    NeboDMSJNI.PagePreSaveInfo_isModified_set(swigCPtr, this, value);
  }

  public boolean getIsModified() {
    return NeboDMSJNI.PagePreSaveInfo_isModified_get(swigCPtr, this);
  }

  public void setHasContent(boolean value) {
    NeboDMSJNI.PagePreSaveInfo_hasContent_set(swigCPtr, this, value);
  }

  public boolean getHasContent() {
    return NeboDMSJNI.PagePreSaveInfo_hasContent_get(swigCPtr, this);
  }

  /**
   * Setting automaticTitle does not touch this flag, because the two are independent native
   * fields.
   */
  public void setAutomaticTitleChanged(boolean value) {
    NeboDMSJNI.PagePreSaveInfo_automaticTitleChanged_set(swigCPtr, this, value);
  }

  public boolean getAutomaticTitleChanged() {
    return NeboDMSJNI.PagePreSaveInfo_automaticTitleChanged_get(swigCPtr, this);
  }

  public void setScrollPositionChanged(boolean value) {
    NeboDMSJNI.PagePreSaveInfo_scrollPositionChanged_set(swigCPtr, this, value);
  }

  public boolean getScrollPositionChanged() {
    return NeboDMSJNI.PagePreSaveInfo_scrollPositionChanged_get(swigCPtr, this);
  }

  public void setNeedThumbnailUpdate(boolean value) {
    NeboDMSJNI.PagePreSaveInfo_needThumbnailUpdate_set(swigCPtr, this, value);
  }

  public boolean getNeedThumbnailUpdate() {
    return NeboDMSJNI.PagePreSaveInfo_needThumbnailUpdate_get(swigCPtr, this);
  }

  public PagePreSaveInfo() {
    // Allocates a new native record and owns it, so delete() frees it.
    this(NeboDMSJNI.new_PagePreSaveInfo(), true);
  }

}
