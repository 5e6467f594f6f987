/*
 * Java handle to a native shape candidate with a label and a selected flag, each read and written
 * through native calls on the stored address. Delete, also run from finalize, frees the native
 * object only when this wrapper owns it.
 */
package com.evtatec.atk.ui;

import java.nio.charset.StandardCharsets;

public class ShapeCandidate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ShapeCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ShapeCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShapeCandidate(String id, boolean selected) {
    // The id goes to the native side as a byte array, and the new native object is owned by this
    // wrapper.
    this(ATKSharedUIJNI.new_ShapeCandidate__SWIG_0(id.getBytes(), selected), true);
  }

  public ShapeCandidate(ShapeCandidate other) {
    // Makes a separate native copy of other, owned by the new wrapper.
    this(ATKSharedUIJNI.new_ShapeCandidate__SWIG_1(ShapeCandidate.getCPtr(other), other), true);
  }

  public void setLabel(String value) {
    ATKSharedUIJNI.ShapeCandidate_label_set(swigCPtr, this, value.getBytes());
  }

  public String getLabel() {
    byte[] bytes = ATKSharedUIJNI.ShapeCandidate_label_get(swigCPtr, this);
    // The native label bytes are decoded as UTF-8.
    return new String(bytes, StandardCharsets.UTF_8);
  }

  public void setSelected(boolean value) {
    ATKSharedUIJNI.ShapeCandidate_selected_set(swigCPtr, this, value);
  }

  public boolean getSelected() {
    return ATKSharedUIJNI.ShapeCandidate_selected_get(swigCPtr, this);
  }

}
