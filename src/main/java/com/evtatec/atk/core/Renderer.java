/*
 * Wraps a native renderer object held by its address in swigCPtr and forwards its calls to the
 * matching ATKCoreJNI functions, passing the address together with this wrapper. Temporaries are
 * added with addTemporary or addTemporaries, which return a long value that the update, refresh,
 * remove, transform and animation methods then take as their id. Drawing goes through draw,
 * drawSync, drawWithoutOffscreenRendering and drawCapture, each given an extent. The native object
 * is released at most once, by delete, close or finalization, and only when this wrapper owns it.
 * After release, swigCPtr is 0.
 */
package com.evtatec.atk.core;

import java.util.List;

public class Renderer implements AutoCloseable {
  /**
   * Address of the native renderer; 0 once released, and delete treats 0 as already released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; cleared before the native delete so that
   * no later call can free it again.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address, and cMemoryOwn decides whether delete frees it. The other
   * constructors and newRef all pass true.
   */
  public Renderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null argument reaches native code as a null address.
   */
  public static long getCPtr(Renderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector free an owned native object that was never closed; because delete
   * checks for 0, a later or earlier explicit release does no harm.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and user code cannot both free the object. The first call frees
   * it if owned and zeroes swigCPtr, and any later call finds 0 and does nothing. A non-owning
   * wrapper only forgets the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Renderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets try-with-resources release the renderer; it behaves exactly like delete.
   */
  public void close() {
	  delete();
  }
  
  /**
   * Creates a new native renderer over the layout and takes ownership of it. The three
   * constructors each hand a different number of arguments to their own native entry point. A null
   * processMonitor or tileConfiguration arrives as 0 through getCPtr.
   */
  public Renderer(Layout layout, SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t processMonitor, SWIGTYPE_p_TileConfiguration tileConfiguration) {
    this(ATKCoreJNI.new_Renderer__SWIG_0(Layout.getCPtr(layout), layout, SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t.getCPtr(processMonitor), SWIGTYPE_p_TileConfiguration.getCPtr(tileConfiguration)), true);
  }

  public Renderer(Layout layout, SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t processMonitor) {
    this(ATKCoreJNI.new_Renderer__SWIG_1(Layout.getCPtr(layout), layout, SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t.getCPtr(processMonitor)), true);
  }

  public Renderer(Layout layout) {
    this(ATKCoreJNI.new_Renderer__SWIG_2(Layout.getCPtr(layout), layout), true);
  }

  /**
   * Passes true as the ownership flag and builds a new wrapper on each call.
   */
  public Layout getLayout() {
    return new Layout(ATKCoreJNI.Renderer_getLayout(swigCPtr, this), true);
  }

  /**
   * undoStackName is sent as bytes in the platform default charset, and a null name throws
   * NullPointerException before the native call. The view is passed as a Java object, not as an
   * address.
   */
  public void setView(IPageView view, ViewTransform viewTransform, String undoStackName) {
    ATKCoreJNI.Renderer_setView(swigCPtr, this, view, ViewTransform.getCPtr(viewTransform), viewTransform, undoStackName.getBytes());
  }

  /**
   * A 0 address from native code yields null; otherwise the caller gets an owning wrapper. The
   * no-argument overload below does the same through a separate native entry point.
   */
  public ViewTransform viewTransform(boolean withOffscreenTransform) {
    long cPtr = ATKCoreJNI.Renderer_viewTransform__SWIG_0(swigCPtr, this, withOffscreenTransform);
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

  public ViewTransform viewTransform() {
    long cPtr = ATKCoreJNI.Renderer_viewTransform__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

  /**
   * Wraps the returned address with the ownership flag set to true and performs no zero check.
   */
  public SWIGTYPE_p_std__shared_ptrT_atk__core__TilesManager_t tilesManager() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__TilesManager_t(ATKCoreJNI.Renderer_tilesManager(swigCPtr, this), true);
  }

  public void setTempClipArea(Extent extent) {
    ATKCoreJNI.Renderer_setTempClipArea(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  /**
   * Returns a long value that the id-taking methods below accept. The six shorter overloads each
   * drop the last parameter in turn, down to item alone, and call their own native entry point.
   * Omitted values are therefore left to native code.
   */
  public long addTemporary(LayoutItem item, Transform transform, int count, float velocity, float accuracyTolerance, boolean immediate, boolean keepLastFrame) {
    return ATKCoreJNI.Renderer_addTemporary__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(transform), transform, count, velocity, accuracyTolerance, immediate, keepLastFrame);
  }

  public long addTemporary(LayoutItem item, Transform transform, int count, float velocity, float accuracyTolerance, boolean immediate) {
    return ATKCoreJNI.Renderer_addTemporary__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(transform), transform, count, velocity, accuracyTolerance, immediate);
  }

  public long addTemporary(LayoutItem item, Transform transform, int count, float velocity, float accuracyTolerance) {
    return ATKCoreJNI.Renderer_addTemporary__SWIG_2(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(transform), transform, count, velocity, accuracyTolerance);
  }

  public long addTemporary(LayoutItem item, Transform transform, int count, float velocity) {
    return ATKCoreJNI.Renderer_addTemporary__SWIG_3(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(transform), transform, count, velocity);
  }

  public long addTemporary(LayoutItem item, Transform transform, int count) {
    return ATKCoreJNI.Renderer_addTemporary__SWIG_4(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(transform), transform, count);
  }

  public long addTemporary(LayoutItem item, Transform transform) {
    return ATKCoreJNI.Renderer_addTemporary__SWIG_5(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(transform), transform);
  }

  public long addTemporary(LayoutItem item) {
    return ATKCoreJNI.Renderer_addTemporary__SWIG_6(swigCPtr, this, LayoutItem.getCPtr(item), item);
  }

  /**
   * Works like addTemporary, but for a native vector of items plus a clip area. The seven shorter
   * overloads trim trailing parameters down to item and clipArea.
   */
  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea, Transform transform, int count, float dpi, boolean maintainAspectRatio, float velocity, boolean immediate, boolean keepLastFrame) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea, Transform.getCPtr(transform), transform, count, dpi, maintainAspectRatio, velocity, immediate, keepLastFrame);
  }

  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea, Transform transform, int count, float dpi, boolean maintainAspectRatio, float velocity, boolean immediate) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea, Transform.getCPtr(transform), transform, count, dpi, maintainAspectRatio, velocity, immediate);
  }

  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea, Transform transform, int count, float dpi, boolean maintainAspectRatio, float velocity) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_2(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea, Transform.getCPtr(transform), transform, count, dpi, maintainAspectRatio, velocity);
  }

  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea, Transform transform, int count, float dpi, boolean maintainAspectRatio) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_3(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea, Transform.getCPtr(transform), transform, count, dpi, maintainAspectRatio);
  }

  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea, Transform transform, int count, float dpi) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_4(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea, Transform.getCPtr(transform), transform, count, dpi);
  }

  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea, Transform transform, int count) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_5(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea, Transform.getCPtr(transform), transform, count);
  }

  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea, Transform transform) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_6(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea, Transform.getCPtr(transform), transform);
  }

  public long addTemporaries(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t item, Extent clipArea) {
    return ATKCoreJNI.Renderer_addTemporaries__SWIG_7(swigCPtr, this, SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t.getCPtr(item), Extent.getCPtr(clipArea), clipArea);
  }

  /**
   * The updateTemporary overloads differ in what they send for the id: velocity alone, a
   * transform, a transform with a count and optional velocity, or an item.
   */
  public void updateTemporary(long id, float velocity) {
    ATKCoreJNI.Renderer_updateTemporary__SWIG_0(swigCPtr, this, id, velocity);
  }

  public void updateTemporary(long id, Transform transform) {
    ATKCoreJNI.Renderer_updateTemporary__SWIG_1(swigCPtr, this, id, Transform.getCPtr(transform), transform);
  }

  /**
   * Returns a new Transform wrapper with ownership true on every call.
   */
  public Transform getTemporaryTransform(long id) {
    return new Transform(ATKCoreJNI.Renderer_getTemporaryTransform(swigCPtr, this, id), true);
  }

  public void updateTemporary(long id, Transform transform, int count, float velocity) {
    ATKCoreJNI.Renderer_updateTemporary__SWIG_2(swigCPtr, this, id, Transform.getCPtr(transform), transform, count, velocity);
  }

  public void updateTemporary(long id, Transform transform, int count) {
    ATKCoreJNI.Renderer_updateTemporary__SWIG_3(swigCPtr, this, id, Transform.getCPtr(transform), transform, count);
  }

  public void updateTemporary(long id, LayoutItem item) {
    ATKCoreJNI.Renderer_updateTemporary__SWIG_4(swigCPtr, this, id, LayoutItem.getCPtr(item), item);
  }

  public void resfreshTemporary(long id) {
    ATKCoreJNI.Renderer_resfreshTemporary(swigCPtr, this, id);
  }

  public void removeTemporary(long id) {
    ATKCoreJNI.Renderer_removeTemporary(swigCPtr, this, id);
  }

  /**
   * Only the animation's address from getCPtr is passed, without the wrapper object.
   */
  public void applyAnimation(long id, SWIGTYPE_p_std__shared_ptrT_atk__core__animation__Animation_t animation) {
    ATKCoreJNI.Renderer_applyAnimation(swigCPtr, this, id, SWIGTYPE_p_std__shared_ptrT_atk__core__animation__Animation_t.getCPtr(animation));
  }

  /**
   * Wraps the Java list in a SWIGVectorString so that native code receives a string vector. The
   * wrapper is referenced only for this call.
   */
  public void restrictToLayers(List<String> layers) {
	SWIGVectorString swigLayers = new SWIGVectorString(layers);
    ATKCoreJNI.Renderer_restrictToLayers(swigCPtr, this, SWIGVectorString.getCPtr(swigLayers), swigLayers);
  }

  /**
   * Both cut-selection methods pass the selection's address and wrapper; a null selection reaches
   * native code as 0.
   */
  public void addToCutSelection(Selection cutSelection) {
    ATKCoreJNI.Renderer_addToCutSelection(swigCPtr, this, Selection.getCPtr(cutSelection), cutSelection);
  }

  public void removeFromCutSelection(Selection cutSelection) {
    ATKCoreJNI.Renderer_removeFromCutSelection(swigCPtr, this, Selection.getCPtr(cutSelection), cutSelection);
  }

  /**
   * type is converted with swigValue, so a null type throws NullPointerException. context is
   * passed through unchanged, and the two-argument overload omits it.
   * drawWithoutOffscreenRendering and drawSync follow the same pattern.
   */
  public void draw(Extent extent, InvalidateType type, Object context) {
    ATKCoreJNI.Renderer_draw__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, type.swigValue(), context);
  }

  public void draw(Extent extent, InvalidateType type) {
    ATKCoreJNI.Renderer_draw__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, type.swigValue());
  }

  public void drawWithoutOffscreenRendering(Extent extent, InvalidateType type, Object context) {
    ATKCoreJNI.Renderer_drawWithoutOffscreenRendering__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, type.swigValue(), context);
  }

  public void drawWithoutOffscreenRendering(Extent extent, InvalidateType type) {
    ATKCoreJNI.Renderer_drawWithoutOffscreenRendering__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, type.swigValue());
  }

  public void drawSync(Extent extent, InvalidateType type, Object context) {
    ATKCoreJNI.Renderer_drawSync__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, type.swigValue(), context);
  }

  public void drawSync(Extent extent, InvalidateType type) {
    ATKCoreJNI.Renderer_drawSync__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, type.swigValue());
  }

  /**
   * Unlike the other draw methods, drawCapture takes no InvalidateType. Only the extent and an
   * optional context reach native code.
   */
  public void drawCapture(Extent extent, Object context) {
    ATKCoreJNI.Renderer_drawCapture__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, context);
  }

  public void drawCapture(Extent extent) {
    ATKCoreJNI.Renderer_drawCapture__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  /**
   * The no-argument overload leaves boxCaptureOnly to native code.
   */
  public boolean hasCaptureStrokes(boolean boxCaptureOnly) {
    return ATKCoreJNI.Renderer_hasCaptureStrokes__SWIG_0(swigCPtr, this, boxCaptureOnly);
  }

  public boolean hasCaptureStrokes() {
    return ATKCoreJNI.Renderer_hasCaptureStrokes__SWIG_1(swigCPtr, this);
  }

  public boolean isUserWriting() {
    return ATKCoreJNI.Renderer_isUserWriting(swigCPtr, this);
  }

  /**
   * A null offscreenViewTransform arrives as 0, and forceUpdate is forwarded unchanged.
   */
  public void setViewport(Extent viewport, ViewTransform offscreenViewTransform, boolean forceUpdate) {
    ATKCoreJNI.Renderer_setViewport(swigCPtr, this, Extent.getCPtr(viewport), viewport, ViewTransform.getCPtr(offscreenViewTransform), offscreenViewTransform, forceUpdate);
  }

  /**
   * Each overload returns a new owning Extent. The shorter ones omit updateScale first, then gain.
   */
  public Extent clampExtentToViewPort(Extent extent, float gain, float updateScale) {
    return new Extent(ATKCoreJNI.Renderer_clampExtentToViewPort__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, gain, updateScale), true);
  }

  public Extent clampExtentToViewPort(Extent extent, float gain) {
    return new Extent(ATKCoreJNI.Renderer_clampExtentToViewPort__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, gain), true);
  }

  public Extent clampExtentToViewPort(Extent extent) {
    return new Extent(ATKCoreJNI.Renderer_clampExtentToViewPort__SWIG_2(swigCPtr, this, Extent.getCPtr(extent), extent), true);
  }

  public void useTiles(SWIGTYPE_p_TileConfiguration config) {
    ATKCoreJNI.Renderer_useTiles(swigCPtr, this, SWIGTYPE_p_TileConfiguration.getCPtr(config));
  }

  public void recreateDrawingSurfaces() {
    ATKCoreJNI.Renderer_recreateDrawingSurfaces(swigCPtr, this);
  }

  /**
   * pauseRendering/resumeRendering and startIntensiveOperations/endIntensiveOperations are
   * independent native calls. This class keeps no state that tracks whether they are balanced.
   */
  public void pauseRendering(boolean immediate) {
    ATKCoreJNI.Renderer_pauseRendering__SWIG_0(swigCPtr, this, immediate);
  }

  public void pauseRendering() {
    ATKCoreJNI.Renderer_pauseRendering__SWIG_1(swigCPtr, this);
  }

  public void resumeRendering() {
    ATKCoreJNI.Renderer_resumeRendering(swigCPtr, this);
  }

  public void forceRedraw() {
    ATKCoreJNI.Renderer_forceRedraw(swigCPtr, this);
  }

  public void startIntensiveOperations() {
    ATKCoreJNI.Renderer_startIntensiveOperations(swigCPtr, this);
  }

  public void endIntensiveOperations() {
    ATKCoreJNI.Renderer_endIntensiveOperations(swigCPtr, this);
  }

  /**
   * Asks native code for a new reference to other's renderer, and a null other is sent as 0. A 0
   * result gives null; otherwise the result is an owning wrapper, separate from other, with its
   * own delete.
   */
  public static Renderer newRef(Renderer other) {
    long cPtr = ATKCoreJNI.Renderer_newRef(getCPtr(other), other);
    return (cPtr == 0) ? null : new Renderer(cPtr, true);
  }

}
