/*
 * Wraps a native pending-stroke record behind a long address, sending every constructor, accessor
 * and discard call through ATKCoreJNI with that address and the wrapper itself. The public value
 * constructors create a record that this wrapper owns. A wrapper built from a raw address with
 * cMemoryOwn false only views the record, and delete frees native memory only in the owning case.
 * Object-typed fields come back as non-owning wrappers over the addresses returned by the native
 * side. Strings travel as byte arrays and come back decoded as UTF-8, and enum fields cross as
 * their int codes.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class PendingStroke
{
  /**
   * True only when this wrapper must free the native record; delete clears it before the native
   * delete call, so the record is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record; 0 means there is none, either because it was never set or
   * because delete has already run.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native address; with cMemoryOwn false, delete and finalize never free the
   * record behind it.
   */
  public PendingStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PendingStroke obj) {
    // Maps a null wrapper to address 0, so callers can pass an absent argument without a null
    // check.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // Runs delete whenever the garbage collector reclaims the wrapper; call delete directly to
    // release native memory at a known point.
    delete();
  }

  /**
   * Synchronized and repeatable: after the first call swigCPtr is 0, so later calls, including the
   * one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PendingStroke(swigCPtr);
      }
      // Cleared for non-owning wrappers too, so this object stops referring to the native record
      // either way.
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new native record owned by this wrapper. styleSelector, overrideStyle and layerName
   * must be non-null because getBytes is called on them, with the platform default charset. type
   * and button must also be non-null, because their int codes are read.
   */
  public PendingStroke(int inkSamplerIndex, InkStroke stroke, String styleSelector, String overrideStyle, InkStyle style, Extent strokeExtent, PointerType type, ButtonType button, int pointerId, String layerName, SWIGTYPE_p_myscript__ink__InkStrokeId strokeId, long pendingStrokeId) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_0(inkSamplerIndex, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(), overrideStyle.getBytes(), InkStyle.getCPtr(style), style, Extent.getCPtr(strokeExtent), type.swigValue(), button.swigValue(), pointerId, layerName.getBytes(), SWIGTYPE_p_myscript__ink__InkStrokeId.getCPtr(strokeId), pendingStrokeId), true);
  }

  /**
   * Same as the full constructor but without pendingStrokeId; what the omitted trailing argument
   * becomes is left to the native side.
   */
  public PendingStroke(int inkSamplerIndex, InkStroke stroke, String styleSelector, String overrideStyle, InkStyle style, Extent strokeExtent, PointerType type, ButtonType button, int pointerId, String layerName, SWIGTYPE_p_myscript__ink__InkStrokeId strokeId) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_1(inkSamplerIndex, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(), overrideStyle.getBytes(), InkStyle.getCPtr(style), style, Extent.getCPtr(strokeExtent), type.swigValue(), button.swigValue(), pointerId, layerName.getBytes(), SWIGTYPE_p_myscript__ink__InkStrokeId.getCPtr(strokeId)), true);
  }

  /**
   * This overload and the next drop further trailing arguments, first strokeId and then layerName,
   * again leaving their values to the native side.
   */
  public PendingStroke(int inkSamplerIndex, InkStroke stroke, String styleSelector, String overrideStyle, InkStyle style, Extent strokeExtent, PointerType type, ButtonType button, int pointerId, String layerName) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_2(inkSamplerIndex, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(), overrideStyle.getBytes(), InkStyle.getCPtr(style), style, Extent.getCPtr(strokeExtent), type.swigValue(), button.swigValue(), pointerId, layerName.getBytes()), true);
  }

  public PendingStroke(int inkSamplerIndex, InkStroke stroke, String styleSelector, String overrideStyle, InkStyle style, Extent strokeExtent, PointerType type, ButtonType button, int pointerId) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_3(inkSamplerIndex, InkStroke.getCPtr(stroke), stroke, styleSelector.getBytes(), overrideStyle.getBytes(), InkStyle.getCPtr(style), style, Extent.getCPtr(strokeExtent), type.swigValue(), button.swigValue(), pointerId), true);
  }

  /**
   * Asks the native side for a new record built from other's record, owned by this wrapper; a null
   * other passes address 0.
   */
  public PendingStroke(PendingStroke other) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_4(PendingStroke.getCPtr(other), other), true);
  }

  /**
   * Builds an owned record from a native shared-pointer handle instead of from individual field
   * values.
   */
  public PendingStroke(SWIGTYPE_p_std__shared_ptrT_atk__core__PendingStroke_t value) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_5(SWIGTYPE_p_std__shared_ptrT_atk__core__PendingStroke_t.getCPtr(value)), true);
  }

  public void discard() {
    ATKCoreJNI.PendingStroke_discard(swigCPtr, this);
  }

  public int getInkSamplerIndex() {
    return ATKCoreJNI.PendingStroke_inkSamplerIndex_get(swigCPtr, this);
  }

  public void setPendingStrokeId(long value) {
    ATKCoreJNI.PendingStroke_pendingStrokeId_set(swigCPtr, this, value);
  }

  public long getPendingStrokeId() {
    return ATKCoreJNI.PendingStroke_pendingStrokeId_get(swigCPtr, this);
  }

  public void setStroke(InkStroke value) {
    ATKCoreJNI.PendingStroke_stroke_set(swigCPtr, this, InkStroke.getCPtr(value), value);
  }

  public InkStroke getStroke() {
    long cPtr = ATKCoreJNI.PendingStroke_stroke_get(swigCPtr, this);
    // Returns null for address 0. Otherwise the wrapper does not own the stroke, so deleting it
    // never frees the native stroke.
    return (cPtr == 0) ? null : new InkStroke(cPtr, false);
  }

  public void setStyleSelector(String value) {
    // value must be non-null, since getBytes is called on it.
    ATKCoreJNI.PendingStroke_styleSelector_set(swigCPtr, this, value.getBytes());
  }

  public String getStyleSelector() {
    // Decodes the native bytes as UTF-8 into a new String on each call.
    return new String(ATKCoreJNI.PendingStroke_styleSelector_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setOverrideStyle(String value) {
    ATKCoreJNI.PendingStroke_overrideStyle_set(swigCPtr, this, value.getBytes());
  }

  public String getOverrideStyle() {
    return new String(ATKCoreJNI.PendingStroke_overrideStyle_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setStyle(InkStyle value) {
    ATKCoreJNI.PendingStroke_style_set(swigCPtr, this, InkStyle.getCPtr(value), value);
  }

  public InkStyle getStyle() {
    long cPtr = ATKCoreJNI.PendingStroke_style_get(swigCPtr, this);
    return (cPtr == 0) ? null : new InkStyle(cPtr, false);
  }

  public void setExtentOffset(float value) {
    ATKCoreJNI.PendingStroke_extentOffset_set(swigCPtr, this, value);
  }

  public float getExtentOffset() {
    return ATKCoreJNI.PendingStroke_extentOffset_get(swigCPtr, this);
  }

  public void setType(PointerType value) {
    // value must be non-null; only its int code is stored natively.
    ATKCoreJNI.PendingStroke_type_set(swigCPtr, this, value.swigValue());
  }

  public PointerType getType() {
    // An int with no matching constant makes swigToEnum throw IllegalArgumentException.
    return PointerType.swigToEnum(ATKCoreJNI.PendingStroke_type_get(swigCPtr, this));
  }

  public void setButton(ButtonType value) {
    ATKCoreJNI.PendingStroke_button_set(swigCPtr, this, value.swigValue());
  }

  public ButtonType getButton() {
    return ButtonType.swigToEnum(ATKCoreJNI.PendingStroke_button_get(swigCPtr, this));
  }

  public void setPointerId(int value) {
    ATKCoreJNI.PendingStroke_pointerId_set(swigCPtr, this, value);
  }

  public int getPointerId() {
    return ATKCoreJNI.PendingStroke_pointerId_get(swigCPtr, this);
  }

  public void setInkStrokeId(SWIGTYPE_p_myscript__ink__InkStrokeId value) {
    ATKCoreJNI.PendingStroke_inkStrokeId_set(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkStrokeId.getCPtr(value));
  }

  public SWIGTYPE_p_myscript__ink__InkStrokeId getInkStrokeId() {
    long cPtr = ATKCoreJNI.PendingStroke_inkStrokeId_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_myscript__ink__InkStrokeId(cPtr, false);
  }

  public void setStrokeState(PendingStrokeState value) {
    ATKCoreJNI.PendingStroke_strokeState_set(swigCPtr, this, value.swigValue());
  }

  public PendingStrokeState getStrokeState() {
    // Maps the stored int back through PendingStrokeState.swigToEnum; for example, 1 gives
    // CAPTURED.
    return PendingStrokeState.swigToEnum(ATKCoreJNI.PendingStroke_strokeState_get(swigCPtr, this));
  }

  public void setLayer(String value) {
    ATKCoreJNI.PendingStroke_layer_set(swigCPtr, this, value.getBytes());
  }

  public String getLayer() {
    return new String(ATKCoreJNI.PendingStroke_layer_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setCaptureView(SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t value) {
    ATKCoreJNI.PendingStroke_captureView_set(swigCPtr, this, SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t getCaptureView() {
    long cPtr = ATKCoreJNI.PendingStroke_captureView_get(swigCPtr, this);
    // Wraps the returned address without owning it, so delete on the result never frees the native
    // handle; returns null for address 0.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__weak_ptrT_atk__core__CaptureView_t(cPtr, false);
  }

  public void setSyncRefreshWithTemporaries(boolean value) {
    ATKCoreJNI.PendingStroke_syncRefreshWithTemporaries_set(swigCPtr, this, value);
  }

  public boolean getSyncRefreshWithTemporaries() {
    return ATKCoreJNI.PendingStroke_syncRefreshWithTemporaries_get(swigCPtr, this);
  }

}
