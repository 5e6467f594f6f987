/*
 * Drives a toolbar through a long handle, sending tool, color, thickness, pressure, pause,
 * read-only and active-pen requests to static NeboEngineJNI calls. Constructors take a name plus
 * optional active-pen and read-only flags, and each owns the object it creates.
 * getToolbarConfiguration, toolConfiguration and currentTool wrap each returned handle in a new
 * owning Java object, so every result is released through its own delete. Static helpers build
 * default toolbar configurations and convert between ToolType values and tool kinds without
 * needing a controller instance.
 */
package com.evtatec.snt.core;

public class ToolbarController {
  /**
   * Whether delete should release the underlying controller; false for wrappers built around a
   * handle that belongs elsewhere.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ToolbarController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ToolbarController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the owning flag before releasing and zeroes the handle afterwards, so repeat calls,
   * including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ToolbarController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ToolbarController(String name, boolean activePenModeEnabled, boolean isReadOnly) {
    // The three name constructors differ only in how many flags they pass; the shorter ones call
    // separate NeboEngineJNI entry points that take no such flags.
    this(NeboEngineJNI.new_ToolbarController__SWIG_0(name.getBytes(), activePenModeEnabled, isReadOnly), true);
  }

  public ToolbarController(String name, boolean activePenModeEnabled) {
    this(NeboEngineJNI.new_ToolbarController__SWIG_1(name.getBytes(), activePenModeEnabled), true);
  }

  public ToolbarController(String name) {
    this(NeboEngineJNI.new_ToolbarController__SWIG_2(name.getBytes()), true);
  }

  public static ToolbarConfiguration getDefaultToolbarConfiguration(String eventContentType, boolean activePenModeEnabled, ToolConfiguration defaultToolConfiguration, boolean zeroable, boolean isCustom) {
    // Passes both the handle of defaultToolConfiguration and the object itself. The result is an
    // owning ToolbarConfiguration, so the caller releases it with delete or leaves it to
    // finalization. A null eventContentType throws from getBytes.
    return new ToolbarConfiguration(NeboEngineJNI.ToolbarController_getDefaultToolbarConfiguration__SWIG_0(eventContentType.getBytes(), activePenModeEnabled, ToolConfiguration.getCPtr(defaultToolConfiguration), defaultToolConfiguration, zeroable, isCustom), true);
  }

  public static ToolbarConfiguration getDefaultToolbarConfiguration(String eventContentType, boolean activePenModeEnabled, ToolConfiguration defaultToolConfiguration, boolean zeroable) {
    return new ToolbarConfiguration(NeboEngineJNI.ToolbarController_getDefaultToolbarConfiguration__SWIG_1(eventContentType.getBytes(), activePenModeEnabled, ToolConfiguration.getCPtr(defaultToolConfiguration), defaultToolConfiguration, zeroable), true);
  }

  public static ToolbarConfiguration getDefaultToolbarConfiguration(String eventContentType, boolean activePenModeEnabled, ToolConfiguration defaultToolConfiguration) {
    return new ToolbarConfiguration(NeboEngineJNI.ToolbarController_getDefaultToolbarConfiguration__SWIG_2(eventContentType.getBytes(), activePenModeEnabled, ToolConfiguration.getCPtr(defaultToolConfiguration), defaultToolConfiguration), true);
  }

  public void applyToolConfiguration(ToolConfiguration toolConfiguration) {
    NeboEngineJNI.ToolbarController_applyToolConfiguration(swigCPtr, this, ToolConfiguration.getCPtr(toolConfiguration), toolConfiguration);
  }

  public ToolbarConfiguration getToolbarConfiguration() {
    // Each call wraps a fresh handle as owning, so two calls give two wrappers that are released
    // independently; compare them with equals rather than ==.
    return new ToolbarConfiguration(NeboEngineJNI.ToolbarController_getToolbarConfiguration(swigCPtr, this), true);
  }

  public void setTool(ToolType requestedToolType) {
    // Only the enum's swigValue is passed on, so a null requestedToolType throws
    // NullPointerException here.
    NeboEngineJNI.ToolbarController_setTool(swigCPtr, this, requestedToolType.swigValue());
  }

  public void setColor(int requestedColor) {
    NeboEngineJNI.ToolbarController_setColor(swigCPtr, this, requestedColor);
  }

  public void setThicknessRatio(float requestedToolThicknessRatio) {
    NeboEngineJNI.ToolbarController_setThicknessRatio(swigCPtr, this, requestedToolThicknessRatio);
  }

  public void setPressureSensitivity(float requestedToolPressureSensitivity) {
    NeboEngineJNI.ToolbarController_setPressureSensitivity(swigCPtr, this, requestedToolPressureSensitivity);
  }

  public void setCurrentTool(SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t tool) {
    // The handle comes from getCPtr on the shared pointer wrapper; unlike most calls here, the
    // wrapper object itself is not passed along.
    NeboEngineJNI.ToolbarController_setCurrentTool(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t.getCPtr(tool));
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t currentTool() {
    // The returned shared pointer wrapper is built as owning, so releasing it is the caller's job.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t(NeboEngineJNI.ToolbarController_currentTool(swigCPtr, this), true);
  }

  public void setPaused(boolean value) {
    NeboEngineJNI.ToolbarController_setPaused(swigCPtr, this, value);
  }

  public ToolConfiguration toolConfiguration(ToolType type) {
    // Returns an owning ToolConfiguration for the given type; type must not be null because
    // swigValue is called on it.
    return new ToolConfiguration(NeboEngineJNI.ToolbarController_toolConfiguration(swigCPtr, this, type.swigValue()), true);
  }

  public void enableActivePen(boolean value) {
    NeboEngineJNI.ToolbarController_enableActivePen(swigCPtr, this, value);
  }

  public boolean isActivePenModeEnabled() {
    return NeboEngineJNI.ToolbarController_isActivePenModeEnabled(swigCPtr, this);
  }

  public ToolType defaultToolType() {
    // Maps the returned integer back to a ToolType through swigToEnum.
    return ToolType.swigToEnum(NeboEngineJNI.ToolbarController_defaultToolType(swigCPtr, this));
  }

  public void setReadOnly(boolean isReadOnly) {
    NeboEngineJNI.ToolbarController_setReadOnly(swigCPtr, this, isReadOnly);
  }

  public static SWIGTYPE_p_atk__core__Tool__Kind toolTypeToToolKind(ToolType type) {
    // Static conversion that returns the kind as an owning opaque wrapper; toolKindToToolType goes
    // the other way, starting from the kind's handle.
    return new SWIGTYPE_p_atk__core__Tool__Kind(NeboEngineJNI.ToolbarController_toolTypeToToolKind(type.swigValue()), true);
  }

  public static ToolType toolKindToToolType(SWIGTYPE_p_atk__core__Tool__Kind kind) {
    return ToolType.swigToEnum(NeboEngineJNI.ToolbarController_toolKindToToolType(SWIGTYPE_p_atk__core__Tool__Kind.getCPtr(kind)));
  }

  public void selectToolKind(SWIGTYPE_p_atk__core__Tool__Kind kind) {
    NeboEngineJNI.ToolbarController_selectToolKind(swigCPtr, this, SWIGTYPE_p_atk__core__Tool__Kind.getCPtr(kind));
  }

}
