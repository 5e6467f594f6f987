/*
 * Wraps a native search match held by a long handle, exposing its extents vector and page UUID as
 * properties. delete, whether called directly or from finalize, releases the native object only
 * when this wrapper owns it, then zeroes the handle so later calls do nothing.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.SWIGVectorExtent;

public class SearchMatch {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SearchMatch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SearchMatch obj) {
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
        NeboEngineJNI.delete_SearchMatch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExtents(SWIGVectorExtent value) {
    // The argument is copied into a fresh vector, and that copy is passed with its handle so it
    // stays reachable until the native call returns.
    SWIGVectorExtent temp_value = new SWIGVectorExtent(value);
    NeboEngineJNI.SearchMatch_extents_set(swigCPtr, this, SWIGVectorExtent.getCPtr(temp_value), temp_value);
  }

  public SWIGVectorExtent getExtents() {
    long cPtr = NeboEngineJNI.SearchMatch_extents_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGVectorExtent(cPtr, false);
  }

  public void setPageUUID(String value) {
    NeboEngineJNI.SearchMatch_pageUUID_set(swigCPtr, this, value.getBytes());
  }

  public String getPageUUID() {
    return new String(NeboEngineJNI.SearchMatch_pageUUID_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public SearchMatch() {
    this(NeboEngineJNI.new_SearchMatch(), true);
  }
}
