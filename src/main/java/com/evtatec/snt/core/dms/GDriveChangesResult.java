/*
 * Wraps a native changes-result object. Each accessor passes the stored native pointer and this
 * wrapper to a DMSCoreJNI call. The state is a token string and a vector of changes, and both live
 * on the native side. The native object is freed only when this wrapper owns it.
 */
package com.evtatec.snt.core.dms;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class GDriveChangesResult {
  /**
   * Native address of the wrapped object; it is zero once delete has run.
   */
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public GDriveChangesResult(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GDriveChangesResult obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize()
  {
    delete();
  }

  /**
   * Can be called more than once. Ownership is cleared before the native delete, so a later
   * finalize cannot free the object twice, and the pointer is zeroed whether or not it was owned.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        DMSCoreJNI.delete_GDriveChangesResult(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public void setToken(String value)
  {
    DMSCoreJNI.GDriveChangesResult_token_set(swigCPtr, this, value.getBytes());
  }

  public String getToken()
  {
    return new String(DMSCoreJNI.GDriveChangesResult_token_get(swigCPtr, this),
        StandardCharsets.UTF_8);
  }

  public void setChanges(SWIGVectorGDriveChange value)
  {
    // The argument is copied into a new vector wrapper, and that copy's pointer is what the native
    // setter receives.
    SWIGVectorGDriveChange value1 = new SWIGVectorGDriveChange(value);
    DMSCoreJNI.GDriveChangesResult_changes_set(swigCPtr, this,
        SWIGVectorGDriveChange.getCPtr(value1), value1);
  }

  public SWIGVectorGDriveChange getChanges()
  {
    long cPtr = DMSCoreJNI.GDriveChangesResult_changes_get(swigCPtr, this);
    // A zero pointer yields null. Otherwise the wrapper is built without ownership, so deleting it
    // leaves the native vector in place.
    return (cPtr == 0) ? null : new SWIGVectorGDriveChange(cPtr, false);
  }

  public void addChange(GDriveChange ch)
  {
    DMSCoreJNI.GDriveChangesResult_addChange(swigCPtr, this,
        GDriveChange.getCPtr(ch), ch);
  }

  public List<GDriveChange> changesWithDeleteFirst()
  {
    // The new vector wrapper owns the native vector returned by the call and is handed back as the
    // List.
    return new SWIGVectorGDriveChange(
        DMSCoreJNI.GDriveChangesResult_changesWithDeleteFirst(swigCPtr, this),
        true);
  }

  public GDriveChangesResult()
  {
    this(DMSCoreJNI.new_GDriveChangesResult(), true);
  }
}
