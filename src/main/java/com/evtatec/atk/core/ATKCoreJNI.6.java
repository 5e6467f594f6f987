package com.evtatec.atk.core;

/**
 * Native bindings for the Rectangle, Renderer, Selection and list-vector
 * operations; most of them take a native pointer and the wrapped object as
 * their first arguments.
 */
class ATKCoreJNI {
  /**
   * Every method is bound by its JNI name to a native symbol built from the package, class and
   * method name. Renaming a method, the class or its package therefore breaks the link only when
   * the method is first called, with UnsatisfiedLinkError, not at compile time. The same error is
   * thrown if no library exporting these symbols has been loaded yet. Argument types and order
   * must match the native side exactly, because the compiler cannot check them. The class is
   * package-private, so only wrappers in this package call it. A long paired with a wrapper is
   * that wrapper's native address. Passing the wrapper as well keeps it strongly reachable for the
   * whole call, so cleanup tied to its collection cannot free the memory while native code still
   * uses it. A returned long is likewise a native address, not a Java value.
   */
  public final static native long Rectangle_midBottom(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_midTop(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_midLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_midRight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getRight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getTop(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getWidth(long jarg1, Rectangle jarg1_);
  public final static native int Rectangle_hashCode(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isDefined(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isUndefined(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isEmpty(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_isPoint(long jarg1, Rectangle jarg1_);
  public final static native boolean Rectangle_strictlyEquals(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_nativeEquals(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * Text comes back as a byte array rather than a String, so the caller decides how to decode it.
   */
  public final static native byte[] Rectangle_toString(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getTopLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getTopRight(long jarg1, Rectangle jarg1_);
  /**
   * inset and both translate forms return void and change the rectangle in place. translated,
   * united, unitedEx and intersected return the address of a result instead.
   */
  public final static native void Rectangle_inset(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  /**
   * The __SWIG_n suffix keeps each native overload a distinct symbol. Here _0 takes the offset as
   * two floats and _1 takes it as a Point.
   */
  public final static native void Rectangle_translate__SWIG_0(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native void Rectangle_translate__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_translated__SWIG_0(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native long Rectangle_translated__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_united__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * united is overloaded on argument type, not on count: _0 takes a Rectangle and _1 takes a
   * Point.
   */
  public final static native long Rectangle_united__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_unitedEx(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_intersected(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Rectangle_intersects(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Renderer_tilesManager(long jarg1, Renderer jarg1_);
  /**
   * The page view is passed as a Java object, not as an address with a wrapper. The trailing byte
   * array is raw text bytes.
   */
  public final static native void Renderer_setView(long jarg1, Renderer jarg1_, IPageView jarg2, long jarg3, ViewTransform jarg3_, byte[] jarg4);
  public final static native long Renderer_newRef(long jarg1, Renderer jarg1_);
  /**
   * In a numbered series, each higher suffix usually drops the trailing argument of the one before
   * it, and the native side supplies the omitted value. Here _1 is _0 without the boolean, and
   * pauseRendering, viewTransform, iterator and layoutItems follow the same rule.
   */
  public final static native boolean Renderer_hasCaptureStrokes__SWIG_0(long jarg1, Renderer jarg1_, boolean jarg2);
  public final static native boolean Renderer_hasCaptureStrokes__SWIG_1(long jarg1, Renderer jarg1_);
  public final static native void Renderer_forceRedraw(long jarg1, Renderer jarg1_);
  public final static native void Renderer_startIntensiveOperations(long jarg1, Renderer jarg1_);
  public final static native void Renderer_endIntensiveOperations(long jarg1, Renderer jarg1_);
  public final static native void Renderer_setViewport(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, long jarg3, ViewTransform jarg3_, boolean jarg4);
  public final static native void Renderer_recreateDrawingSurfaces(long jarg1, Renderer jarg1_);
  public final static native void Renderer_pauseRendering__SWIG_0(long jarg1, Renderer jarg1_, boolean jarg2);
  public final static native void Renderer_pauseRendering__SWIG_1(long jarg1, Renderer jarg1_);
  public final static native void Renderer_resumeRendering(long jarg1, Renderer jarg1_);
  /**
   * The trailing Object is optional: _1 is the same call without it. The same holds for
   * drawWithoutOffscreenRendering, drawCapture and drawSync.
   */
  public final static native void Renderer_draw__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3, Object jarg4);
  public final static native void Renderer_draw__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3);
  public final static native void Renderer_drawWithoutOffscreenRendering__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3, Object jarg4);
  public final static native void Renderer_drawWithoutOffscreenRendering__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3);
  public final static native void Renderer_drawCapture__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, Object jarg3);
  public final static native void Renderer_drawCapture__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  public final static native void Renderer_drawSync__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3, Object jarg4);
  public final static native void Renderer_drawSync__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, int jarg3);
  public final static native long Renderer_getLayout(long jarg1, Renderer jarg1_);
  public final static native void Renderer_addToCutSelection(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  public final static native void Renderer_removeFromCutSelection(long jarg1, Renderer jarg1_, long jarg2, Selection jarg2_);
  public final static native void Renderer_restrictToLayers(long jarg1, Renderer jarg1_, long jarg2, SWIGVectorString jarg2_);
  public final static native boolean Renderer_isUserWriting(long jarg1, Renderer jarg1_);
  public final static native long Renderer_viewTransform__SWIG_0(long jarg1, Renderer jarg1_, boolean jarg2);
  public final static native long Renderer_viewTransform__SWIG_1(long jarg1, Renderer jarg1_);
  /**
   * _0 takes two floats, _1 drops the second and _2 drops both, leaving only the Extent.
   */
  public final static native long Renderer_clampExtentToViewPort__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, float jarg3, float jarg4);
  public final static native long Renderer_clampExtentToViewPort__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native long Renderer_clampExtentToViewPort__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  /**
   * applyAnimation, getTemporaryTransform, useTiles and the temporary calls take bare longs with
   * no wrapper beside them. Nothing here keeps their owners reachable, so the caller must hold
   * them until the call returns.
   */
  public final static native void Renderer_applyAnimation(long jarg1, Renderer jarg1_, long jarg2, long jarg3);
  public final static native long Renderer_getTemporaryTransform(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_useTiles(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_setTempClipArea(long jarg1, Renderer jarg1_, long jarg2, Extent jarg2_);
  /**
   * There are eight arities. Each step from _0 to _7 drops the last remaining argument, going from
   * nine logical arguments after the receiver down to two. For example, _4 ends at the float
   * jarg6, and _7 keeps only the bare handle and the Extent.
   */
  public final static native long Renderer_addTemporaries__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7, float jarg8, boolean jarg9, boolean jarg10);
  public final static native long Renderer_addTemporaries__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7, float jarg8, boolean jarg9);
  public final static native long Renderer_addTemporaries__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7, float jarg8);
  public final static native long Renderer_addTemporaries__SWIG_3(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6, boolean jarg7);
  public final static native long Renderer_addTemporaries__SWIG_4(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5, float jarg6);
  public final static native long Renderer_addTemporaries__SWIG_5(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_, int jarg5);
  public final static native long Renderer_addTemporaries__SWIG_6(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_);
  public final static native long Renderer_addTemporaries__SWIG_7(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Extent jarg3_);
  /**
   * Same pattern: _0 has seven logical arguments after the receiver, and each later suffix drops
   * one, until _6 keeps only the layout item.
   */
  public final static native long Renderer_addTemporary__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5, float jarg6, boolean jarg7, boolean jarg8);
  public final static native long Renderer_addTemporary__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5, float jarg6, boolean jarg7);
  public final static native long Renderer_addTemporary__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5, float jarg6);
  public final static native long Renderer_addTemporary__SWIG_3(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4, float jarg5);
  public final static native long Renderer_addTemporary__SWIG_4(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_, int jarg4);
  public final static native long Renderer_addTemporary__SWIG_5(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_, long jarg3, Transform jarg3_);
  public final static native long Renderer_addTemporary__SWIG_6(long jarg1, Renderer jarg1_, long jarg2, LayoutItem jarg2_);
  /**
   * These overloads are not a trailing-drop series. _0 takes a float, _1 a Transform, _2 and _3 a
   * Transform with extra values, and _4 a LayoutItem. All take the bare long in jarg2 first.
   */
  public final static native void Renderer_updateTemporary__SWIG_0(long jarg1, Renderer jarg1_, long jarg2, float jarg3);
  public final static native void Renderer_updateTemporary__SWIG_1(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Transform jarg3_);
  public final static native void Renderer_updateTemporary__SWIG_2(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Transform jarg3_, int jarg4, float jarg5);
  public final static native void Renderer_updateTemporary__SWIG_3(long jarg1, Renderer jarg1_, long jarg2, long jarg3, Transform jarg3_, int jarg4);
  public final static native void Renderer_updateTemporary__SWIG_4(long jarg1, Renderer jarg1_, long jarg2, long jarg3, LayoutItem jarg3_);
  public final static native void Renderer_resfreshTemporary(long jarg1, Renderer jarg1_, long jarg2);
  public final static native void Renderer_removeTemporary(long jarg1, Renderer jarg1_, long jarg2);
  /**
   * SHAPE_get and SNAP_get take no receiver and return bytes, not a String.
   */
  public final static native byte[] SHAPE_get();
  public final static native byte[] SNAP_get();
  /**
   * Each list binding has size, at and push_back. Sizes and indexes are Java ints, so positions
   * past Integer.MAX_VALUE cannot be reached through these calls. at returns an element address
   * for wrapped element types.
   */
  public final static native int SWIGRectangleList_size(long jarg1, SWIGRectangleList jarg1_);
  public final static native long SWIGRectangleList_at(long jarg1, SWIGRectangleList jarg1_, int jarg2);
  public final static native void SWIGRectangleList_push_back(long jarg1, SWIGRectangleList jarg1_, long jarg2, Rectangle jarg2_);
  public final static native int SWIGGlyphMetricsList_size(long jarg1, SWIGGlyphMetricsList jarg1_);
  public final static native long SWIGGlyphMetricsList_at(long jarg1, SWIGGlyphMetricsList jarg1_, int jarg2);
  public final static native void SWIGGlyphMetricsList_push_back(long jarg1, SWIGGlyphMetricsList jarg1_, long jarg2, GlyphMetrics jarg2_);
  public final static native int SWIGVectorGlyphLines_size(long jarg1, SWIGVectorGlyphLines jarg1_);
  public final static native long SWIGVectorGlyphLines_at(long jarg1, SWIGVectorGlyphLines jarg1_, int jarg2);
  public final static native void SWIGVectorGlyphLines_push_back(long jarg1, SWIGVectorGlyphLines jarg1_, long jarg2, GlyphLines jarg2_);
  public final static native int SWIGVectorPoint_size(long jarg1, SWIGVectorPoint jarg1_);
  public final static native long SWIGVectorPoint_at(long jarg1, SWIGVectorPoint jarg1_, int jarg2);
  public final static native void SWIGVectorPoint_push_back(long jarg1, SWIGVectorPoint jarg1_, long jarg2, Point jarg2_);
  public final static native int SWIGVectorMotionEvent_size(long jarg1, SWIGVectorMotionEvent jarg1_);
  public final static native long SWIGVectorMotionEvent_at(long jarg1, SWIGVectorMotionEvent jarg1_, int jarg2);
  public final static native void SWIGVectorMotionEvent_push_back(long jarg1, SWIGVectorMotionEvent jarg1_, long jarg2, MotionEvent jarg2_);
  public final static native int SWIGVectorPointerInfo_size(long jarg1, SWIGVectorPointerInfo jarg1_);
  public final static native long SWIGVectorPointerInfo_at(long jarg1, SWIGVectorPointerInfo jarg1_, int jarg2);
  public final static native void SWIGVectorPointerInfo_push_back(long jarg1, SWIGVectorPointerInfo jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native int SWIGVectorSpanInterval_size(long jarg1, SWIGVectorSpanInterval jarg1_);
  public final static native long SWIGVectorSpanInterval_at(long jarg1, SWIGVectorSpanInterval jarg1_, int jarg2);
  public final static native void SWIGVectorSpanInterval_push_back(long jarg1, SWIGVectorSpanInterval jarg1_, long jarg2, SpanInterval jarg2_);
  public final static native int SWIGVectorExtent_size(long jarg1, SWIGVectorExtent jarg1_);
  public final static native long SWIGVectorExtent_at(long jarg1, SWIGVectorExtent jarg1_, int jarg2);
  public final static native void SWIGVectorExtent_push_back(long jarg1, SWIGVectorExtent jarg1_, long jarg2, Extent jarg2_);
  public final static native int SWIGVectorChildPageSpec_size(long jarg1, SWIGVectorChildPageSpec jarg1_);
  public final static native long SWIGVectorChildPageSpec_at(long jarg1, SWIGVectorChildPageSpec jarg1_, int jarg2);
  public final static native void SWIGVectorChildPageSpec_push_back(long jarg1, SWIGVectorChildPageSpec jarg1_, long jarg2, ChildPageSpec jarg2_);
  public final static native int SWIGVectorCustomResource_size(long jarg1, SWIGVectorCustomResource jarg1_);
  public final static native long SWIGVectorCustomResource_at(long jarg1, SWIGVectorCustomResource jarg1_, int jarg2);
  public final static native void SWIGVectorCustomResource_push_back(long jarg1, SWIGVectorCustomResource jarg1_, long jarg2, CustomResource jarg2_);
  public final static native int SWIGVectorPendingStroke_size(long jarg1, SWIGVectorPendingStroke jarg1_);
  public final static native long SWIGVectorPendingStroke_at(long jarg1, SWIGVectorPendingStroke jarg1_, int jarg2);
  public final static native void SWIGVectorPendingStroke_push_back(long jarg1, SWIGVectorPendingStroke jarg1_, long jarg2, PendingStroke jarg2_);
  public final static native int SWIGVectorInkStyle_size(long jarg1, SWIGVectorInkStyle jarg1_);
  public final static native long SWIGVectorInkStyle_at(long jarg1, SWIGVectorInkStyle jarg1_, int jarg2);
  public final static native void SWIGVectorInkStyle_push_back(long jarg1, SWIGVectorInkStyle jarg1_, long jarg2, InkStyle jarg2_);
  public final static native int SWIGVectorGlyph_size(long jarg1, SWIGVectorGlyph jarg1_);
  public final static native long SWIGVectorGlyph_at(long jarg1, SWIGVectorGlyph jarg1_, int jarg2);
  public final static native void SWIGVectorGlyph_push_back(long jarg1, SWIGVectorGlyph jarg1_, long jarg2, Glyph jarg2_);
  public final static native int SWIGVectorParallelogram_size(long jarg1, SWIGVectorParallelogram jarg1_);
  public final static native long SWIGVectorParallelogram_at(long jarg1, SWIGVectorParallelogram jarg1_, int jarg2);
  public final static native void SWIGVectorParallelogram_push_back(long jarg1, SWIGVectorParallelogram jarg1_, long jarg2, Parallelogram jarg2_);
  public final static native int SWIGVectorTagId_size(long jarg1, SWIGVectorTagId jarg1_);
  public final static native long SWIGVectorTagId_at(long jarg1, SWIGVectorTagId jarg1_, int jarg2);
  /**
   * TagId elements travel as plain longs with no wrapper, and MimeType elements as plain ints.
   */
  public final static native void SWIGVectorTagId_push_back(long jarg1, SWIGVectorTagId jarg1_, long jarg2);
  public final static native int SWIGVectorAtkStringType_size(long jarg1, SWIGVectorAtkStringType jarg1_);
  /**
   * String-typed lists take and return raw byte arrays, as does the layer name given to
   * selectLayer.
   */
  public final static native byte[] SWIGVectorAtkStringType_at(long jarg1, SWIGVectorAtkStringType jarg1_, int jarg2);
  public final static native void SWIGVectorAtkStringType_push_back(long jarg1, SWIGVectorAtkStringType jarg1_, byte[] jarg2);
  public final static native int SWIGVectorString_size(long jarg1, SWIGVectorString jarg1_);
  public final static native byte[] SWIGVectorString_at(long jarg1, SWIGVectorString jarg1_, int jarg2);
  public final static native void SWIGVectorString_push_back(long jarg1, SWIGVectorString jarg1_, byte[] jarg2);
  public final static native int SWIGVectorMimeType_size(long jarg1, SWIGVectorMimeType jarg1_);
  public final static native int SWIGVectorMimeType_at(long jarg1, SWIGVectorMimeType jarg1_, int jarg2);
  public final static native void SWIGVectorMimeType_push_back(long jarg1, SWIGVectorMimeType jarg1_, int jarg2);
  /**
   * Label tables take no receiver; each call returns a native address.
   */
  public final static native long SelectionDataTypeLabels_get();
  public final static native long SelectionEventLabels_get();
  public final static native long SelectionStateLabels_get();
  /**
   * Selection calls that return a long hand back a native address. Those returns are separate from
   * the receiver pointer passed in.
   */
  public final static native long Selection_adjustToStrokeBoundaries(long jarg1, Selection jarg1_, float jarg2);
  public final static native void Selection_applyFontStyle(long jarg1, Selection jarg1_, long jarg2, Transform jarg2_);
  public final static native long Selection_clone(long jarg1, Selection jarg1_);
  public final static native long Selection_combine__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_, int jarg3);
  public final static native long Selection_combine__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean Selection_contains(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  /**
   * _1 is _0 without the int argument. The same holds for combine, selectByType,
   * selectInkItemIfValid, selectInkSegment, selectLayer, selectLayoutItem, selectLayoutGroup and
   * selectRectangle.
   */
  public final static native long Selection_getExtent__SWIG_0(long jarg1, Selection jarg1_, int jarg2);
  public final static native long Selection_getExtent__SWIG_1(long jarg1, Selection jarg1_);
  public final static native int Selection_getInkItemsCount(long jarg1, Selection jarg1_);
  public final static native long Selection_getLayout(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasGlyph(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasPrimitive(long jarg1, Selection jarg1_);
  public final static native boolean Selection_hasStroke(long jarg1, Selection jarg1_);
  public final static native long Selection_inkSegment(long jarg1, Selection jarg1_);
  public final static native float Selection_inkWidth(long jarg1, LayoutItem jarg1_);
  public final static native boolean Selection_intersects(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean Selection_isAbove(long jarg1, Selection jarg1_, long jarg2, Selection jarg2_, boolean jarg3);
  public final static native boolean Selection_isEmpty(long jarg1, Selection jarg1_);
  public final static native long Selection_iterator__SWIG_0(long jarg1, Selection jarg1_, boolean jarg2);
  public final static native long Selection_iterator__SWIG_1(long jarg1, Selection jarg1_);
  public final static native long Selection_layoutItems__SWIG_0(long jarg1, Selection jarg1_, boolean jarg2);
  public final static native long Selection_layoutItems__SWIG_1(long jarg1, Selection jarg1_);
  public final static native float Selection_length(long jarg1, Selection jarg1_);
  public final static native void Selection_reset__SWIG_0(long jarg1, Selection jarg1_);
  /**
   * reset has a second form that also takes a ModelLock wrapper, passed with its address like any
   * other wrapped argument.
   */
  public final static native void Selection_reset__SWIG_1(long jarg1, Selection jarg1_, long jarg2, ModelLock jarg2_);
  public final static native long Selection_selectAll(long jarg1, Selection jarg1_);
  public final static native long Selection_selectByType__SWIG_0(long jarg1, Selection jarg1_, int jarg2, int jarg3);
  public final static native long Selection_selectByType__SWIG_1(long jarg1, Selection jarg1_, int jarg2);
  public final static native long Selection_selectInkItemIfValid__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  public final static native long Selection_selectInkItemIfValid__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  public final static native void Selection_selectInkSegment__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  public final static native void Selection_selectInkSegment__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  public final static native long Selection_selectStrokeIds__SWIG_0(long jarg1, Selection jarg1_, boolean jarg2, long jarg3, int jarg4);
  public final static native long Selection_selectLayer__SWIG_0(long jarg1, Selection jarg1_, byte[] jarg2, int jarg3);
  public final static native long Selection_selectLayer__SWIG_1(long jarg1, Selection jarg1_, byte[] jarg2);
  public final static native long Selection_selectLayoutItem__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_, int jarg3);
  public final static native long Selection_selectLayoutItem__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutItem jarg2_);
  public final static native long Selection_selectLayoutGroup__SWIG_0(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_, int jarg3);
  public final static native long Selection_selectLayoutGroup__SWIG_1(long jarg1, Selection jarg1_, long jarg2, LayoutGroup jarg2_);
  public final static native long Selection_selectNone(long jarg1, Selection jarg1_);
  /**
   * _0 and _1 take a Path. _2 and _3 take a Point address plus ints, and _3 is _2 without the last
   * int.
   */
  public final static native long Selection_selectPolygon__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Path jarg2_, int jarg3);
  public final static native long Selection_selectPolygon__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Path jarg2_);
  public final static native long Selection_selectPolygon__SWIG_2(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3, int jarg4);
  public final static native long Selection_selectPolygon__SWIG_3(long jarg1, Selection jarg1_, long jarg2, Point jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_0(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_, int jarg3);
  public final static native long Selection_selectRectangle__SWIG_1(long jarg1, Selection jarg1_, long jarg2, Rectangle jarg2_);
}
