package com.evtatec.atk.core;

// Native JNI bindings for endpoint elliptic arcs, extents, glyphs, guides, ink styles, insets, and JSON values.
class ATKCoreJNI {

  /**
   * Each call takes the native address (the long) and the Java proxy that owns it. Passing the
   * proxy keeps it reachable until the call returns, so a collector or finalizer cannot free the
   * native object mid-call. Each name must match its exported native symbol, so renaming a method,
   * the class or the package breaks linking. The class has no access modifier, so only wrappers in
   * this package call it.
   */
  public final static native void EndpointEllipticArc_fA_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  public final static native void EndpointEllipticArc_fS_set(long jarg1, EndpointEllipticArc jarg1_, int jarg2);
  public final static native int EndpointEllipticArc_fS_get(long jarg1, EndpointEllipticArc jarg1_);
  /**
   * The Point travels as its address plus proxy, so it stays alive while the native side reads it.
   * getP1 and getP2 below return addresses, not Java Points.
   */
  public final static native void EndpointEllipticArc_setP1(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native long EndpointEllipticArc_getP1(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_setP2(long jarg1, EndpointEllipticArc jarg1_, long jarg2, Point jarg2_);
  public final static native long EndpointEllipticArc_getP2(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_rx_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_rx_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_ry_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_ry_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native void EndpointEllipticArc_phi_set(long jarg1, EndpointEllipticArc jarg1_, float jarg2);
  public final static native float EndpointEllipticArc_phi_get(long jarg1, EndpointEllipticArc jarg1_);
  public final static native int EngineError_getErrorId(long jarg1, EngineError jarg1_);
  public final static native String EngineError_getMessage(long jarg1, EngineError jarg1_);
  public final static native long Extent_bottomLeft(long jarg1, Extent jarg1_);
  public final static native long Extent_bottomRight(long jarg1, Extent jarg1_);
  public final static native long Extent_centroid(long jarg1, Extent jarg1_);
  public final static native float Extent_diagonalLength(long jarg1, Extent jarg1_);
  public final static native long Extent_midBottom(long jarg1, Extent jarg1_);
  public final static native long Extent_midLeft(long jarg1, Extent jarg1_);
  public final static native long Extent_midRight(long jarg1, Extent jarg1_);
  public final static native long Extent_midTop(long jarg1, Extent jarg1_);
  public final static native long Extent_topLeft(long jarg1, Extent jarg1_);
  public final static native long Extent_topRight(long jarg1, Extent jarg1_);
  public final static native float Extent_getXMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMin(long jarg1, Extent jarg1_);
  public final static native float Extent_getXMax(long jarg1, Extent jarg1_);
  public final static native float Extent_getYMax(long jarg1, Extent jarg1_);
  public final static native float Extent_getWidth(long jarg1, Extent jarg1_);
  public final static native float Extent_getHeight(long jarg1, Extent jarg1_);
  public final static native boolean Extent_valid(long jarg1, Extent jarg1_);
  public final static native boolean Extent_empty(long jarg1, Extent jarg1_);
  public final static native boolean Extent_isWorld(long jarg1, Extent jarg1_);
  /**
   * Overloads of the same native method get numbered __SWIG_n suffixes because each needs its own
   * entry point. Each suffix is tied to one parameter list, so reordering or renumbering them
   * points Java calls at the wrong overload.
   */
  public final static native boolean Extent_contains__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_contains__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native boolean Extent_contains__SWIG_2(long jarg1, Extent jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Extent_intersects(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_intersectsStrict(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native boolean Extent_strictlyEquals(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  /**
   * The float argument is an explicit tolerance. The __SWIG_1 overload below takes none and leaves
   * the tolerance to the native side.
   */
  public final static native boolean Extent_almostEquals__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_, float jarg3);
  public final static native boolean Extent_almostEquals__SWIG_1(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  /**
   * Only a raw address is passed here, with no proxy to keep its owner alive. The caller must hold
   * the Java object that owns this address until the call returns.
   */
  public final static native void Extent_set__SWIG_0(long jarg1, Extent jarg1_, long jarg2);
  /**
   * Replaces the receiver's bounds in place with four scalars. The overload above takes a single
   * bare address instead.
   */
  public final static native void Extent_set__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  /**
   * Grows the receiver in place, either by another extent or by a single x, y point. Unlike the
   * calls below it returns nothing.
   */
  public final static native void Extent_add__SWIG_0(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native void Extent_add__SWIG_1(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  /**
   * Extent_subtract through Extent_mapped return a native address rather than changing the
   * receiver. The caller wraps the result in a new proxy.
   */
  public final static native long Extent_subtract(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native long Extent_intersection(long jarg1, Extent jarg1_, long jarg2, Extent jarg2_);
  public final static native long Extent_translate(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_scale__SWIG_0(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_scale__SWIG_1(long jarg1, Extent jarg1_, float jarg2);
  public final static native long Extent_inset(long jarg1, Extent jarg1_, float jarg2, float jarg3);
  public final static native long Extent_mapped(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);
  /**
   * Static check with no receiver object. Both levels are passed as plain ints.
   */
  public final static native boolean FileLogLevelAtLeast(int jarg1, int jarg2);
  /**
   * Each call reads the value from the native library. Nothing is cached on the Java side, so a
   * hot path pays for a JNI call every time.
   */
  public final static native float FontWeightThin_get();
  public final static native float FontWeightNormal_get();
  public final static native float FontWeightBlack_get();
  public final static native void GlyphLines_baseline_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_baseline_get(long jarg1, GlyphLines jarg1_);
  public final static native void GlyphLines_x_height_set(long jarg1, GlyphLines jarg1_, float jarg2);
  public final static native float GlyphLines_x_height_get(long jarg1, GlyphLines jarg1_);
  /**
   * As with Extent_set__SWIG_0, this takes a bare address. Whatever wraps it must stay reachable
   * for the length of the call.
   */
  public final static native void GlyphMetrics_labelSize_set(long jarg1, GlyphMetrics jarg1_, long jarg2);
  public final static native long GlyphMetrics_labelSize_get(long jarg1, GlyphMetrics jarg1_);
  public final static native void GlyphMetrics_boundingBox_set(long jarg1, GlyphMetrics jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long GlyphMetrics_boundingBox_get(long jarg1, GlyphMetrics jarg1_);
  public final static native void GlyphMetrics_leftSideBearing_set(long jarg1, GlyphMetrics jarg1_, float jarg2);
  public final static native float GlyphMetrics_leftSideBearing_get(long jarg1, GlyphMetrics jarg1_);
  public final static native void GlyphMetrics_rightSideBearing_set(long jarg1, GlyphMetrics jarg1_, float jarg2);
  public final static native float GlyphMetrics_rightSideBearing_get(long jarg1, GlyphMetrics jarg1_);
  public final static native void GlyphSlices_left_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_left_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_right_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_right_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_bottom_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_bottom_get(long jarg1, GlyphSlices jarg1_);
  public final static native void GlyphSlices_top_set(long jarg1, GlyphSlices jarg1_, float jarg2);
  public final static native float GlyphSlices_top_get(long jarg1, GlyphSlices jarg1_);
  public final static native long Glyph_getSlices(long jarg1, Glyph jarg1_);
  public final static native boolean Glyph_hasSlices(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getSlicesLeft(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getSlicesRight(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getLines(long jarg1, Glyph jarg1_);
  public final static native boolean Glyph_hasLines(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getLinesBaseLine(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getParallelogram(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramX(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramY(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramUX(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramUY(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramVX(long jarg1, Glyph jarg1_);
  public final static native float Glyph_getParallelogramVY(long jarg1, Glyph jarg1_);
  /**
   * getAlternateAt takes an int index. getAlternateCount gives the number of alternates to walk.
   */
  public final static native int Glyph_getAlternateCount(long jarg1, Glyph jarg1_);
  public final static native long Glyph_getAlternateAt(long jarg1, Glyph jarg1_, int jarg2);
  /**
   * Labels cross as byte arrays instead of String. This skips the JNI string conversion, which
   * uses modified UTF-8. Encoding and decoding happen on the Java side and must match the native
   * side for every byte[] text field here.
   */
  public final static native byte[] Glyph_getLabel(long jarg1, Glyph jarg1_);
  /**
   * Returns the address of the base-class part of the Glyph object. With C++ multiple inheritance
   * that address can differ from the Glyph's own, so the raw long must go through this call before
   * it is used as a base pointer.
   */
  public final static native long Glyph_SWIGUpcast(long jarg1);
  public final static native int GuideData_type_get(long jarg1, GuideData jarg1_);
  public final static native int GuideData_purpose_get(long jarg1, GuideData jarg1_);
  public final static native long GuideData_getVerticalLineSet(long jarg1, GuideData jarg1_);
  public final static native long GuideData_getHorizontalLineSet(long jarg1, GuideData jarg1_);
  public final static native void GuidePositioning_zeroIndexedLine_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_zeroIndexedLine_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineBeginning_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineBeginning_get(long jarg1, GuidePositioning jarg1_);
  public final static native void GuidePositioning_lineEnd_set(long jarg1, GuidePositioning jarg1_, int jarg2);
  public final static native int GuidePositioning_lineEnd_get(long jarg1, GuidePositioning jarg1_);
  /**
   * Iterator protocol: test isAtEnd before reading getData or getId, and use next to advance.
   */
  public final static native long GuideIterator_getData(long jarg1, GuideIterator jarg1_);
  public final static native byte[] GuideIterator_getId(long jarg1, GuideIterator jarg1_);
  public final static native boolean GuideIterator_isAtEnd(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_next(long jarg1, GuideIterator jarg1_);
  public final static native void GuideIterator_remove(long jarg1, GuideIterator jarg1_);
  /**
   * Colours cross as plain Java ints, and the int argument is the colour to invert.
   */
  public final static native int HSLColorInversionPolicy_invertColor2(long jarg1, HSLColorInversionPolicy jarg1_, int jarg2);
  public final static native int HorizontalLineSet_count_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native int HorizontalLineSet_first_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_dy_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_y0_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_x1_get(long jarg1, HorizontalLineSet jarg1_);
  public final static native float HorizontalLineSet_x2_get(long jarg1, HorizontalLineSet jarg1_);
  /**
   * Both the Page and the Json argument go in with their proxies, so neither can be collected
   * while the listener runs.
   */
  public final static native void IConfigurationUpdateListener_configurationChanged(long jarg1, IConfigurationUpdateListener jarg1_, long jarg2, Page jarg2_, long jarg3, Json jarg3_);
  public final static native void IGlyph_getAlternateAt_result_t_label_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, byte[] jarg2);
  public final static native byte[] IGlyph_getAlternateAt_result_t_label_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  public final static native void IGlyph_getAlternateAt_result_t_p_set(long jarg1, IGlyph_getAlternateAt_result_t jarg1_, float jarg2);
  public final static native float IGlyph_getAlternateAt_result_t_p_get(long jarg1, IGlyph_getAlternateAt_result_t jarg1_);
  public final static native long IObjectManagerFactory_create(long jarg1, IObjectManagerFactory jarg1_, long jarg2);
  /**
   * Identifiers and payloads cross as byte arrays, so any byte sequence passes without Java string
   * conversion.
   */
  public final static native boolean IObjectManager_add(long jarg1, IObjectManager jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native boolean IObjectManager_contains(long jarg1, IObjectManager jarg1_, byte[] jarg2);
  public final static native void IObjectManager_remove(long jarg1, IObjectManager jarg1_, byte[] jarg2);
  public final static native void IObjectManager_extract(long jarg1, IObjectManager jarg1_, byte[] jarg2, byte[] jarg3);
  public final static native void IObjectManager_trackUpdates(long jarg1, IObjectManager jarg1_);
  /**
   * Returns the address of a new native manager. The long argument is a bare address with no proxy
   * held for it.
   */
  public final static native long IObjectManager_clone(long jarg1, IObjectManager jarg1_, long jarg2);
  public final static native long IPendingStrokeIdProvider_nextPendingStrokeId(long jarg1, IPendingStrokeIdProvider jarg1_);
  public final static native long IPendingStrokeIdProvider_allocatePendingStrokeId(long jarg1, IPendingStrokeIdProvider jarg1_);
  public final static native int IdentityColorInversionPolicy_invertColor2(long jarg1, IdentityColorInversionPolicy jarg1_, int jarg2);
  public final static native boolean InkStroke_isFloatArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt32ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isInt64ArrayCompatible(long jarg1, InkStroke jarg1_, int jarg2);
  public final static native boolean InkStroke_isPointArrayCompatible(long jarg1, InkStroke jarg1_);
  public final static native int InkStroke_getSampleCount(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPath(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getPointArray(long jarg1, InkStroke jarg1_);
  public final static native long InkStroke_getTimestamp(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isFirstPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isLastPointIncluded(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isFirstPointPenDown(long jarg1, InkStroke jarg1_);
  public final static native boolean InkStroke_isLastPointPenUp(long jarg1, InkStroke jarg1_);
  public final static native int InkStyle_color_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_color_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_width_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_width_set(long jarg1, InkStyle jarg1_, float jarg2);
  /**
   * Unlike the other fields, FontSize, FontWeight and FontLineHeight use capitalised names. The
   * Java names must match the native exports exactly, so these cannot be normalised on their own.
   */
  public final static native float InkStyle_FontSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native int InkStyle_FontWeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontWeight_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_FontLineHeight_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_FontLineHeight_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native int InkStyle_compare(long jarg1, InkStyle jarg1_, long jarg2, InkStyle jarg2_, int jarg3);
  /**
   * Brush, font family, style, variant, fill style, smoothing and decoration style travel as byte
   * arrays. The arrow types and the decoration brush and smoothing use String, so the two groups
   * go through different conversions.
   */
  public final static native void InkStyle_setBrush(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getBrush(long jarg1, InkStyle jarg1_);
  public final static native String InkStyle_beginArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_beginArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native String InkStyle_endArrowType_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowType_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native float InkStyle_beginArrowSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_beginArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_endArrowSize_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_endArrowSize_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native void InkStyle_setFontFamily(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFontFamily(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_setFontStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFontStyle(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_setFontVariant(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFontVariant(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_setFillStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getFillStyle(long jarg1, InkStyle jarg1_);
  public final static native int InkStyle_fillColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_fillColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_backgroundColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_backgroundColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_pressure_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_pressure_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_orientation_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_orientation_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native float InkStyle_tilt_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_tilt_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native void InkStyle_setSmoothing(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getSmoothing(long jarg1, InkStyle jarg1_);
  public final static native String InkStyle_textDecorationBrush_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationBrush_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native int InkStyle_textDecorationColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native int InkStyle_textDecorationBackgroundColor_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationBackgroundColor_set(long jarg1, InkStyle jarg1_, int jarg2);
  public final static native float InkStyle_textDecorationWidth_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationWidth_set(long jarg1, InkStyle jarg1_, float jarg2);
  public final static native String InkStyle_textDecorationSmoothing_get(long jarg1, InkStyle jarg1_);
  public final static native void InkStyle_textDecorationSmoothing_set(long jarg1, InkStyle jarg1_, String jarg2);
  public final static native void InkStyle_setTextDecorationStyle(long jarg1, InkStyle jarg1_, byte[] jarg2);
  public final static native byte[] InkStyle_getTextDecorationStyle(long jarg1, InkStyle jarg1_);
  /**
   * Adds one alternate as a byte-array label with a float value. clear below resets the character.
   */
  public final static native void InputCharacter_addAlternate(long jarg1, InputCharacter jarg1_, byte[] jarg2, float jarg3);
  public final static native void InputCharacter_clear(long jarg1, InputCharacter jarg1_);
  public final static native void Insets_left_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_left_get(long jarg1, Insets jarg1_);
  public final static native void Insets_top_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_top_get(long jarg1, Insets jarg1_);
  public final static native void Insets_right_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_right_get(long jarg1, Insets jarg1_);
  public final static native void Insets_bottom_set(long jarg1, Insets jarg1_, float jarg2);
  public final static native float Insets_bottom_get(long jarg1, Insets jarg1_);
  public final static native long Insets_mapped(long jarg1, Insets jarg1_, long jarg2, Transform jarg2_);
  public final static native void IntInterval_begin_set(long jarg1, IntInterval jarg1_, int jarg2);
  public final static native int IntInterval_begin_get(long jarg1, IntInterval jarg1_);
  public final static native void IntInterval_end_set(long jarg1, IntInterval jarg1_, int jarg2);
  public final static native int IntInterval_end_get(long jarg1, IntInterval jarg1_);
  /**
   * A String constant read from native code on every call.
   */
  public final static native String InvalidChildPageId_get();
  /**
   * The second iterator goes in as a bare address without its proxy. The caller keeps that
   * iterator object alive during the comparison.
   */
  public final static native boolean JsonObjectIterator_equals(long jarg1, JsonObjectIterator jarg1_, long jarg2);
  public final static native byte[] JsonObjectIterator_getKey(long jarg1, JsonObjectIterator jarg1_);
  public final static native long JsonObjectIterator_getValue(long jarg1, JsonObjectIterator jarg1_);
  public final static native boolean JsonObjectIterator_isAtEnd(long jarg1, JsonObjectIterator jarg1_);
  public final static native void JsonObjectIterator_next(long jarg1, JsonObjectIterator jarg1_);
  /**
   * The create calls are static and return the address of a new native Json value for the caller
   * to wrap. They take no proxy because no existing object is involved.
   */
  public final static native long Json_createString(byte[] jarg1);
  public final static native long Json_createStringFromTimestamp(long jarg1);
  public final static native long Json_generateUUID();
  /**
   * The integer travels as a Java long, so the full signed 64-bit range passes through unchanged.
   */
  public final static native long Json_createInteger(long jarg1);
  public final static native long Json_createNumber(double jarg1);
  public final static native long Json_createBoolean(boolean jarg1);
  public final static native long Json_createNull();
  public final static native long Json_createArray();
  public final static native long Json_createObject();
  /**
   * This long is the JSON integer value itself, not a native address, although it has the same
   * Java type as the handles returned by the create calls.
   */
  public final static native long Json_getIntegerValue(long jarg1, Json jarg1_);
  public final static native boolean Json_getBooleanValue(long jarg1, Json jarg1_);
  public final static native int Json_getArrayLength(long jarg1, Json jarg1_);
  public final static native long Json_getArrayValueAt(long jarg1, Json jarg1_, int jarg2);
  public final static native boolean Json_getBooleanValueForPath(long jarg1, Json jarg1_, byte[] jarg2);
  /**
   * Same lookup as Json_getBooleanValueForPath, but with a caller-supplied boolean as the third
   * argument.
   */
  public final static native boolean Json_getBooleanValueForPath2(long jarg1, Json jarg1_, byte[] jarg2, boolean jarg3);
  public final static native boolean Json_equals(long jarg1, Json jarg1_, long jarg2, Json jarg2_);
  /**
   * These byte-array constants are fetched from native code on every call. Callers that compare
   * against them repeatedly may want to hold a copy.
   */
  public final static native byte[] GESTURE_get();
  public final static native byte[] IMAGE_get();
  public final static native byte[] JOURNAL_get();
  public final static native byte[] GEOMETRY_get();
  public final static native byte[] HOLD_get();
}
