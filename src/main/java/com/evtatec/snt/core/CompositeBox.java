/*
 * Wraps a native composite box in a Java object that forwards every call through NeboEngineJNI,
 * passing along the native address it holds. The base GridBox is built from an upcast of the same
 * pointer, so the object keeps two views of one native box, each with its own ownership flag.
 * Strings cross the boundary as byte arrays and results are decoded as UTF-8. Non-primitive
 * results such as Selection, Extent and ActiveArea come back as new wrappers that own their native
 * values. Native memory is released by delete() or, failing that, by finalization.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transform;

import java.nio.charset.StandardCharsets;

public class CompositeBox extends GridBox {
  /**
   * Ownership of the native CompositeBox itself, kept apart from the ownership flag the base class
   * holds for the upcast pointer.
   */
  private transient boolean swigCMemOwnDerived;
  /**
   * Native address of this box; zero once delete() has run.
   */
  private transient long swigCPtr;

  /**
   * The base class always receives the upcast pointer with ownership set to true, whatever
   * cMemoryOwn says; only this subclass's flag follows the caller's argument.
   */
  public CompositeBox(long cPtr, boolean cMemoryOwn) {
    super(NeboEngineJNI.CompositeBox_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so callers can pass a missing box to native code without a
   * null check.
   */
  public static long getCPtr(CompositeBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Relies on delete() being safe to repeat, since the finalizer may run after an explicit delete.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that concurrent calls from user code and the finalizer cannot both see a
   * nonzero pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        // The flag is cleared before the native free, so a later call skips the free even if this
        // one fails partway.
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_CompositeBox(swigCPtr);
      }
      // Zeroing the address makes any later delete() skip this block.
      swigCPtr = 0;
    }
    // Runs on every call, including repeats, so the base class releases its own view after this
    // subclass has released its own.
    super.delete();
  }

  /**
   * Throws NullPointerException on a null argument because getBytes() runs before any native call;
   * the result is decoded as UTF-8.
   */
  static public String getActiveIDfromFieldName(String serialized) {
    return new String(NeboEngineJNI.CompositeBox_getActiveIDfromFieldName(serialized.getBytes()), StandardCharsets.UTF_8);
  }

  public static String getTYPE() {
    return new String(NeboEngineJNI.CompositeBox_TYPE_get(), StandardCharsets.UTF_8);
  }

  public String subtype() {
    return new String(NeboEngineJNI.CompositeBox_subtype(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getType() {
    return new String(NeboEngineJNI.CompositeBox_getType(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public boolean empty() {
    return NeboEngineJNI.CompositeBox_empty(swigCPtr, this);
  }

  /**
   * The returned Selection owns its native value and must be released through its own delete() or
   * finalizer.
   */
  public Selection selection() {
    return new Selection(NeboEngineJNI.CompositeBox_selection__SWIG_0(swigCPtr, this), true);
  }

  /**
   * Same as the no-argument form, but passes the nature's native address; a null nature is sent as
   * address 0.
   */
  public Selection selection(SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature nature) {
    return new Selection(NeboEngineJNI.CompositeBox_selection__SWIG_1(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature.getCPtr(nature)), true);
  }

  public Extent extent() {
    return new Extent(NeboEngineJNI.CompositeBox_extent(swigCPtr, this), true);
  }

  public int minNbLines(float scale) {
    return NeboEngineJNI.CompositeBox_minNbLines(swigCPtr, this, scale);
  }

  /**
   * Each wrapper goes to native code together with its address, which keeps the Java object
   * reachable until the call returns.
   */
  public boolean fitTo(Extent extent, LayoutGrid grid, SWIGTYPE_p_snt__ReflowSettings reflowSettings) {
    return NeboEngineJNI.CompositeBox_fitTo(swigCPtr, this, Extent.getCPtr(extent), extent, LayoutGrid.getCPtr(grid), grid, SWIGTYPE_p_snt__ReflowSettings.getCPtr(reflowSettings));
  }

  public boolean needsTypeset() {
    return NeboEngineJNI.CompositeBox_needsTypeset(swigCPtr, this);
  }

  public boolean needsRefit(LayoutGrid grid) {
    return NeboEngineJNI.CompositeBox_needsRefit(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  /**
   * Produces a settings object that owns its native value and can be handed to typeset() below.
   */
  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest request) {
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(NeboEngineJNI.CompositeBox_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(request)), true);
  }

  public void typeset(SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings settings) {
    NeboEngineJNI.CompositeBox_typeset(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings.getCPtr(settings));
  }

  public void move(float dx, float dy) {
    NeboEngineJNI.CompositeBox_move(swigCPtr, this, dx, dy);
  }

  public void remove() {
    NeboEngineJNI.CompositeBox_remove(swigCPtr, this);
  }

  public boolean hasValidContent() {
    return NeboEngineJNI.CompositeBox_hasValidContent(swigCPtr, this);
  }

  /**
   * Forwards the transform and the three floats unchanged; any scaling or conversion happens on
   * the native side.
   */
  public void transform(Transform transform, float w, float h, float dpi) {
    NeboEngineJNI.CompositeBox_transform(swigCPtr, this, Transform.getCPtr(transform), transform, w, h, dpi);
  }

  /**
   * Every string argument is converted with getBytes() first, so a null tcTypeID, buffer or
   * fileName throws NullPointerException before native code runs; the returned string is decoded
   * as UTF-8.
   */
  public String importObjectAt(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Point pos, float minSize, Extent maxExtent, boolean overwriteSelection, boolean zoom) {
    return new String(NeboEngineJNI.CompositeBox_importObjectAt__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Point.getCPtr(pos), pos, minSize, Extent.getCPtr(maxExtent), maxExtent, overwriteSelection, zoom), StandardCharsets.UTF_8);
  }

  /**
   * This and the shorter overloads below drop trailing parameters one at a time, and each calls
   * its own native entry point, so native code decides how omitted arguments are handled.
   */
  public String importObjectAt(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Point pos, float minSize, Extent maxExtent, boolean overwriteSelection) {
    return new String(NeboEngineJNI.CompositeBox_importObjectAt__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Point.getCPtr(pos), pos, minSize, Extent.getCPtr(maxExtent), maxExtent, overwriteSelection), StandardCharsets.UTF_8);
  }

  public String importObjectAt(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Point pos, float minSize, Extent maxExtent) {
    return new String(NeboEngineJNI.CompositeBox_importObjectAt__SWIG_2(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Point.getCPtr(pos), pos, minSize, Extent.getCPtr(maxExtent), maxExtent), StandardCharsets.UTF_8);
  }

  public String importObjectAt(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Point pos, float minSize) {
    return new String(NeboEngineJNI.CompositeBox_importObjectAt__SWIG_3(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Point.getCPtr(pos), pos, minSize), StandardCharsets.UTF_8);
  }

  public String importObjectAt(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Point pos) {
    return new String(NeboEngineJNI.CompositeBox_importObjectAt__SWIG_4(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Point.getCPtr(pos), pos), StandardCharsets.UTF_8);
  }

  public String importObjectAt(LayoutGrid grid, String tcTypeID, String buffer, String fileName) {
    return new String(NeboEngineJNI.CompositeBox_importObjectAt__SWIG_5(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Follows the same pattern as importObjectAt, but targets an Extent instead of a point; the
   * shorter overloads again drop trailing parameters.
   */
  public String importObjectToExtent(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Extent target, float minSize, boolean overwriteSelection, boolean shrinkBboxToImage) {
    return new String(NeboEngineJNI.CompositeBox_importObjectToExtent__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Extent.getCPtr(target), target, minSize, overwriteSelection, shrinkBboxToImage), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Extent target, float minSize, boolean overwriteSelection) {
    return new String(NeboEngineJNI.CompositeBox_importObjectToExtent__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Extent.getCPtr(target), target, minSize, overwriteSelection), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Extent target, float minSize) {
    return new String(NeboEngineJNI.CompositeBox_importObjectToExtent__SWIG_2(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Extent.getCPtr(target), target, minSize), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Extent target) {
    return new String(NeboEngineJNI.CompositeBox_importObjectToExtent__SWIG_3(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), Extent.getCPtr(target), target), StandardCharsets.UTF_8);
  }

  /**
   * The fit option crosses the boundary as its integer swigValue(), so a null option throws
   * NullPointerException.
   */
  public Selection importBackgroundObject(LayoutGrid grid, String tcTypeID, String buffer, String fileName, Rectangle.FitOption option) {
    return new Selection(NeboEngineJNI.CompositeBox_importBackgroundObject__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes(), option.swigValue()), true);
  }

  public Selection importBackgroundObject(LayoutGrid grid, String tcTypeID, String buffer, String fileName) {
    return new Selection(NeboEngineJNI.CompositeBox_importBackgroundObject__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), buffer.getBytes(), fileName.getBytes()), true);
  }

  public Selection backgroundObject() {
    return new Selection(NeboEngineJNI.CompositeBox_backgroundObject(swigCPtr, this), true);
  }

  public String replaceSelectedObject(LayoutGrid grid, String tcTypeID, String fileName) {
    return new String(NeboEngineJNI.CompositeBox_replaceSelectedObject(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, tcTypeID.getBytes(), fileName.getBytes()), StandardCharsets.UTF_8);
  }

  public ActiveArea activeArea() {
    return new ActiveArea(NeboEngineJNI.CompositeBox_activeArea(swigCPtr, this), true);
  }

  /**
   * Static: it acts on the given group and factory rather than on this box, and returns the native
   * result unchanged.
   */
  static public boolean removeBorderObject(SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t boxFactory, LayoutGroup targetGroup) {
    return NeboEngineJNI.CompositeBox_removeBorderObject(SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t.getCPtr(boxFactory), LayoutGroup.getCPtr(targetGroup), targetGroup);
  }

  public void createBorderObject() {
    NeboEngineJNI.CompositeBox_createBorderObject(swigCPtr, this);
  }

  public Extent getBorderExtent() {
    return new Extent(NeboEngineJNI.CompositeBox_getBorderExtent(swigCPtr, this), true);
  }

  public Selection getBorderSelection() {
    return new Selection(NeboEngineJNI.CompositeBox_getBorderSelection(swigCPtr, this), true);
  }

  public float padding() {
    return NeboEngineJNI.CompositeBox_padding(swigCPtr, this);
  }

  /**
   * Each call wraps the returned shared pointer in a new Java object that owns it, so callers
   * should release each one they obtain.
   */
  public SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t activeBackend() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t(NeboEngineJNI.CompositeBox_activeBackend(swigCPtr, this), true);
  }

  public void setBackend(SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t ptr) {
    NeboEngineJNI.CompositeBox_setBackend(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t.getCPtr(ptr));
  }

  /**
   * Both attribute-name getters read native constants and decode them as UTF-8 on every call.
   */
  public static String getATTR_SUBTYPE() {
    return new String(NeboEngineJNI.CompositeBox_ATTR_SUBTYPE_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_PADDING() {
    return new String(NeboEngineJNI.CompositeBox_ATTR_PADDING_get(), StandardCharsets.UTF_8);
  }
}
