/*
 * Holds a native object that produces UUID strings. It is created either from a long seed or with
 * no argument, and reset forwards to it. The returned text crosses the native bridge as bytes.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class DeterministicUuidGenerator {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public DeterministicUuidGenerator(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DeterministicUuidGenerator obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_DeterministicUuidGenerator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DeterministicUuidGenerator(long seed) {
    this(NeboDMSJNI.new_DeterministicUuidGenerator__SWIG_0(seed), true);
  }

  public DeterministicUuidGenerator() {
    this(NeboDMSJNI.new_DeterministicUuidGenerator__SWIG_1(), true);
  }

  public void reset() {
    NeboDMSJNI.DeterministicUuidGenerator_reset(swigCPtr, this);
  }

  public String generateUUID() {
    // Each call decodes the native bytes as UTF-8 into a new String.
    return new String(NeboDMSJNI.DeterministicUuidGenerator_generateUUID(swigCPtr, this), StandardCharsets.UTF_8);
  }

}
