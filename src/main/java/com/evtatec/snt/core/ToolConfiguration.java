/*
 * Extends the tool property wrapper with a tool type and a tool state. It keeps its own pointer to
 * the derived native object, while the superclass holds the upcast pointer. Equality, hash code
 * and both string forms are computed in native code. Ownership lives in the inherited flag, so
 * delete() frees the native object once and then lets the superclass clear its own pointer.
 */
package com.evtatec.snt.core;

public class ToolConfiguration extends ToolProperty {
  private transient long swigCPtr;

  public ToolConfiguration(long cPtr, boolean cMemoryOwn) {
    // The superclass needs the pointer converted to its own native type, while this class keeps
    // the original pointer for its own calls.
    super(NeboEngineJNI.ToolConfiguration_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ToolConfiguration obj) {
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
        NeboEngineJNI.delete_ToolConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
    // By this point the inherited owning flag is false, so the superclass only zeroes its pointer.
    // An owned object therefore gets exactly one native delete.
    super.delete();
  }

  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof ToolConfiguration))
      return false;
    // The identity check skips the native call when an object is compared with itself. Any other
    // ToolConfiguration is compared through nativeEquals.
    if (this == obj) return true;

    ToolConfiguration configuration = (ToolConfiguration) obj;
    return nativeEquals(configuration);
  }

  public ToolConfiguration() {
    this(NeboEngineJNI.new_ToolConfiguration__SWIG_0(), true);
  }

  public ToolConfiguration(ToolType type) {
    // A null type throws NullPointerException at swigValue() before the native object is created.
    this(NeboEngineJNI.new_ToolConfiguration__SWIG_1(type.swigValue()), true);
  }

  public ToolConfiguration(ToolType type, int color) {
    this(NeboEngineJNI.new_ToolConfiguration__SWIG_2(type.swigValue(), color), true);
  }

  public ToolConfiguration(ToolType type, int color, float thicknessRatio, SWIGTYPE_p_std__mapT_std__string_std__string_t properties) {
    this(NeboEngineJNI.new_ToolConfiguration__SWIG_3(type.swigValue(), color, thicknessRatio, SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(properties)), true);
  }

  public ToolConfiguration(ToolType type, int color, float thicknessRatio) {
    this(NeboEngineJNI.new_ToolConfiguration__SWIG_4(type.swigValue(), color, thicknessRatio), true);
  }

  public String to_string() {
    return new String(NeboEngineJNI.ToolConfiguration_to_string(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setType(ToolType type) {
    NeboEngineJNI.ToolConfiguration_type_set(swigCPtr, this, type.swigValue());
  }

  public ToolType getType() {
    // The native int is mapped back through swigToEnum, which throws IllegalArgumentException when
    // no constant matches the value.
    return ToolType.swigToEnum(NeboEngineJNI.ToolConfiguration_type_get(swigCPtr, this));
  }

  public void setState(ToolState state) {
    NeboEngineJNI.ToolConfiguration_state_set(swigCPtr, this, state.swigValue());
  }

  public ToolState getState() {
    return ToolState.swigToEnum(NeboEngineJNI.ToolConfiguration_state_get(swigCPtr, this));
  }

  public int hashCode() {
    return NeboEngineJNI.ToolConfiguration_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(ToolConfiguration configuration) {
    return NeboEngineJNI.ToolConfiguration_nativeEquals(swigCPtr, this, ToolConfiguration.getCPtr(configuration), configuration);
  }

  public String toString() {
    return new String(NeboEngineJNI.ToolConfiguration_toString(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

}
