/*
 * Wraps a native tool property object with a color, a thickness ratio, a pressure sensitivity and
 * a string-to-string map of extra properties, each read and written through JNI calls that take
 * the native pointer. The constructors create the native object with an optional color, ratio and
 * map, and mark it as owned. Subclasses share the protected owning flag, so a subclass's delete()
 * can clear it before this class's delete() runs.
 */
package com.evtatec.snt.core;

public class ToolProperty {
  private transient long swigCPtr;
  /**
   * Protected so that a subclass which frees the native object first can clear this flag and stop
   * this class from freeing it again.
   */
  protected transient boolean swigCMemOwn;

  public ToolProperty(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ToolProperty obj) {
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
        NeboEngineJNI.delete_ToolProperty(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ToolProperty() {
    this(NeboEngineJNI.new_ToolProperty__SWIG_0(), true);
  }

  public ToolProperty(int color) {
    this(NeboEngineJNI.new_ToolProperty__SWIG_1(color), true);
  }

  public ToolProperty(int color, float thicknessRatio, SWIGTYPE_p_std__mapT_std__string_std__string_t properties) {
    // The map is passed by its native pointer, and a null map is sent as pointer 0.
    this(NeboEngineJNI.new_ToolProperty__SWIG_2(color, thicknessRatio, SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(properties)), true);
  }

  public ToolProperty(int color, float thicknessRatio) {
    this(NeboEngineJNI.new_ToolProperty__SWIG_3(color, thicknessRatio), true);
  }

  /**
   * Key and value cross as byte arrays. A null for either one throws NullPointerException before
   * the native call.
   */
  public void setProperty(String key, String value) {
    NeboEngineJNI.ToolProperty_setProperty(swigCPtr, this, key.getBytes(), value.getBytes());
  }

  public String getProperty(String key) {
    return new String(NeboEngineJNI.ToolProperty_getProperty(swigCPtr, this, key.getBytes()), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setColor(int color) {
    NeboEngineJNI.ToolProperty_setColor(swigCPtr, this, color);
  }

  public void setThicknessRatio(float thicknessRatio) {
    NeboEngineJNI.ToolProperty_setThicknessRatio(swigCPtr, this, thicknessRatio);
  }

  public float getThicknessRatio() {
    return NeboEngineJNI.ToolProperty_getThicknessRatio(swigCPtr, this);
  }

  public void setPressureSensitivity(float pressureSensitivity) {
    NeboEngineJNI.ToolProperty_setPressureSensitivity(swigCPtr, this, pressureSensitivity);
  }

  public float getPressureSensitivity() {
    return NeboEngineJNI.ToolProperty_getPressureSensitivity(swigCPtr, this);
  }

  public void setProperties(SWIGTYPE_p_std__mapT_std__string_std__string_t value) {
    NeboEngineJNI.ToolProperty_properties_set(swigCPtr, this, SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__mapT_std__string_std__string_t getProperties() {
    // Every call builds a new wrapper around the returned map pointer and marks it as owning that
    // pointer.
    return new SWIGTYPE_p_std__mapT_std__string_std__string_t(NeboEngineJNI.ToolProperty_properties_get(swigCPtr, this), true);
  }

  public int getColor2() {
    return NeboEngineJNI.ToolProperty_getColor2(swigCPtr, this);
  }

}
