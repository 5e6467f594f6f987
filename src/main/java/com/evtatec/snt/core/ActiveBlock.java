/*
 * Wraps a native active block as a Box subclass and forwards every call through NeboEngineJNI
 * using the block's own native pointer. Each wrapper keeps two native handles: its own pointer,
 * which its methods use, and an upcast pointer that it hands to Box. Typesetting runs as a chain:
 * typesetRequest yields a request, typesetSettings turns that request into settings, and typeset
 * applies those settings. The static getters fetch native string constants and decode them as
 * UTF-8.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transform;

public class ActiveBlock extends Box {
  /**
   * Whether this wrapper must free the derived native object. It is cleared before the native
   * delete, so a second delete cannot free the object twice.
   */
  private transient boolean swigCMemOwnDerived;
  /**
   * Native address of the block as an ActiveBlock. It is zero after delete, and every instance
   * method passes it straight to native code.
   */
  private transient long swigCPtr;

  public ActiveBlock(long cPtr, boolean cMemoryOwn) {
    // Box receives the upcast pointer with ownership always set, while ownership of cPtr itself
    // follows cMemoryOwn.
    super(NeboEngineJNI.ActiveBlock_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ActiveBlock obj) {
    // Returns 0 for null, so callers can pass an absent block as a zero native pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the wrapper is collected, so native memory is released even if delete was
   * never called explicitly.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot free the same pointer at once.
   * It frees the derived object first, zeroes the pointer whether or not it was owned, and then
   * lets Box release its upcast handle. A repeat call skips the derived part because the pointer
   * is already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NeboEngineJNI.delete_ActiveBlock(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static String getActiveIDfromFieldName(String fieldName) {
    // The result arrives from native code as bytes and is decoded as UTF-8.
    byte[] bytes = NeboEngineJNI.ActiveBlock_getActiveIDfromFieldName(fieldName.getBytes());
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public static String getTYPE() {
    // The constant is fetched from native code on each call, so every call builds a new String.
    byte[] bytes = NeboEngineJNI.ActiveBlock_TYPE_get();
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public static ActiveBlock asActiveBlock(Box b) {
    // Passing b along with its pointer keeps the Java wrapper reachable for the whole native call.
    // A zero result becomes null; any other pointer gets a new wrapper that owns it.
    long cPtr = NeboEngineJNI.ActiveBlock_asActiveBlock(Box.getCPtr(b), b);
    return (cPtr == 0) ? null : new ActiveBlock(cPtr, true);
  }

  public String subtype() {
    byte[] bytes = NeboEngineJNI.ActiveBlock_subtype(swigCPtr, this);
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public String getType() {
    byte[] bytes = NeboEngineJNI.ActiveBlock_getType(swigCPtr, this);
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public boolean empty() {
    return NeboEngineJNI.ActiveBlock_empty(swigCPtr, this);
  }

  public Selection selection() {
    // The returned Selection is built with its ownership flag set, so that wrapper, not this
    // block, handles its release.
    long cPtr = NeboEngineJNI.ActiveBlock_selection__SWIG_0(swigCPtr, this);
    return new Selection(cPtr, true);
  }

  public Selection selection(SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature type) {
    // This overload passes the selection nature to native code by its raw pointer only.
    long cPtr = NeboEngineJNI.ActiveBlock_selection__SWIG_1(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__SelectionNature.getCPtr(type));
    return new Selection(cPtr, true);
  }

  public Extent extent() {
    long cPtr = NeboEngineJNI.ActiveBlock_extent(swigCPtr, this);
    return new Extent(cPtr, true);
  }

  public int minNbLines(float maxLineWidth) {
    return NeboEngineJNI.ActiveBlock_minNbLines(swigCPtr, this, maxLineWidth);
  }

  public boolean fitTo(Extent extent, LayoutGrid grid, SWIGTYPE_p_snt__ReflowSettings settings) {
    // The extent and the grid each go in as a pointer plus a wrapper, which keeps them reachable
    // during the call; the settings go in by pointer only.
    return NeboEngineJNI.ActiveBlock_fitTo(swigCPtr, this, Extent.getCPtr(extent), extent, LayoutGrid.getCPtr(grid), grid, SWIGTYPE_p_snt__ReflowSettings.getCPtr(settings));
  }

  public boolean needsTypeset() {
    return NeboEngineJNI.ActiveBlock_needsTypeset(swigCPtr, this);
  }

  public boolean needsRefit(LayoutGrid grid) {
    return NeboEngineJNI.ActiveBlock_needsRefit(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest(LayoutGrid grid, SWIGTYPE_p_atk__core__ActiveBackend__TextType textType) {
    // Two overloads exist, one with an explicit text type. Both return an owning wrapper around
    // the native request, which typesetSettings then consumes.
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(NeboEngineJNI.ActiveBlock_typesetRequest__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, SWIGTYPE_p_atk__core__ActiveBackend__TextType.getCPtr(textType)), true);
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest(LayoutGrid grid) {
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(NeboEngineJNI.ActiveBlock_typesetRequest__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest request) {
    // Turns a request from typesetRequest into the settings object that typeset takes.
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(NeboEngineJNI.ActiveBlock_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(request)), true);
  }

  public void typeset(SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings settings) {
    NeboEngineJNI.ActiveBlock_typeset(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings.getCPtr(settings));
  }

  public void move(float dx, float dy) {
    NeboEngineJNI.ActiveBlock_move(swigCPtr, this, dx, dy);
  }

  public void remove() {
    NeboEngineJNI.ActiveBlock_remove(swigCPtr, this);
  }

  public boolean hasValidContent() {
    return NeboEngineJNI.ActiveBlock_hasValidContent(swigCPtr, this);
  }

  public void transform(Transform t, float centerX, float centerY, float rotation) {
    NeboEngineJNI.ActiveBlock_transform(swigCPtr, this, Transform.getCPtr(t), t, centerX, centerY, rotation);
  }

  public void process() {
    NeboEngineJNI.ActiveBlock_process(swigCPtr, this);
  }

  public boolean addNewObject(LayoutGrid grid, String type, String objectId, String strokes) {
    // A null type, objectId or strokes throws NullPointerException at getBytes before any native
    // call is made.
    return NeboEngineJNI.ActiveBlock_addNewObject(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, type.getBytes(), objectId.getBytes(), strokes.getBytes());
  }

  public ActiveArea activeArea() {
    long cPtr = NeboEngineJNI.ActiveBlock_activeArea(swigCPtr, this);
    return new ActiveArea(cPtr, true);
  }

  public static boolean removeBorderObject(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t factory, LayoutGroup group) {
    // Static because it acts on a factory and a layout group, not on this block, so no ActiveBlock
    // instance is needed.
    return NeboEngineJNI.ActiveBlock_removeBorderObject(SWIGTYPE_p_std__shared_ptrT_snt__BoxFactory_t.getCPtr(factory), LayoutGroup.getCPtr(group), group);
  }

  public void createBorderObject() {
    NeboEngineJNI.ActiveBlock_createBorderObject(swigCPtr, this);
  }

  public Extent getBorderExtent() {
    long cPtr = NeboEngineJNI.ActiveBlock_getBorderExtent(swigCPtr, this);
    return new Extent(cPtr, true);
  }

  public Selection getBorderSelection() {
    long cPtr = NeboEngineJNI.ActiveBlock_getBorderSelection(swigCPtr, this);
    return new Selection(cPtr, true);
  }

  public float padding() {
    return NeboEngineJNI.ActiveBlock_padding(swigCPtr, this);
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t getBackend() {
    // Returns a new wrapper, with ownership set, around a native shared-pointer handle to the
    // backend.
    long cPtr = NeboEngineJNI.ActiveBlock_getBackend(swigCPtr, this);
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t(cPtr, true);
  }

  public void setBackend(SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t backend) {
    NeboEngineJNI.ActiveBlock_setBackend(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t.getCPtr(backend));
  }

  public static String getATTR_SUBTYPE() {
    // Each of these attribute and key name getters reads a native constant on every call and
    // decodes it as UTF-8.
    byte[] bytes = NeboEngineJNI.ActiveBlock_ATTR_SUBTYPE_get();
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public static String getATTR_PADDING() {
    byte[] bytes = NeboEngineJNI.ActiveBlock_ATTR_PADDING_get();
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public static String getOBJECTS() {
    byte[] bytes = NeboEngineJNI.ActiveBlock_OBJECTS_get();
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

}
