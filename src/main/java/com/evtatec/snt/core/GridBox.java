/*
 * Java wrapper over a native grid box. Each method passes the stored pointer to a NeboEngineJNI
 * function and converts the result, decoding byte arrays as UTF-8 strings and wrapping returned
 * handles in new owning Layout, Content, Extent or Box objects. The box keeps width and x ratios,
 * a full-width flag, a y offset and an anchor id. It also keeps a set of previous values written
 * through paired setters, and a reflow flag that is set, read and reset. Methods that place or
 * measure the box take a LayoutGrid.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Box;
import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Selection;

import java.nio.charset.StandardCharsets;

public class GridBox extends Box {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  /**
   * The base Box receives the upcast pointer and always owns it; cMemoryOwn only governs freeing
   * the derived native box in delete.
   */
  public GridBox(long cPtr, boolean cMemoryOwn) {
    super(NeboEngineJNI.GridBox_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GridBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The owned native box is freed at most once, because the flag is cleared first and the pointer
   * zeroed. The base handle is released afterwards through super.delete on every call. Any later
   * method call passes a zero pointer to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_GridBox(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getType() {
    // Native strings arrive as bytes and are decoded as UTF-8. id, toString, anchorId,
    // previousAnchorId and the ATTR getters decode the same way.
    return new String(NeboEngineJNI.GridBox_getType(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String id() {
    return new String(NeboEngineJNI.GridBox_id(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void updateSelection() {
    NeboEngineJNI.GridBox_updateSelection(swigCPtr, this);
  }

  public Layout layout() {
    // Each call builds a new wrapper flagged as owner of the returned handle, so two calls give
    // two distinct Java objects.
    return new Layout(NeboEngineJNI.GridBox_layout(swigCPtr, this), true);
  }

  public Content content() {
    return new Content(NeboEngineJNI.GridBox_content(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t boxFactory() {
    // The factory comes back as an opaque owning wrapper, built anew on each call.
    return new SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t(NeboEngineJNI.GridBox_boxFactory(swigCPtr, this), true);
  }

  public int minNbLines(float width) {
    return NeboEngineJNI.GridBox_minNbLines(swigCPtr, this, width);
  }

  public String toString() {
    return new String(NeboEngineJNI.GridBox_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public Extent extent() {
    return new Extent(NeboEngineJNI.GridBox_extent(swigCPtr, this), true);
  }

  public Extent extentWithStrokes(LayoutGrid grid_layout) {
    // Without a Selection the __SWIG_0 native entry is used; the overload below passes the
    // selection's pointer and object to __SWIG_1 instead.
    return new Extent(NeboEngineJNI.GridBox_extentWithStrokes__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid_layout), grid_layout), true);
  }

  public Extent extentWithStrokes(LayoutGrid grid_layout, Selection selection) {
    return new Extent(NeboEngineJNI.GridBox_extentWithStrokes__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid_layout), grid_layout, Selection.getCPtr(selection), selection), true);
  }

  public boolean fitTo(Extent constraints, LayoutGrid grid_layout, SWIGTYPE_p_snt__ReflowSettings settings) {
    // Only the raw pointer of settings is passed, while constraints and grid_layout go along with
    // their Java objects. The boolean result comes straight from native code.
    return NeboEngineJNI.GridBox_fitTo(swigCPtr, this, Extent.getCPtr(constraints), constraints, LayoutGrid.getCPtr(grid_layout), grid_layout, SWIGTYPE_p_snt__ReflowSettings.getCPtr(settings));
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest request) {
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(NeboEngineJNI.GridBox_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(request)), true);
  }

  public void moveTo(LayoutGrid layout, float _x, float _y) {
    NeboEngineJNI.GridBox_moveTo(swigCPtr, this, LayoutGrid.getCPtr(layout), layout, _x, _y);
  }

  public boolean isRoot() {
    return NeboEngineJNI.GridBox_isRoot(swigCPtr, this);
  }

  public boolean isDetached() {
    return NeboEngineJNI.GridBox_isDetached(swigCPtr, this);
  }

  public Box parent() {
    // A zero pointer from native code means there is no parent and becomes null; otherwise a new
    // owning Box wraps it. previousBrother and nextBrother follow the same rule.
    long cPtr = NeboEngineJNI.GridBox_parent(swigCPtr, this);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public Box previousBrother() {
    long cPtr = NeboEngineJNI.GridBox_previousBrother(swigCPtr, this);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public Box nextBrother() {
    long cPtr = NeboEngineJNI.GridBox_nextBrother(swigCPtr, this);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public float widthRatio() {
    return (float)NeboEngineJNI.GridBox_widthRatio(swigCPtr, this);
  }

  public boolean isFullWidth() {
    return NeboEngineJNI.GridBox_isFullWidth(swigCPtr, this);
  }

  public float xRelativeRatio() {
    return (float)NeboEngineJNI.GridBox_xRelativeRatio(swigCPtr, this);
  }

  public float yOffset() {
    return (float)NeboEngineJNI.GridBox_yOffset(swigCPtr, this);
  }

  public String anchorId() {
    return new String(NeboEngineJNI.GridBox_anchorId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public boolean isStack() {
    return NeboEngineJNI.GridBox_isStack(swigCPtr, this);
  }

  public int previousPositionInParent() {
    // The native position is narrowed to int by an explicit cast.
    return (int)NeboEngineJNI.GridBox_previousPositionInParent(swigCPtr, this);
  }

  public Extent previousExtent() {
    return new Extent(NeboEngineJNI.GridBox_previousExtent(swigCPtr, this), true);
  }

  public float previousParentXmin() {
    return (float)NeboEngineJNI.GridBox_previousParentXmin(swigCPtr, this);
  }

  public Extent previousExtentPreviousBrother() {
    return new Extent(NeboEngineJNI.GridBox_previousExtentPreviousBrother(swigCPtr, this), true);
  }

  public String previousAnchorId() {
    return new String(NeboEngineJNI.GridBox_previousAnchorId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public int widthColumn(LayoutGrid layout) {
    return NeboEngineJNI.GridBox_widthColumn(swigCPtr, this, LayoutGrid.getCPtr(layout), layout);
  }

  public int minWidthColumn(LayoutGrid layout) {
    return NeboEngineJNI.GridBox_minWidthColumn(swigCPtr, this, LayoutGrid.getCPtr(layout), layout);
  }

  public int xRelativeColumn(LayoutGrid layout) {
    return NeboEngineJNI.GridBox_xRelativeColumn(swigCPtr, this, LayoutGrid.getCPtr(layout), layout);
  }

  public void setWidthRatio(float ratio) {
    NeboEngineJNI.GridBox_setWidthRatio(swigCPtr, this, ratio);
  }

  public void setFullWidth(boolean isFullWidth) {
    NeboEngineJNI.GridBox_setFullWidth(swigCPtr, this, isFullWidth);
  }

  public void setXRelativeRatio(float ratio) {
    NeboEngineJNI.GridBox_setXRelativeRatio(swigCPtr, this, ratio);
  }

  public void setYOffset(float yOffset) {
    NeboEngineJNI.GridBox_setYOffset(swigCPtr, this, yOffset);
  }

  public void setAnchorId(String anchor_id) {
    // getBytes throws NullPointerException on a null anchor_id before any native call;
    // setPreviousAnchorId behaves the same way.
    NeboEngineJNI.GridBox_setAnchorId(swigCPtr, this, anchor_id.getBytes());
  }

  /**
   * The setters named previous store a snapshot of position, extent, parent x minimum, previous
   * brother extent and anchor. The matching previous getters read these values back.
   */
  public void setPreviousPositionInParent(int index) {
    NeboEngineJNI.GridBox_setPreviousPositionInParent(swigCPtr, this, index);
  }

  public void setPreviousExtent(Extent extent) {
    NeboEngineJNI.GridBox_setPreviousExtent(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void setPreviousParentXmin(float px) {
    NeboEngineJNI.GridBox_setPreviousParentXmin(swigCPtr, this, px);
  }

  public void setPreviousExtentPreviousBrother(Extent extent) {
    NeboEngineJNI.GridBox_setPreviousExtentPreviousBrother(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  public void setPreviousAnchorId(String anchor) {
    NeboEngineJNI.GridBox_setPreviousAnchorId(swigCPtr, this, anchor.getBytes());
  }

  public boolean shouldReflow() {
    return NeboEngineJNI.GridBox_shouldReflow(swigCPtr, this);
  }

  public void setShouldReflow() {
    // Takes no argument and only raises the flag; the flag is cleared through resetShouldReflow
    // and read through shouldReflow.
    NeboEngineJNI.GridBox_setShouldReflow(swigCPtr, this);
  }

  public void resetShouldReflow() {
    NeboEngineJNI.GridBox_resetShouldReflow(swigCPtr, this);
  }

  public boolean needCheckReco() {
    return NeboEngineJNI.GridBox_needCheckReco(swigCPtr, this);
  }

  public void updateExtent(LayoutGrid grid) {
    NeboEngineJNI.GridBox_updateExtent(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public boolean hasValidContent() {
    return NeboEngineJNI.GridBox_hasValidContent(swigCPtr, this);
  }

  public static boolean find(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t boxes, GridBox text_box) {
    // The vector handle contributes only its raw pointer, and a null text_box is sent as pointer 0
    // through getCPtr.
    return NeboEngineJNI.GridBox_find(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__TextBox_t_t.getCPtr(boxes), getCPtr(text_box), text_box);
  }

  public static String getATTR_ID() {
    // Attribute-name constants are fetched from native code on every call and decoded into a new
    // String each time.
    return new String(NeboEngineJNI.GridBox_ATTR_ID_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_TYPE() {
    return new String(NeboEngineJNI.GridBox_ATTR_TYPE_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_CONTENT_FIELD_ID() {
    return new String(NeboEngineJNI.GridBox_ATTR_CONTENT_FIELD_ID_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_SHOULD_REFLOW() {
    return new String(NeboEngineJNI.GridBox_ATTR_SHOULD_REFLOW_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_WIDTH_RATIO() {
    return new String(NeboEngineJNI.GridBox_ATTR_WIDTH_RATIO_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_FULL_WIDTH() {
    return new String(NeboEngineJNI.GridBox_ATTR_FULL_WIDTH_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_X_RELATIVE_RATIO() {
    return new String(NeboEngineJNI.GridBox_ATTR_X_RELATIVE_RATIO_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_Y_OFFSET() {
    return new String(NeboEngineJNI.GridBox_ATTR_Y_OFFSET_get(), StandardCharsets.UTF_8);
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t activeBackend() {
    // Returns a new wrapper that owns the backend handle produced by the native call.
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t(NeboEngineJNI.GridBox_activeBackend(swigCPtr, this), true);
  }

}
