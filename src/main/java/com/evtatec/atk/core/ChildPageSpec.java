/*
 * Java handle to a native child-page spec that pairs a string id with an Extent. Strings cross to
 * native code as UTF-8 byte arrays and come back decoded from UTF-8. Instances built here own
 * their native memory, which delete frees once.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class ChildPageSpec {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ChildPageSpec(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ChildPageSpec obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only owned memory and zeroes the address, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ChildPageSpec(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChildPageSpec() {
    this(ATKCoreJNI.new_ChildPageSpec__SWIG_0(), true);
  }

  public ChildPageSpec(String id, Extent extent) {
    // A null id throws NullPointerException during UTF-8 encoding, before any native allocation.
    this(ATKCoreJNI.new_ChildPageSpec__SWIG_1(id.getBytes(StandardCharsets.UTF_8), Extent.getCPtr(extent), extent), true);
  }

  public void setId(String value) {
    // A null value throws NullPointerException here, before the native call.
    ATKCoreJNI.ChildPageSpec_id_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public String getId() {
    return new String(ATKCoreJNI.ChildPageSpec_id_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setExtent(Extent value) {
    ATKCoreJNI.ChildPageSpec_extent_set(swigCPtr, this, Extent.getCPtr(value), value);
  }

  public Extent getExtent() {
    long cPtr = ATKCoreJNI.ChildPageSpec_extent_get(swigCPtr, this);
    // The returned Extent does not own its native memory, so deleting it frees nothing. A zero
    // address yields null.
    return (cPtr == 0) ? null : new Extent(cPtr, false);
  }

}
