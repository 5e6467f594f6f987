package com.evtatec.atk.core;

// This file is an excerpt of a larger class. It declares a range of native JNI bindings
// for the core engine's selection, settings, predictor, sprite, text, transform and view
// types, plus a set of delete hooks. The other parts of the class hold the remaining members.
class ATKCoreJNI {
  /**
   * Every binding here takes the native object's address as a long, followed by its Java wrapper.
   * The wrapper is passed so that it stays reachable for the whole call and cannot be collected
   * and freed while native code still uses the address. Keep both arguments from the same wrapper.
   */
  public final static native void Transform_invert2(long jarg1, Transform jarg1_);
  public final static native void Transform_translate2__SWIG_0(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_translate2__SWIG_1(long jarg1, Transform jarg1_, long jarg2, Point jarg2_);
  public final static native void Transform_scale2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_rotate2__SWIG_0(long jarg1, Transform jarg1_, float jarg2);
  public final static native void Transform_rotate2__SWIG_1(long jarg1, Transform jarg1_, float jarg2, float jarg3, float jarg4);
  public final static native void Transform_shear2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_shearY2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_shearX2(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  /**
   * This returns an address, not coordinates. The caller must wrap the address in an object before
   * reading the mapped x and y values.
   */
  public final static native long Transform_map(long jarg1, Transform jarg1_, float jarg2, float jarg3);
  public final static native void Transform_setIdentity(long jarg1, Transform jarg1_);
  /**
   * The overload without the float takes the same receiver and returns a result of the same kind.
   * The only difference is the missing float argument.
   */
  public final static native long Transform_fixRemarkableValues__SWIG_0(long jarg1, Transform jarg1_, float jarg2);
  public final static native long Transform_fixRemarkableValues__SWIG_1(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isExactIdentity(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isIdentity(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isRotation(long jarg1, Transform jarg1_);
  public final static native boolean Transform_maybeRotation(long jarg1, Transform jarg1_);
  public final static native double Transform_rawAngle(long jarg1, Transform jarg1_);
  public final static native long Transform_getAngle(long jarg1, Transform jarg1_);
  public final static native boolean Transform_isTranslation(long jarg1, Transform jarg1_);
  public final static native float Transform_getXTranslate(long jarg1, Transform jarg1_);
  public final static native float Transform_getYTranslate(long jarg1, Transform jarg1_);
  public final static native float Transform_getXScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getYScale(long jarg1, Transform jarg1_);
  public final static native float Transform_getXShear(long jarg1, Transform jarg1_);
  public final static native float Transform_getYShear(long jarg1, Transform jarg1_);
  public final static native boolean Transform_invertible(long jarg1, Transform jarg1_);
  public final static native long Transform_scaleFromPoint(long jarg1, Transform jarg1_, float jarg2, float jarg3, long jarg4, Point jarg4_);
  /**
   * The overload below drops only the trailing float. Both compare the receiver against a second
   * Transform given as address plus wrapper.
   */
  public final static native boolean Transform_almostEqual__SWIG_0(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_, float jarg3);
  public final static native boolean Transform_almostEqual__SWIG_1(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native long Transform_inverted(long jarg1, Transform jarg1_);
  public final static native long Transform_multiplied(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  public final static native void Transform_multiply2(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_);
  /**
   * Text comes back as raw bytes rather than a Java String, so the caller chooses the decoding.
   * The same applies to every byte[] result and argument in this class.
   */
  public final static native byte[] Transform_toString(long jarg1, Transform jarg1_);

  /**
   * This flag is a plain field exposed as a setter and getter. Writing it does nothing beyond
   * storing the boolean.
   */
  public final static native void TransitionContext_internalStateLocked_set(long jarg1, TransitionContext jarg1_, boolean jarg2);
  public final static native boolean TransitionContext_internalStateLocked_get(long jarg1, TransitionContext jarg1_);

  public final static native boolean StateMachineLock_owns_lock(long jarg1, StateMachineLock jarg1_);

  /**
   * This takes no receiver and returns the address of a Settings object. Every other Settings
   * method below needs that address as its first argument.
   */
  public final static native long Settings_getInstance();
  public final static native void Settings_setAssertOnError(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native boolean Settings_assertOnError(long jarg1, Settings jarg1_);
  public final static native boolean Settings_isGestureNNEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableGestureNN(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native boolean Settings_isFontCachingEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableFontCaching(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native float Settings_indentFactor(long jarg1, Settings jarg1_);
  public final static native boolean Settings_isEventLoggerEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableEventLogger(long jarg1, Settings jarg1_, boolean jarg2);
  public final static native boolean Settings_isMigrationAtSyncEnabled(long jarg1, Settings jarg1_);
  public final static native void Settings_enableMigrationAtSync(long jarg1, Settings jarg1_, boolean jarg2);

  public final static native void Sprite_srcRectangle_set(long jarg1, Sprite jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Sprite_srcRectangle_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_destExtent_set(long jarg1, Sprite jarg1_, long jarg2, Extent jarg2_);
  public final static native long Sprite_destExtent_get(long jarg1, Sprite jarg1_);
  /**
   * The color travels as a single int. Keep it packed exactly as read from color_get when writing
   * it back.
   */
  public final static native void Sprite_color_set(long jarg1, Sprite jarg1_, int jarg2);
  public final static native int Sprite_color_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_initTransform_set(long jarg1, Sprite jarg1_, long jarg2, Transform jarg2_);
  public final static native long Sprite_initTransform_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_deltaTransform_set(long jarg1, Sprite jarg1_, long jarg2, Transform jarg2_);
  public final static native long Sprite_deltaTransform_get(long jarg1, Sprite jarg1_);
  /**
   * Only a getter is bound for batchID, so Java code cannot change it directly.
   */
  public final static native long Sprite_batchID_get(long jarg1, Sprite jarg1_);
  public final static native void Sprite_crop(long jarg1, Sprite jarg1_, long jarg2, Extent jarg2_);

  /**
   * Each delete hook takes only the address, with no wrapper. After the call, treat the address as
   * unusable, and never delete the same address twice.
   */
  public final static native void delete_Box(long jarg1);

  public final static native void StrokeOffsets_beginInterpolation_set(long jarg1, StrokeOffsets jarg1_, float jarg2);
  public final static native float StrokeOffsets_beginInterpolation_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void StrokeOffsets_endInterpolation_set(long jarg1, StrokeOffsets jarg1_, float jarg2);
  public final static native float StrokeOffsets_endInterpolation_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void StrokeOffsets_fromBegin_set(long jarg1, StrokeOffsets jarg1_, long jarg2);
  public final static native long StrokeOffsets_fromBegin_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void StrokeOffsets_toEnd_set(long jarg1, StrokeOffsets jarg1_, long jarg2);
  public final static native long StrokeOffsets_toEnd_get(long jarg1, StrokeOffsets jarg1_);
  public final static native void TimingOffsets_fromBegin_set(long jarg1, TimingOffsets jarg1_, long jarg2);
  public final static native long TimingOffsets_fromBegin_get(long jarg1, TimingOffsets jarg1_);
  public final static native void TimingOffsets_toEnd_set(long jarg1, TimingOffsets jarg1_, long jarg2);
  public final static native long TimingOffsets_toEnd_get(long jarg1, TimingOffsets jarg1_);

  /**
   * These constants take no arguments and return bytes. Decode them the same way as the other
   * byte[] results.
   */
  public final static native byte[] TABLE_get();
  public final static native byte[] TEXT_DOCUMENT_get();

  public final static native void delete_Context(long jarg1);

  public final static native void delete_AtomicString(long jarg1);

  public final static native void SemiAxis_axis_set(long jarg1, SemiAxis jarg1_, int jarg2);
  public final static native int SemiAxis_axis_get(long jarg1, SemiAxis jarg1_);
  public final static native void SemiAxis_beforeBound_set(long jarg1, SemiAxis jarg1_, boolean jarg2);
  public final static native boolean SemiAxis_beforeBound_get(long jarg1, SemiAxis jarg1_);
  public final static native void SemiAxis_bound_set(long jarg1, SemiAxis jarg1_, float jarg2);
  public final static native float SemiAxis_bound_get(long jarg1, SemiAxis jarg1_);
  /**
   * Both isDefined and isUndefined are bound. Query one of them before relying on axis or bound.
   */
  public final static native boolean SemiAxis_isDefined(long jarg1, SemiAxis jarg1_);
  public final static native boolean SemiAxis_isUndefined(long jarg1, SemiAxis jarg1_);

  public final static native byte[] TRACE_get();

  public final static native long Selection_tags(long jarg1, Selection jarg1_, byte[] jarg2);
  /**
   * Overload 1 omits the trailing int that overload 0 takes. The numeric suffix only tells the
   * overloads apart and says nothing about which one is preferred.
   */
  public final static native long Selection_selectTag__SWIG_1(long jarg1, Selection jarg1_, long jarg2);
  public final static native long Selection_selectTag__SWIG_0(long jarg1, Selection jarg1_, long jarg2, int jarg3);
  /**
   * The tag list crosses as a native vector wrapper, not a Java collection. Build it through
   * SWIGVectorTagId before calling.
   */
  public final static native long Selection_selectTags__SWIG_0(long jarg1, Selection jarg1_, long jarg2, SWIGVectorTagId jarg2_, int jarg3);
  public final static native long Selection_selectTags__SWIG_1(long jarg1, Selection jarg1_, long jarg2, SWIGVectorTagId jarg2_);
  /**
   * The boolean and the long here share the jarg2 name, unlike the address/wrapper pairs
   * elsewhere. Pass the values in the order the signature shows.
   */
  public final static native long Selection_selectStrokeIds__SWIG_1(long jarg1, Selection jarg1_, boolean jarg2, long jarg2_);
  public final static native boolean Selection_valid(long jarg1, Selection jarg1_);
  public final static native void Selection_transform(long jarg1, Selection jarg1_, long jarg2, Transform jarg2_);
  public final static native void Selection_setMode(long jarg1, Selection jarg1_, int jarg2);
  public final static native byte[] Selection_toString(long jarg1, Selection jarg1_);

  /**
   * The Content object and a byte[] key are passed with every provider query. Pass the same pair
   * across the three calls to get consistent answers.
   */
  public final static native boolean TextStructureProvider_getHideListItems(long jarg1, TextStructureProvider jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native long TextStructureProvider_getGeometry(long jarg1, TextStructureProvider jarg1_, long jarg2, Content jarg2_, byte[] jarg3);
  public final static native int TextStructureProvider_getMaxIndentationLevel(long jarg1, TextStructureProvider jarg1_, long jarg2, Content jarg2_, byte[] jarg3);

  public final static native byte[] UNKNOWN_get();

  public final static native void delete_DVector2(long jarg1);

  public final static native void delete_IObjectManagerFactory(long jarg1);

  public final static native long TypesetData_getItemAt(long jarg1, TypesetData jarg1_, int jarg2);
  public final static native int TypesetData_getItemCount(long jarg1, TypesetData jarg1_);

  public final static native float VinculumFactor_get();

  public final static native void delete_HorizontalLineSet(long jarg1);

  /**
   * Only getters are bound for VerticalLineSet, so its fields are read-only from Java.
   */
  public final static native int VerticalLineSet_count_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_dx_get(long jarg1, VerticalLineSet jarg1_);
  public final static native int VerticalLineSet_first_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_x0_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y1_get(long jarg1, VerticalLineSet jarg1_);
  public final static native float VerticalLineSet_y2_get(long jarg1, VerticalLineSet jarg1_);

  public final static native void delete_Glyph(long jarg1);

  public final static native void delete_CaptureInfo(long jarg1);

  public final static native void delete_Document(long jarg1);

  public final static native void delete_ChildPageSpec(long jarg1);

  public final static native byte[] TEXT_get();

  public final static native void delete_Content(long jarg1);

  public final static native void delete_InkStroke(long jarg1);

  /**
   * This turns a URINotifier address into the address of its base type. Use the returned value,
   * not the original, wherever the base type is expected: in C++ the two addresses can differ, and
   * passing the wrong one reads the wrong object.
   */
  public final static native long URINotifier_SWIGUpcast(long jarg1);
  /**
   * Only the listener's address is passed, with no wrapper object. This call therefore does
   * nothing to keep the listener's Java wrapper alive, so the caller must hold that wrapper for as
   * long as the listener stays registered.
   */
  public final static native void URINotifier_addURIListener(long jarg1, URINotifier jarg1_, long jarg2);
  /**
   * Pass the same address used for addURIListener. As with adding, no wrapper is passed here to
   * pin the listener during the call.
   */
  public final static native void URINotifier_removeURIListener(long jarg1, URINotifier jarg1_, long jarg2);

  public final static native void URINotifier_linkActivated(long jarg1, URINotifier jarg1_, byte[] jarg2);
  public final static native boolean URINotifier_isEmpty(long jarg1, URINotifier jarg1_);

  public final static native void URIListener_linkActivated(long jarg1, URIListener jarg1_, byte[] jarg2);
  public final static native boolean URIListener_isEmpty(long jarg1, URIListener jarg1_);

  /**
   * Begin and end positions are independent fields. Nothing here keeps begin at or below end when
   * either is set.
   */
  public final static native int SpanInterval_beginCharPosition_get(long jarg1, SpanInterval jarg1_);
  public final static native void SpanInterval_beginCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);
  public final static native int SpanInterval_endCharPosition_get(long jarg1, SpanInterval jarg1_);
  public final static native void SpanInterval_endCharPosition_set(long jarg1, SpanInterval jarg1_, int jarg2);

  /**
   * The pointer id, iteration count and report rate cross as Java longs. Java longs are signed, so
   * a native value above Long.MAX_VALUE would appear negative here.
   */
  public final static native long SinglePointerPredictor_getPointerId(long jarg1, SinglePointerPredictor jarg1_);
  public final static native void SinglePointerPredictor_setPointerId(long jarg1, SinglePointerPredictor jarg1_, long jarg2);
  public final static native long SinglePointerPredictor_getNumIterations(long jarg1, SinglePointerPredictor jarg1_);
  public final static native void SinglePointerPredictor_setReportRate(long jarg1, SinglePointerPredictor jarg1_, long jarg2);
  public final static native void SinglePointerPredictor_setWritingModeParams(long jarg1, SinglePointerPredictor jarg1_, double jarg2, double jarg3, long jarg4, long jarg5);
  public final static native long SinglePointerPredictor_predict(long jarg1, SinglePointerPredictor jarg1_, long jarg2);
  public final static native void SinglePointerPredictor_update(long jarg1, SinglePointerPredictor jarg1_, double jarg2, double jarg3, long jarg4);
  public final static native void SinglePointerPredictor_initStrokePrediction(long jarg1, SinglePointerPredictor jarg1_);
  /**
   * The Android MotionEvent object itself is passed to native code alongside the predictor. The
   * long before it belongs to the call and is not that event's address.
   */
  public final static native void SinglePointerPredictor_onTouchEvent(long jarg1, SinglePointerPredictor jarg1_, long jarg2, MotionEvent jarg3);

  public final static native void delete_Extent(long jarg1);

  public final static native int TypesetItem_getType(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getFirstDecoration(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getLastDecoration(long jarg1, TypesetItem jarg1_);
  public final static native byte[] TypesetItem_getLabel(long jarg1, TypesetItem jarg1_);
  public final static native int TypesetItem_getStrokeCount(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getStrokeAt(long jarg1, TypesetItem jarg1_, int jarg2);
  /**
   * The Java Object is handed to native code together with an address. Both must describe the same
   * data.
   */
  public final static native void TypesetItem_setPrimitiveData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg2_);
  /**
   * This returns void, so whatever it reads is written into the Object argument passed by the
   * caller. That object must already exist and be of the kind the native side expects.
   */
  public final static native void TypesetItem_getData(long jarg1, TypesetItem jarg1_, Object jarg2, long jarg2_);
  public final static native int TypesetItem_getAlternateCount(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getParallelogram(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getExtent(long jarg1, TypesetItem jarg1_);
  public final static native long TypesetItem_getLines(long jarg1, TypesetItem jarg1_);
  public final static native boolean TypesetItem_hasLines(long jarg1, TypesetItem jarg1_);
  public final static native void TypesetItem_setGlyphGeometry(long jarg1, TypesetItem jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_);

  public final static native void ViewTransform_setTransform(long jarg1, ViewTransform jarg1_, long jarg2, Transform jarg2_);
  public final static native long ViewTransform_newRef(long jarg1, ViewTransform jarg1_);
  /**
   * The transform and itransform overloads with the boolean live here. Overloads that take only
   * the receiver are declared further down this class.
   */
  public final static native long ViewTransform_transform__SWIG_0(long jarg1, ViewTransform jarg1_, boolean jarg2);
  public final static native long ViewTransform_itransform__SWIG_0(long jarg1, ViewTransform jarg1_, boolean jarg2);
  public final static native long ViewTransform_map__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_imap__SWIG_0(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native float ViewTransform_scaleX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_scaleY(long jarg1, ViewTransform jarg1_);
  public final static native void ViewTransform_verticalScrollTo(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg3, int jarg4);
  public final static native void ViewTransform_pan(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  /**
   * Unlike its neighbours, this takes no ViewTransform receiver. Its first address/wrapper pair is
   * an Extent, so it can be called before any view transform exists.
   */
  public final static native long ViewTransform_fitToWidth(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5, int jarg6, int jarg7);
  /**
   * The int named jarg2__ travels with the Extent and is present in every fitTo overload. The
   * overloads differ only in how many trailing ints follow it: 3, 2 or 1.
   */
  public final static native void ViewTransform_fitTo__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg2__, int jarg3, int jarg4, int jarg5);
  public final static native void ViewTransform_fitTo__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg2__, int jarg3, int jarg4);
  public final static native void ViewTransform_fitTo__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_, int jarg2__, int jarg3);
  public final static native void ViewTransform_zoomAt(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_, float jarg3);
  public final static native void ViewTransform_setZoomOffset__SWIG_0(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native void ViewTransform_setZoomOffset__SWIG_1(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native long ViewTransform_zoomOffset(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_zoomScale(long jarg1, ViewTransform jarg1_);
  public final static native void ViewTransform_setZoomScale(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native boolean ViewTransform_hasZoomOffset(long jarg1, ViewTransform jarg1_);
  public final static native boolean ViewTransform_setDPI(long jarg1, ViewTransform jarg1_, float jarg2, float jarg3);
  public final static native float ViewTransform_dpiX(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_dpiY(long jarg1, ViewTransform jarg1_);
  public final static native float ViewTransform_mapX(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_mapY(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_imapX(long jarg1, ViewTransform jarg1_, float jarg2);
  public final static native float ViewTransform_imapY(long jarg1, ViewTransform jarg1_, float jarg2);
  /**
   * The map and imap overloads are grouped by argument type: float pair, Point, PointerInfo and
   * Extent. Each map has an imap counterpart with the same argument type.
   */
  public final static native long ViewTransform_map__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long ViewTransform_imap__SWIG_1(long jarg1, ViewTransform jarg1_, long jarg2, Point jarg2_);
  public final static native long ViewTransform_map__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native long ViewTransform_imap__SWIG_2(long jarg1, ViewTransform jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native long ViewTransform_map__SWIG_3(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_);
  public final static native long ViewTransform_imap__SWIG_3(long jarg1, ViewTransform jarg1_, long jarg2, Extent jarg2_);

  public final static native void delete_GuidePositioning(long jarg1);

  public final static native void delete_HSLColorInversionPolicy(long jarg1);

  public final static native void delete_GuideData(long jarg1);

  public final static native void delete_IObjectManager(long jarg1);

  public final static native void delete_CustomResource(long jarg1);

  public final static native void delete_IdentityColorInversionPolicy(long jarg1);

  public final static native void delete_BackgroundDescription(long jarg1);

  public final static native void delete_GlyphLines(long jarg1);

  public final static native int TextImpl_getGlyphCount(long jarg1, TextImpl jarg1_);
  public final static native byte[] TextImpl_getGlyphLabelAt(long jarg1, TextImpl jarg1_, int jarg2);
  /**
   * The UTF-8 and UTF-16 offsets count different units and must not be mixed. For example, "é"
   * spans 2 bytes in UTF-8 but only 1 unit in UTF-16. In "aéb", glyph b therefore begins at 3 in
   * UTF-8 and at 2 in UTF-16.
   */
  public final static native int TextImpl_getGlyphUtf8BeginAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphUtf8EndAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphUtf16BeginAt(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphUtf16EndAt(long jarg1, TextImpl jarg1_, int jarg2);
  /**
   * The position argument is in the units of the family named by the method. Feed a UTF-8 offset
   * only to the Utf8 variant, and a UTF-16 offset only to the Utf16 variant.
   */
  public final static native int TextImpl_getGlyphIndexUtf8At(long jarg1, TextImpl jarg1_, int jarg2);
  public final static native int TextImpl_getGlyphIndexUtf16At(long jarg1, TextImpl jarg1_, int jarg2);

  public final static native void delete_GlyphMetrics(long jarg1);

  /**
   * These are the receiver-only overloads of transform and itransform. Their boolean-taking
   * counterparts are declared with the rest of ViewTransform above.
   */
  public final static native long ViewTransform_transform__SWIG_1(long jarg1, ViewTransform jarg1_);
  public final static native long ViewTransform_itransform__SWIG_1(long jarg1, ViewTransform jarg1_);

  public final static native void delete_IConfigurationUpdateListener(long jarg1);

  public final static native void delete_ActiveArea(long jarg1);
  public final static native void delete_CenterEllipticArc(long jarg1);
  public final static native void delete_DefaultPendingStrokeIdProvider(long jarg1);
  public final static native void delete_EngineError(long jarg1);
  public final static native void delete_GlyphSlices(long jarg1);
  public final static native void delete_IPendingStrokeIdProvider(long jarg1);

  public final static native void delete_GuideIterator(long jarg1);

  public final static native void delete_EndpointEllipticArc(long jarg1);

  /**
   * This returns void, so its results are written into the two Transform arguments. Both must be
   * existing, live objects supplied by the caller. The receiver is passed as a separate first
   * argument.
   */
  public final static native void Transform_decomposeQR(long jarg1, Transform jarg1_, long jarg2, Transform jarg2_, long jarg3, Transform jarg3_);

  public final static native void delete_IGlyph_getAlternateAt_result_t(long jarg1);

  /**
   * Undefined and fromDegrees take no receiver and each return the address of a ValuedAngle. The
   * queries below all need such an address.
   */
  public final static native long ValuedAngle_Undefined();
  public final static native long ValuedAngle_fromDegrees(double jarg1);
  /**
   * A defined and an undefined state are both exposed. Check one of them before reading degrees or
   * value.
   */
  public final static native boolean ValuedAngle_isDefined(long jarg1, ValuedAngle jarg1_);
  public final static native boolean ValuedAngle_isUndefined(long jarg1, ValuedAngle jarg1_);
  public final static native boolean ValuedAngle_strictlyEquals(long jarg1, ValuedAngle jarg1_, long jarg2, ValuedAngle jarg2_);
  public final static native double ValuedAngle_degrees(long jarg1, ValuedAngle jarg1_);
  public final static native double ValuedAngle_value(long jarg1, ValuedAngle jarg1_);
  public final static native float ValuedAngle_degreesAsFloat(long jarg1, ValuedAngle jarg1_);
  public final static native float ValuedAngle_valueAsFloat(long jarg1, ValuedAngle jarg1_);

  /**
   * This maps one int to another and has no receiver, so it needs no native object.
   */
  public final static native int convertButtonType(int in);

  /**
   * The second iterator is passed by address only, with no wrapper. That iterator is not pinned
   * for the duration of the call.
   */
  public final static native boolean StyleSelectorIterator_equals(long jarg1, StyleSelectorIterator jarg1_, long jarg2);
  public final static native long TransitionStates_get();
  public final static native byte[] StyleSelectorIterator_getSelector(long jarg1, StyleSelectorIterator jarg1_);
  public final static native long StyleSelectorIterator_getResolvedStyle(long jarg1, StyleSelectorIterator jarg1_);
  public final static native boolean StyleSelectorIterator_isAtEnd(long jarg1, StyleSelectorIterator jarg1_);
  public final static native void StyleSelectorIterator_next(long jarg1, StyleSelectorIterator jarg1_);

}
