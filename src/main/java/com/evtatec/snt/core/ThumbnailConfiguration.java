/*
 * Wraps a native thumbnail settings object with a width, a height, a file extension and a color
 * inversion policy, addressed by a native pointer. Each setter and getter forwards one field to a
 * JNI call that takes the pointer and this object. Strings cross as byte arrays and come back
 * decoded as UTF-8. The constructors create the native object and mark it as owned, so delete() or
 * finalization frees it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.IColorInversionPolicy;

public class ThumbnailConfiguration {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ThumbnailConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ThumbnailConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the owning flag before the native delete, and zeroing the pointer afterwards, makes a
   * second call (for example from finalize()) do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ThumbnailConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setWidth(float value) {
    NeboEngineJNI.ThumbnailConfiguration_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return NeboEngineJNI.ThumbnailConfiguration_width_get(swigCPtr, this);
  }

  public void setHeight(float value) {
    NeboEngineJNI.ThumbnailConfiguration_height_set(swigCPtr, this, value);
  }

  public float getHeight() {
    return NeboEngineJNI.ThumbnailConfiguration_height_get(swigCPtr, this);
  }

  public void setFileExtension(String value) {
    NeboEngineJNI.ThumbnailConfiguration_fileExtension_set(swigCPtr, this, value.getBytes());
  }

  public String getFileExtension() {
    return new String(NeboEngineJNI.ThumbnailConfiguration_fileExtension_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setColorInversionPolicy(SWIGTYPE_p_atk__core__ColorInversionPolicy value) {
    NeboEngineJNI.ThumbnailConfiguration_colorInversionPolicy_set(swigCPtr, this, SWIGTYPE_p_atk__core__ColorInversionPolicy.getCPtr(value));
  }

  public SWIGTYPE_p_atk__core__ColorInversionPolicy getColorInversionPolicy() {
    long cPtr = NeboEngineJNI.ThumbnailConfiguration_colorInversionPolicy_get(swigCPtr, this);
    // A zero native pointer becomes null. Any other value gets a new wrapper that is marked as
    // owning the pointer it received.
    return (cPtr == 0) ? null : new SWIGTYPE_p_atk__core__ColorInversionPolicy(cPtr, true);
  }

  public ThumbnailConfiguration() {
    this(NeboEngineJNI.new_ThumbnailConfiguration__SWIG_0(), true);
  }

  public ThumbnailConfiguration(float width, float height, String fileExtension) {
    // A null fileExtension throws NullPointerException at getBytes() before the native object
    // exists.
    this(NeboEngineJNI.new_ThumbnailConfiguration__SWIG_1(width, height, fileExtension.getBytes()), true);
  }

  public ThumbnailConfiguration(float width, float height, String fileExtension, IColorInversionPolicy colorInversionPolicy) {
    // Unlike setColorInversionPolicy, this passes the Java policy object itself rather than a
    // native pointer.
    this(NeboEngineJNI.new_ThumbnailConfiguration__SWIG_2(width, height, fileExtension.getBytes(), colorInversionPolicy), true);
  }

}
