/*
 * Wraps a toolbar configuration held behind a long handle and forwards every property read and
 * write, comparison, hash and string conversion to static NeboEngineJNI calls that take that
 * handle and this instance. The owning flag decides whether delete releases the underlying object.
 * The name and no-argument constructors create a new object and own it, while the (handle, flag)
 * constructor wraps a handle that may belong elsewhere. After delete or finalization the handle is
 * zero, so any later call passes zero.
 */
package com.evtatec.snt.core;

public class ToolbarConfiguration {
  /**
   * True when this instance must release the underlying object; delete clears it before releasing,
   * so the release runs at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Handle of the underlying object; zero means none, either after delete or when getCPtr is given
   * null.
   */
  private transient long swigCPtr;

  public ToolbarConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ToolbarConfiguration obj) {
    // Returns zero for null, so callers such as nativeEquals can pass an absent object without a
    // separate check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both release the same handle; a
   * non-owning wrapper only forgets its handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ToolbarConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(java.lang.Object obj) {
    boolean equal = false;
    // A different class or null gives false, and the same instance short-circuits to true; any
    // other pair is compared through nativeEquals on the two handles.
    if (obj instanceof ToolbarConfiguration) {
      if (this == obj)
        equal = true;
      else
        equal = nativeEquals((ToolbarConfiguration) obj);
    }
    return equal;
  }

  public ToolbarConfiguration() {
    this(NeboEngineJNI.new_ToolbarConfiguration__SWIG_0(), true);
  }

  public ToolbarConfiguration(String name) {
    // A null name throws NullPointerException from getBytes before any object is created.
    this(NeboEngineJNI.new_ToolbarConfiguration__SWIG_1(name.getBytes()), true);
  }

  public ToolbarConfiguration(String name, int permission) {
    this(NeboEngineJNI.new_ToolbarConfiguration__SWIG_2(name.getBytes(), permission), true);
  }

  public boolean isPaused() {
    return NeboEngineJNI.ToolbarConfiguration_isPaused(swigCPtr, this);
  }

  public ToolType getSelectedToolType() {
    return ToolType.swigToEnum(NeboEngineJNI.ToolbarConfiguration_getSelectedToolType(swigCPtr, this));
  }

  public String to_string() {
    // The bytes from NeboEngineJNI are decoded as UTF-8, the same as in getContentType and
    // toString.
    return new String(NeboEngineJNI.ToolbarConfiguration_to_string(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setSelectedColor(int value) {
    NeboEngineJNI.ToolbarConfiguration_selectedColor_set(swigCPtr, this, value);
  }

  public int getSelectedColor() {
    return NeboEngineJNI.ToolbarConfiguration_selectedColor_get(swigCPtr, this);
  }

  public void setContentType(String value) {
    NeboEngineJNI.ToolbarConfiguration_contentType_set(swigCPtr, this, value.getBytes());
  }

  public String getContentType() {
    return new String(NeboEngineJNI.ToolbarConfiguration_contentType_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setAvailableTools(SWIGVectorToolConfiguration value) {
    // The handle passed on belongs to a new SWIGVectorToolConfiguration built from value, not to
    // value itself.
    SWIGVectorToolConfiguration tmpAvailableTools = new SWIGVectorToolConfiguration(value);
    NeboEngineJNI.ToolbarConfiguration_availableTools_set(swigCPtr, this, SWIGVectorToolConfiguration.getCPtr(tmpAvailableTools), tmpAvailableTools);
  }

  public SWIGVectorToolConfiguration getAvailableTools() {
    long cPtr = NeboEngineJNI.ToolbarConfiguration_availableTools_get(swigCPtr, this);
    // Zero maps to null; otherwise each call builds a new wrapper with the owning flag false, so
    // calling delete on it only drops its handle.
    return (cPtr == 0) ? null : new SWIGVectorToolConfiguration(cPtr, false);
  }

  public int hashCode() {
    return NeboEngineJNI.ToolbarConfiguration_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(ToolbarConfiguration other) {
    return NeboEngineJNI.ToolbarConfiguration_nativeEquals(swigCPtr, this, ToolbarConfiguration.getCPtr(other), other);
  }

  public String toString() {
    return new String(NeboEngineJNI.ToolbarConfiguration_toString(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

}
