/*
 * Wraps a native result record holding a float p and a string label, each read and written through
 * native accessors on the stored pointer. The no-argument constructor creates a new record and
 * owns it. Labels cross to native code as byte arrays.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class IGlyph_getAlternateAt_result_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IGlyph_getAlternateAt_result_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IGlyph_getAlternateAt_result_t obj) {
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
        ATKCoreJNI.delete_IGlyph_getAlternateAt_result_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setP(float value) {
    ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_set(swigCPtr, this, value);
  }

  public float getP() {
    return ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_get(swigCPtr, this);
  }

  public void setLabel(String value) {
    // getBytes() encodes with the platform default charset, and a null value throws
    // NullPointerException before the native call.
    ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_set(swigCPtr, this, value.getBytes());
  }

  public String getLabel() {
    // Decodes the native bytes as UTF-8 into a new String on every call.
    return new String(ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public IGlyph_getAlternateAt_result_t() {
    this(ATKCoreJNI.new_IGlyph_getAlternateAt_result_t(), true);
  }

}
