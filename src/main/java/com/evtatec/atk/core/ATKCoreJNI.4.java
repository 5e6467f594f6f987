package com.evtatec.atk.core;

/**
 * Each method binds to an exported native symbol named from the package, class and method name,
 * with underscores in the Java name written as "_1". Layout_valid binds to
 * Java_com_evtatec_atk_core_ATKCoreJNI_Layout_1valid. Renaming a method, moving the class or
 * changing a parameter list breaks that binding. Every call fails with UnsatisfiedLinkError until
 * the library that defines these symbols is loaded.
 */
class ATKCoreJNI {
  /**
   * Instance calls take the receiver as a pair: a long handle, then the Java object it came from.
   * The object argument stays a live local reference for the whole native call, so the receiver
   * cannot be collected while native code uses its handle. The same pairing applies to every
   * object argument, as in jarg2/jarg2_ here.
   */
  public final static native long Layout_createGlyphsFromLabel__SWIG_1(long jarg1, Layout jarg1_, long jarg2, SWIGVectorGlyphLines jarg2_, long jarg3, SWIGVectorParallelogram jarg3_, byte[] jarg4);
  /**
   * Unlike the other two variants, this one takes no glyph-lines vector. The __SWIG_N suffix only
   * tells overloads apart; it does not mean the lists differ by one trailing argument.
   */
  public final static native long Layout_createGlyphsFromLabel__SWIG_2(long jarg1, Layout jarg1_, long jarg2, SWIGVectorParallelogram jarg2_, long jarg3, byte[] jarg4);
  public final static native long Layout_createGlyphsFromLabel__SWIG_3(long jarg1, Layout jarg1_, long jarg2, SWIGVectorGlyphLines jarg2_, long jarg3, SWIGVectorParallelogram jarg3_, long jarg4, byte[] jarg5);
  public final static native void Layout_erase(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native long Layout_findGroupUsingCustomAttribute(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_getAllSelection(long jarg1, Layout jarg1_);
  public final static native float Layout_getFontSpaceWidth(long jarg1, Layout jarg1_, byte[] jarg2, float jarg3);
  public final static native long Layout_getLayoutGroup(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native long Layout_getPage(long jarg1, Layout jarg1_);
  public final static native long Layout_getViewPort(long jarg1, Layout jarg1_);
  public final static native boolean Layout_hasFontSpaceWidth(long jarg1, Layout jarg1_, byte[] jarg2, float jarg3);
  public final static native boolean Layout_hasMetadata(long jarg1, Layout jarg1_, long jarg2);
  public final static native boolean Layout_hasTag(long jarg1, Layout jarg1_, long jarg2);
  public final static native boolean Layout_isAbove(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  /**
   * There is no Layout receiver here; the only handle is the LayoutItem being tested.
   */
  public final static native boolean Layout_itemCanBeDetached(long jarg1, LayoutItem jarg1_);
  public final static native long Layout_layoutItemObjectFromCustomAttribute__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4, long jarg5);
  public final static native long Layout_layoutItemObjectFromCustomAttribute__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_layoutItemObjectsFromCustomAttribute(long jarg1, Layout jarg1_, byte[] jarg2, byte[] jarg3, long jarg4, Selection jarg4_);
  public final static native long Layout_layoutItemObjectsFromMimeType(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native long Layout_layoutItemObjectsFromUrl(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * Variants 0 to 3 take a centre point plus five floats, and each later variant drops one more
   * trailing argument. Variant 3 keeps only the first byte[].
   */
  public final static native long Layout_makeArc__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9, boolean jarg10, boolean jarg11);
  public final static native long Layout_makeArc__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9, boolean jarg10);
  public final static native long Layout_makeArc__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8, byte[] jarg9);
  public final static native long Layout_makeArc__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4, float jarg5, float jarg6, float jarg7, byte[] jarg8);
  /**
   * Variants 4 to 7 take a CenterEllipticArc instead of a point and floats. They drop their
   * trailing arguments in the same order as variants 0 to 3.
   */
  public final static native long Layout_makeArc__SWIG_4(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4, boolean jarg5, boolean jarg6);
  public final static native long Layout_makeArc__SWIG_5(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4, boolean jarg5);
  public final static native long Layout_makeArc__SWIG_6(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeArc__SWIG_7(long jarg1, Layout jarg1_, long jarg2, CenterEllipticArc jarg2_, byte[] jarg3);
  /**
   * Variants 2 and 3 add a GuidePositioning handle pair. In both pairs the odd-numbered variant
   * omits the last byte[].
   */
  public final static native long Layout_makeGuide__SWIG_0(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_makeGuide__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, byte[] jarg4);
  public final static native long Layout_makeGuide__SWIG_2(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, long jarg4, GuidePositioning jarg4_, byte[] jarg5, byte[] jarg6);
  public final static native long Layout_makeGuide__SWIG_3(long jarg1, Layout jarg1_, byte[] jarg2, long jarg3, GuideData jarg3_, long jarg4, GuidePositioning jarg4_, byte[] jarg5);
  /**
   * Each later makeLine variant drops the last remaining argument: first a boolean, then the
   * second boolean, then the second byte[].
   */
  public final static native long Layout_makeLine__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5, boolean jarg6, boolean jarg7);
  public final static native long Layout_makeLine__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5, boolean jarg6);
  public final static native long Layout_makeLine__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native long Layout_makeLine__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, long jarg3, Point jarg3_, byte[] jarg4);
  public final static native long Layout_makePoint__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makePoint__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Point jarg2_, byte[] jarg3);
  public final static native long Layout_makeString__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeString__SWIG_1(long jarg1, Layout jarg1_, long jarg2, Glyph jarg2_, byte[] jarg3);
  public final static native long Layout_makeStroke__SWIG_0(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeStroke__SWIG_1(long jarg1, Layout jarg1_, long jarg2, InkStroke jarg2_, byte[] jarg3);
  public final static native long Layout_makeStroke__SWIG_2(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_makeStroke__SWIG_3(long jarg1, Layout jarg1_, long jarg2, Path jarg2_, byte[] jarg3);
  public final static native long Layout_metadata(long jarg1, Layout jarg1_, long jarg2);
  public final static native void Layout_moveSelectionToLayer(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void Layout_pushToBack(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_);
  public final static native void Layout_removeLayer(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native void Layout_removeObject(long jarg1, Layout jarg1_, byte[] jarg2);
  public final static native void Layout_removeStyle(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, byte[] jarg3);
  public final static native void Layout_removeTag(long jarg1, Layout jarg1_, long jarg2);
  public final static native void Layout_removeTags(long jarg1, Layout jarg1_, long jarg2, SWIGVectorTagId jarg2_);
  /**
   * The int comes before the byte[] arguments; variant 1 omits the final byte[].
   */
  public final static native long Layout_resolveStyle__SWIG_0(long jarg1, Layout jarg1_, int jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long Layout_resolveStyle__SWIG_1(long jarg1, Layout jarg1_, int jarg2, byte[] jarg3);
  public final static native void Layout_setFontSpaceWidth(long jarg1, Layout jarg1_, byte[] jarg2, float jarg3, float jarg4);
  public final static native void Layout_setLayerColor(long jarg1, Layout jarg1_, byte[] jarg2, int jarg3);
  public final static native void Layout_setMetadata(long jarg1, Layout jarg1_, long jarg2, long jarg3, Json jarg3_);
  public final static native void Layout_setViewPort(long jarg1, Layout jarg1_, long jarg2, Rectangle jarg2_);
  public final static native void Layout_stackAbove(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  public final static native void Layout_stackUnder(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Selection jarg3_);
  public final static native long Layout_tags(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * These two overloads are unrelated in shape. Variant 0 applies a Transform to a Selection and
   * returns nothing, while variant 1 takes a byte[] and returns a handle.
   */
  public final static native void Layout_transform__SWIG_0(long jarg1, Layout jarg1_, long jarg2, Selection jarg2_, long jarg3, Transform jarg3_);
  public final static native long Layout_transform__SWIG_1(long jarg1, Layout jarg1_, byte[] jarg2);
  /**
   * Variants 0 and 1 scope the update to a Selection, and variants 2 and 3 do not. In each pair
   * the second form omits the trailing Json pair.
   */
  public final static native void Layout_updateTag__SWIG_0(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_, long jarg4, Json jarg4_);
  public final static native void Layout_updateTag__SWIG_1(long jarg1, Layout jarg1_, long jarg2, long jarg3, Selection jarg3_);
  public final static native void Layout_updateTag__SWIG_2(long jarg1, Layout jarg1_, long jarg2, long jarg3, long jarg4, Json jarg4_);
  public final static native void Layout_updateTag__SWIG_3(long jarg1, Layout jarg1_, long jarg2, long jarg3);
  public final static native boolean Layout_valid(long jarg1, Layout jarg1_);

  public final static native long LineSegment_getP1(long jarg1, LineSegment jarg1_);
  public final static native long LineSegment_getP2(long jarg1, LineSegment jarg1_);
  public final static native void LineSegment_setP1(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);
  public final static native void LineSegment_setP2(long jarg1, LineSegment jarg1_, long jarg2, Point jarg2_);

  /**
   * This takes no handle at all. The returned long refers to a Line held on the native side, not
   * one built from Java arguments.
   */
  public final static native long Line_Undefined_get();
  public final static native long Line_angle(long jarg1, Line jarg1_);
  public final static native long Line_center(long jarg1, Line jarg1_);
  public final static native float Line_distanceTo(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_intersection(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  /**
   * The first handle pair is a Rectangle, not a Line, so this call has no Line receiver. The
   * trailing long carries no proxy object.
   */
  public final static native long Line_intersectorOf(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_, long jarg3);
  public final static native boolean Line_intersects__SWIG_0(long jarg1, Line jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Line_intersects__SWIG_1(long jarg1, Line jarg1_, long jarg2, Line jarg2_);
  public final static native boolean Line_isDefined(long jarg1, Line jarg1_);
  public final static native boolean Line_isUndefined(long jarg1, Line jarg1_);
  public final static native float Line_length(long jarg1, Line jarg1_);
  public final static native float Line_lengthSquared(long jarg1, Line jarg1_);
  /**
   * The boolean is the only difference from variant 1.
   */
  public final static native long Line_orthogonalProjection__SWIG_0(long jarg1, Line jarg1_, long jarg2, Point jarg2_, boolean jarg3);
  public final static native long Line_orthogonalProjection__SWIG_1(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p1_get(long jarg1, Line jarg1_);
  public final static native void Line_p1_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  public final static native long Line_p2_get(long jarg1, Line jarg1_);
  public final static native void Line_p2_set(long jarg1, Line jarg1_, long jarg2, Point jarg2_);
  /**
   * The text comes back as raw bytes rather than a String, so the caller must decode it. The same
   * holds for every byte[] parameter and return in this class, where text crosses as bytes.
   */
  public final static native byte[] Line_toString(long jarg1, Line jarg1_);
  public final static native void Line_translate(long jarg1, Line jarg1_, float jarg2, float jarg3);

  /**
   * This takes no handle; every other Logger method needs the long it returns as its receiver.
   */
  public final static native long Logger_getLogger();
  public final static native long Logger_get_category(long jarg1, Logger jarg1_);
  public final static native int Logger_get_level(long jarg1, Logger jarg1_);
  /**
   * Variant 1 is the same call without the int argument.
   */
  public final static native int Logger_indent__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native int Logger_indent__SWIG_1(long jarg1, Logger jarg1_);
  public final static native void Logger_prefix_disable(long jarg1, Logger jarg1_, long jarg2);
  public final static native void Logger_prefix_enable(long jarg1, Logger jarg1_, long jarg2);
  public final static native long Logger_prefix_filter(long jarg1, Logger jarg1_);
  public final static native void Logger_print(long jarg1, Logger jarg1_, int jarg2, int jarg3, byte[] jarg4);
  public final static native void Logger_setLevel(long jarg1, Logger jarg1_, int jarg2);
  public final static native void Logger_set_prefix(long jarg1, Logger jarg1_, long jarg2);
  public final static native long Logger_timestamp(long jarg1, Logger jarg1_);

  /**
   * Constant accessors with no arguments return their value as bytes, so each call yields a fresh
   * array from native code.
   */
  public final static native byte[] MATH_get();
  public final static native byte[] MIXED_get();
  public final static native long MessageIdentifierLabels_get();
  /**
   * Variants 0 to 3 pass a SWIGVectorString handle pair in third position, and variants 4 to 7
   * pass an int there. Within each group, each later variant drops one trailing byte[]. Variant 3
   * and variant 7 keep only the first byte[] and the middle argument.
   */
  public final static native void MessageListener_notify__SWIG_0(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageListener_notify__SWIG_1(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native void MessageListener_notify__SWIG_2(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4);
  public final static native void MessageListener_notify__SWIG_3(long jarg1, MessageListener jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_);
  public final static native void MessageListener_notify__SWIG_4(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageListener_notify__SWIG_5(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5);
  public final static native void MessageListener_notify__SWIG_6(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void MessageListener_notify__SWIG_7(long jarg1, MessageListener jarg1_, byte[] jarg2, int jarg3);
  /**
   * This maps a MessageNotifier handle to the handle of its base type. Under C++ multiple
   * inheritance the two addresses can differ, so the original long must not be reused directly as
   * a base-type handle.
   */
  public final static native long MessageNotifier_SWIGUpcast(long jarg1);
  /**
   * The listener is passed only as a raw long, with no Java object beside it. Nothing in this call
   * keeps the listener's Java object reachable.
   */
  public final static native void MessageNotifier_addMessageListener(long jarg1, MessageNotifier jarg1_, long jarg2);
  /**
   * This overload family mirrors MessageListener_notify argument for argument, with
   * MessageNotifier as the receiver.
   */
  public final static native void MessageNotifier_notify__SWIG_0(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageNotifier_notify__SWIG_1(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4, byte[] jarg5);
  public final static native void MessageNotifier_notify__SWIG_2(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_, byte[] jarg4);
  public final static native void MessageNotifier_notify__SWIG_3(long jarg1, MessageNotifier jarg1_, byte[] jarg2, long jarg3, SWIGVectorString jarg3_);
  public final static native void MessageNotifier_notify__SWIG_4(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5, byte[] jarg6);
  public final static native void MessageNotifier_notify__SWIG_5(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3, byte[] jarg4, byte[] jarg5);
  public final static native void MessageNotifier_notify__SWIG_6(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3, byte[] jarg4);
  public final static native void MessageNotifier_notify__SWIG_7(long jarg1, MessageNotifier jarg1_, byte[] jarg2, int jarg3);
  public final static native void MessageNotifier_removeMessageListener(long jarg1, MessageNotifier jarg1_, long jarg2);
  public final static native long MotionEventPredictor_getNumIterations(long jarg1, MotionEventPredictor jarg1_);
  public final static native long MotionEventPredictor_getPointerId(long jarg1, MotionEventPredictor jarg1_);
  public final static native long MotionEventPredictor_predict(long jarg1, MotionEventPredictor jarg1_, long jarg2);
  public final static native void MotionEventPredictor_record(long jarg1, MotionEventPredictor jarg1_, long jarg2, MotionEvent jarg2_);
  public final static native void MotionEventPredictor_reset(long jarg1, MotionEventPredictor jarg1_);
  public final static native void MotionEventPredictor_setPointerId(long jarg1, MotionEventPredictor jarg1_, long jarg2);
  /**
   * The two doubles come first, followed by two longs.
   */
  public final static native void MotionEventPredictor_setWritingModeParams(long jarg1, MotionEventPredictor jarg1_, double jarg2, double jarg3, long jarg4, long jarg5);
  /**
   * The t field crosses as a long, while x and y cross as doubles.
   */
  public final static native long MotionEvent_t_get(long jarg1, MotionEvent jarg1_);
  public final static native void MotionEvent_t_set(long jarg1, MotionEvent jarg1_, long jarg2);
  public final static native double MotionEvent_x_get(long jarg1, MotionEvent jarg1_);
  public final static native void MotionEvent_x_set(long jarg1, MotionEvent jarg1_, double jarg2);
  public final static native double MotionEvent_y_get(long jarg1, MotionEvent jarg1_);
  public final static native void MotionEvent_y_set(long jarg1, MotionEvent jarg1_, double jarg2);
  public final static native double MotionFilter_getAcceleration(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native double MotionFilter_getContinuity(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native double MotionFilter_getCurvature(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native long MotionFilter_getIterationDelta(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getIterations(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getLastPosition(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getLastPositions(long jarg1, MotionFilter jarg1_);
  public final static native long MotionFilter_getPredictionVelocity(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native double MotionFilter_getVelocity(long jarg1, MotionFilter jarg1_, double jarg2);
  public final static native boolean MotionFilter_isReady(long jarg1, MotionFilter jarg1_);
  public final static native void MotionFilter_reset(long jarg1, MotionFilter jarg1_);
  /**
   * The two doubles are passed by value; no MotionEvent handle is involved.
   */
  public final static native void MotionFilter_update(long jarg1, MotionFilter jarg1_, double jarg2, double jarg3);
  public final static native long MotionPredictionParams_durationMs_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_durationMs_set(long jarg1, MotionPredictionParams jarg1_, long jarg2);
  public final static native boolean MotionPredictionParams_enabled_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_enabled_set(long jarg1, MotionPredictionParams jarg1_, boolean jarg2);
  public final static native boolean MotionPredictionParams_showPredictionInRed_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_showPredictionInRed_set(long jarg1, MotionPredictionParams jarg1_, boolean jarg2);
  public final static native double MotionPredictionParams_writingModeFactor_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeFactor_set(long jarg1, MotionPredictionParams jarg1_, double jarg2);
  public final static native double MotionPredictionParams_writingModeLength_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeLength_set(long jarg1, MotionPredictionParams jarg1_, double jarg2);
  public final static native long MotionPredictionParams_writingModeMaxCount_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeMaxCount_set(long jarg1, MotionPredictionParams jarg1_, long jarg2);
  public final static native long MotionPredictionParams_writingModeMinCount_get(long jarg1, MotionPredictionParams jarg1_);
  public final static native void MotionPredictionParams_writingModeMinCount_set(long jarg1, MotionPredictionParams jarg1_, long jarg2);

  public final static native byte[] NODE_get();
  public final static native byte[] NOTHING_get();
  public final static native byte[] PDF_get();
  public final static native byte[] PLACEHOLDER_get();
  /**
   * This is a static factory from an int with no receiver handle; the result is a handle.
   */
  public final static native long PageFormat_build(int jarg1);
  public final static native int PageFormat_formatsFromLocale(boolean jarg1);
  public final static native float PageFormat_marginBottom_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginBottom_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_marginLeft_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginLeft_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_marginRight_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginRight_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_marginTop_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_marginTop_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_pageHeight_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_pageHeight_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native float PageFormat_pageWidth_get(long jarg1, PageFormat jarg1_);
  public final static native void PageFormat_pageWidth_set(long jarg1, PageFormat jarg1_, float jarg2);
  public final static native void Page_addConfigurationListener(long jarg1, Page jarg1_, long jarg2);
  /**
   * The changeset is passed as a Json handle pair.
   */
  public final static native void Page_applyConfigurationChangeset(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  public final static native boolean Page_canRedo(long jarg1, Page jarg1_);
  public final static native boolean Page_canUndo(long jarg1, Page jarg1_);
  public final static native long Page_configuration(long jarg1, Page jarg1_);
  /**
   * Like every long result here, this is a raw handle with no Java object tied to it.
   */
  public final static native long Page_createTemporaryClone(long jarg1, Page jarg1_);
  public final static native long Page_document(long jarg1, Page jarg1_);
  public final static native int Page_getConfigurationType(long jarg1, Page jarg1_, byte[] jarg2, byte[] jarg3);
  /**
   * Variant 1 takes one extra long without a proxy object.
   */
  public final static native long Page_getContent__SWIG_0(long jarg1, Page jarg1_);
  public final static native long Page_getContent__SWIG_1(long jarg1, Page jarg1_, long jarg2);
}
