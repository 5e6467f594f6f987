/*
 * Java handle to a native shape result: it returns the shape candidates for a selection as a list
 * and asks the native side to apply a candidate by index. Delete frees the native result only when
 * owned.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Selection;

import java.util.List;

public class ShapeResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ShapeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ShapeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public List<ShapeCandidate> candidatesFromSelection(Selection selection) {
    // The returned list owns its native sequence and frees it on delete or finalize.
    return new SWIGShapeCandidate(ATKSharedUIJNI.ShapeResult_candidatesFromSelection(swigCPtr, this, Selection.getCPtr(selection), selection), true);
  }

  public boolean setCandidate(Selection selection, int index) {
    // Returns the native call's boolean outcome unchanged.
    return ATKSharedUIJNI.ShapeResult_setCandidate(swigCPtr, this, Selection.getCPtr(selection), selection, index);
  }

}
