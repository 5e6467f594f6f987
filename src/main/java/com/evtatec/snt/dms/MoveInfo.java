/*
 * Records a move of a child from one parent and position to another. It holds the old and new
 * parent objects, each with a child index, behind a handle that is read and written through
 * NeboDMSJNI calls.
 */
package com.evtatec.snt.dms;

public class MoveInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MoveInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MoveInfo obj) {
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
        NeboDMSJNI.delete_MoveInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null parent is sent as handle 0 through getCPtr.
   */
  public void setOldParent(SWIGTYPE_p_snt__dms__Object value) {
    NeboDMSJNI.MoveInfo_oldParent_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  /**
   * A zero handle gives null; otherwise the wrapper is built without ownership, so deleting it
   * never frees the parent.
   */
  public SWIGTYPE_p_snt__dms__Object getOldParent() {
    long cPtr = NeboDMSJNI.MoveInfo_oldParent_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setOldChildIndex(int value) {
    NeboDMSJNI.MoveInfo_oldChildIndex_set(swigCPtr, this, value);
  }

  public int getOldChildIndex() {
    return NeboDMSJNI.MoveInfo_oldChildIndex_get(swigCPtr, this);
  }

  public void setNewParent(SWIGTYPE_p_snt__dms__Object value) {
    NeboDMSJNI.MoveInfo_newParent_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  public SWIGTYPE_p_snt__dms__Object getNewParent() {
    long cPtr = NeboDMSJNI.MoveInfo_newParent_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setNewChildIndex(int value) {
    NeboDMSJNI.MoveInfo_newChildIndex_set(swigCPtr, this, value);
  }

  public int getNewChildIndex() {
    return NeboDMSJNI.MoveInfo_newChildIndex_get(swigCPtr, this);
  }

  /**
   * Creates an empty record whose field values are set by the called code; the wrapper owns it.
   */
  public MoveInfo() {
    this(NeboDMSJNI.new_MoveInfo__SWIG_0(), true);
  }

  /**
   * Passes both parents as handles, 0 for null, together with their indices; the wrapper owns the
   * new record.
   */
  public MoveInfo(SWIGTYPE_p_snt__dms__Object oldParent, int oldChildIndex, SWIGTYPE_p_snt__dms__Object newParent, int newChildIndex) {
    this(NeboDMSJNI.new_MoveInfo__SWIG_1(SWIGTYPE_p_snt__dms__Object.getCPtr(oldParent), oldChildIndex, SWIGTYPE_p_snt__dms__Object.getCPtr(newParent), newChildIndex), true);
  }

}
