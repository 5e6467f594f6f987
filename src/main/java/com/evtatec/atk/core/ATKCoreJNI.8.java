package com.evtatec.atk.core;

/**
 * JNI bridge class. Declares the native entry points that release native objects,
 * create native objects through their constructors, and run a few helper calls on
 * file types, patterns, logging and geometry.
 */
class ATKCoreJNI {

  /**
   * Each delete_ call releases the native object behind the handle it is given. After the call
   * that handle points at nothing, so no later call here may receive it. Classes outside
   * com.evtatec.atk.core cannot reach these methods because the class is package-private.
   */
  public final static native void delete_InkStyle(long jarg1);
  public final static native void delete_InputCharacter(long jarg1);
  public final static native void delete_Insets(long jarg1);
  public final static native void delete_IntInterval(long jarg1);
  public final static native void delete_Json(long jarg1);
  public final static native void delete_JsonObjectIterator(long jarg1);
  public final static native void delete_LanguageUpdater(long jarg1);
  public final static native void delete_LayerIterator(long jarg1);
  public final static native void delete_Layout(long jarg1);
  public final static native void delete_LayoutGroup(long jarg1);
  public final static native void delete_LayoutItem(long jarg1);
  public final static native void delete_LayoutItemArc(long jarg1);
  public final static native void delete_LayoutItemDecoration(long jarg1);
  public final static native void delete_LayoutItemGuide(long jarg1);
  public final static native void delete_LayoutItemIterator(long jarg1);
  public final static native void delete_LayoutItemLine(long jarg1);
  public final static native void delete_LayoutItemObject(long jarg1);
  public final static native void delete_LayoutItemPoint(long jarg1);
  public final static native void delete_LayoutItemString(long jarg1);
  public final static native void delete_LayoutItemStroke(long jarg1);
  public final static native void delete_LayoutIterator(long jarg1);
  public final static native void delete_LayoutObjectData(long jarg1);
  public final static native void delete_Line(long jarg1);
  public final static native void delete_LineSegment(long jarg1);
  public final static native void delete_LogIndenter(long jarg1);
  public final static native void delete_Logger(long jarg1);
  public final static native void delete_MapCompare(long jarg1);
  public final static native void delete_MessageListener(long jarg1);
  public final static native void delete_MessageNotifier(long jarg1);
  public final static native void delete_ModelLock(long jarg1);
  public final static native void delete_MotionEvent(long jarg1);
  public final static native void delete_MotionEventPredictor(long jarg1);
  public final static native void delete_MotionFilter(long jarg1);
  public final static native void delete_MotionPredictionParams(long jarg1);
  public final static native void delete_Page(long jarg1);
  public final static native void delete_PageFormat(long jarg1);
  public final static native void delete_Parallelogram(long jarg1);
  public final static native void delete_Path(long jarg1);
  public final static native void delete_PathToStrokeOffsets(long jarg1);
  public final static native void delete_PendingStroke(long jarg1);
  public final static native void delete_Point(long jarg1);
  public final static native void delete_PointerInfo(long jarg1);
  public final static native void delete_PointerInfoData(long jarg1);
  public final static native void delete_Rectangle(long jarg1);
  public final static native void delete_Renderer(long jarg1);
  public final static native void delete_RenderingUpdateSession(long jarg1);
  /**
   * The SWIG-prefixed list and vector types are released the same way as any other handle. The
   * elements they hold go through no separate delete_ call here.
   */
  public final static native void delete_SWIGGlyphMetricsList(long jarg1);
  public final static native void delete_SWIGRectangleList(long jarg1);
  public final static native void delete_SWIGVectorAtkStringType(long jarg1);
  public final static native void delete_SWIGVectorChildPageSpec(long jarg1);
  public final static native void delete_SWIGVectorCustomResource(long jarg1);
  public final static native void delete_SWIGVectorExtent(long jarg1);
  public final static native void delete_SWIGVectorMimeType(long jarg1);
  public final static native void delete_SWIGVectorMotionEvent(long jarg1);
  public final static native void delete_SWIGVectorPendingStroke(long jarg1);
  public final static native void delete_SWIGVectorPoint(long jarg1);
  public final static native void delete_SWIGVectorPointerInfo(long jarg1);
  public final static native void delete_SWIGVectorSpanInterval(long jarg1);
  public final static native void delete_SWIGVectorString(long jarg1);
  public final static native void delete_SWIGVectorTagId(long jarg1);
  public final static native void delete_Selection(long jarg1);
  public final static native void delete_SemiAxis(long jarg1);
  public final static native void delete_Settings(long jarg1);
  public final static native void delete_SinglePointerPredictor(long jarg1);
  public final static native void delete_SpanInterval(long jarg1);
  public final static native void delete_Sprite(long jarg1);
  public final static native void delete_StateMachineLock(long jarg1);
  public final static native void delete_StrokeOffsets(long jarg1);
  public final static native void delete_StyleSelectorIterator(long jarg1);
  public final static native void delete_TextImpl(long jarg1);
  public final static native void delete_TextStructureProvider(long jarg1);
  public final static native void delete_TimingOffsets(long jarg1);
  public final static native void delete_Transform(long jarg1);
  public final static native void delete_TransitionContext(long jarg1);
  public final static native void delete_TypesetData(long jarg1);
  public final static native void delete_TypesetItem(long jarg1);
  public final static native void delete_URIListener(long jarg1);
  public final static native void delete_URINotifier(long jarg1);
  public final static native void delete_ValuedAngle(long jarg1);
  public final static native void delete_VerticalLineSet(long jarg1);
  public final static native void delete_ViewTransform(long jarg1);
  /**
   * The file-type helpers identify a type by an int. Names and extensions come back as raw byte
   * arrays with no declared charset.
   */
  public final static native byte[] getFileExtension(int jarg1);
  /**
   * Unlike getFileExtensions, this returns a native handle instead of bytes, so the result has to
   * be wrapped before use.
   */
  public final static native long getFileExtensionList(int jarg1);
  public final static native byte[] getFileExtensions(int jarg1);
  /**
   * This maps the other way, from a path or a type name given as bytes back to the int type code.
   */
  public final static native int getMimeTypeFromPath(byte[] jarg1);
  public final static native int getMimeTypeFromTypeName(byte[] jarg1);
  public final static native byte[] getName(int jarg1);
  public final static native byte[] getTypeName(int jarg1);
  /**
   * Returns a native handle, like getFileExtensionList, rather than a byte array.
   */
  public final static native long getTypeNames(int jarg1);
  public final static native boolean hasButtonType(int jarg1, int jarg2);
  /**
   * Takes the same int pattern code that patternFromString produces. The length of the returned
   * float array is not fixed by this signature.
   */
  public final static native float[] insetForPattern(int jarg1);
  public final static native boolean isImage(int jarg1);
  public final static native boolean isTextual(int jarg1);
  /**
   * Logging is switched on through one of two logEnable forms, either with an int argument or with
   * none.
   */
  public final static native void logDisable();
  public final static native void logEnable__SWIG_0(int jarg1);
  public final static native void logEnable__SWIG_1();
  /**
   * Wherever a handle is followed by its proxy object, as here, the proxy is a live Java reference
   * for the whole call. That keeps the owning object reachable while native code uses the handle.
   */
  public final static native void logSelection(long jarg1, Selection jarg1_);
  /**
   * Each mapped form pairs a geometry handle with a Transform handle and returns a new handle. The
   * suffix picks the geometry type, so calling the wrong suffix with a mismatched handle is not
   * caught by the compiler.
   */
  public final static native long mapped__SWIG_0(long jarg1, Point jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_1(long jarg1, PointerInfo jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_2(long jarg1, Line jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_3(long jarg1, Rectangle jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_4(long jarg1, Extent jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_5(long jarg1, Insets jarg1_, long jarg2, Transform jarg2_);
  public final static native long mapped__SWIG_6(long jarg1, Path jarg1_, long jarg2, Transform jarg2_);
  /**
   * Every new_ method returns a raw native handle. It stays valid until the matching delete_ call,
   * so each handle kept must be released exactly once.
   */
  public final static native long new_ActiveArea(long jarg1, ActiveArea jarg1_);
  public final static native long new_AtomicString();
  public final static native long new_BackgroundDescription();
  /**
   * Forms 0 and 2 have identical Java signatures, and only the suffix tells them apart. Swapping
   * one for the other compiles but reaches a different native overload.
   */
  public final static native long new_CaptureInfo__SWIG_0(long jarg1, PointerInfo jarg1_, long jarg2);
  public final static native long new_CaptureInfo__SWIG_1(long jarg1, PointerInfo jarg1_, long jarg2, int jarg3);
  public final static native long new_CaptureInfo__SWIG_2(long jarg1, PointerInfo jarg1_, long jarg2);
  /**
   * A bare long with no proxy beside it carries no type. Nothing on the Java side checks that the
   * handle really is what the native side expects.
   */
  public final static native long new_CaptureInfo__SWIG_3(long jarg1);
  public final static native long new_CenterEllipticArc();
  public final static native long new_ChildPageSpec__SWIG_0();
  public final static native long new_ChildPageSpec__SWIG_1(byte[] jarg1, long jarg2, Extent jarg2_);
  public final static native long new_Content();
  public final static native long new_CustomResource__SWIG_0(byte[] jarg1, int jarg2);
  public final static native long new_CustomResource__SWIG_1(byte[] jarg1);
  public final static native long new_DVector2__SWIG_0();
  public final static native long new_DVector2__SWIG_1(double jarg1, double jarg2);
  public final static native long new_DefaultPendingStrokeIdProvider();
  public final static native long new_EndpointEllipticArc();
  public final static native long new_EngineError__SWIG_0(int jarg1);
  public final static native long new_EngineError__SWIG_1(int jarg1, String jarg2);
  public final static native long new_Extent__SWIG_0();
  /**
   * This builds from another native handle given without its proxy. The caller has to keep that
   * source object alive for the call.
   */
  public final static native long new_Extent__SWIG_1(long jarg1);
  public final static native long new_Extent__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_GlyphLines();
  public final static native long new_GlyphMetrics();
  public final static native long new_GlyphSlices();
  /**
   * The Glyph forms grow by one handle each, from a character alone, to a character plus a
   * Parallelogram, to those plus GlyphLines. The byte array always comes last.
   */
  public final static native long new_Glyph__SWIG_0(long jarg1, InputCharacter jarg1_, long jarg2, byte[] jarg3);
  public final static native long new_Glyph__SWIG_1(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, byte[] jarg3);
  public final static native long new_Glyph__SWIG_2(long jarg1, InputCharacter jarg1_, long jarg2, Parallelogram jarg2_, long jarg3, GlyphLines jarg3_, byte[] jarg4);
  /**
   * GuideData takes either a vertical or a horizontal line set, each with an optional trailing
   * int.
   */
  public final static native long new_GuideData__SWIG_0(long jarg1, VerticalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_1(long jarg1, VerticalLineSet jarg1_, int jarg2);
  public final static native long new_GuideData__SWIG_2(long jarg1, HorizontalLineSet jarg1_);
  public final static native long new_GuideData__SWIG_3(long jarg1, HorizontalLineSet jarg1_, int jarg2);
  public final static native long new_GuideIterator__SWIG_0(long jarg1, GuideIterator jarg1_);
  public final static native long new_GuidePositioning();
  public final static native long new_HSLColorInversionPolicy();
  /**
   * HorizontalLineSet and VerticalLineSet take the same six-value parameter list, so argument
   * order must match the chosen class.
   */
  public final static native long new_HorizontalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  public final static native long new_IGlyph_getAlternateAt_result_t();
  public final static native long new_IdentityColorInversionPolicy();
  public final static native long new_InkStroke__SWIG_0(long jarg1, InkStroke jarg1_);
  public final static native long new_InkStyle();
  public final static native long new_InputCharacter__SWIG_0();
  public final static native long new_InputCharacter__SWIG_1(long jarg1, InputCharacter jarg1_);
  public final static native long new_Insets__SWIG_0();
  public final static native long new_Insets__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_IntInterval__SWIG_0();
  public final static native long new_IntInterval__SWIG_1(int jarg1, int jarg2);
  public final static native long new_Json(long jarg1, Json jarg1_);
  public final static native long new_JsonObjectIterator__SWIG_0(long jarg1);
  public final static native long new_JsonObjectIterator__SWIG_1(long jarg1, JsonObjectIterator jarg1_);
  public final static native long new_LanguageUpdater();
  public final static native long new_LayoutItemArc(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * Form 1 differs from form 0 only by one extra trailing byte array.
   */
  public final static native long new_LayoutItemGuide__SWIG_0(byte[] jarg1, long jarg2, GuideData jarg2_, long jarg3, GuidePositioning jarg3_, long jarg4, byte[] jarg5);
  public final static native long new_LayoutItemGuide__SWIG_1(byte[] jarg1, long jarg2, GuideData jarg2_, long jarg3, GuidePositioning jarg3_, long jarg4, byte[] jarg5, byte[] jarg6);
  public final static native long new_LayoutItemIterator__SWIG_0(long jarg1, LayoutItemIterator jarg1_);
  public final static native long new_LayoutItemLine(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_LayoutItemPoint(long jarg1, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_LayoutItemString(long jarg1, Glyph jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
  public final static native long new_LayoutItemStroke(long jarg1, InkStroke jarg1_, long jarg2, byte[] jarg3, byte[] jarg4);
  /**
   * Form 0 takes an untyped handle and a flag. Form 2 takes a Selection with its proxy.
   */
  public final static native long new_LayoutIterator__SWIG_0(long jarg1, boolean jarg2);
  public final static native long new_LayoutIterator__SWIG_2(long jarg1, Selection jarg1_);
  public final static native long new_LayoutObjectData();
  public final static native long new_Layout__SWIG_0();
  public final static native long new_Layout__SWIG_1(long jarg1, Layout jarg1_);
  public final static native long new_LineSegment();
  public final static native long new_Line__SWIG_0();
  public final static native long new_Line__SWIG_1(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * Both LogIndenter forms need a Logger handle. Form 0 adds an int.
   */
  public final static native long new_LogIndenter__SWIG_0(long jarg1, Logger jarg1_, int jarg2);
  public final static native long new_LogIndenter__SWIG_1(long jarg1, Logger jarg1_);
  /**
   * Form 1 is form 0 without the final long.
   */
  public final static native long new_Logger__SWIG_0(int jarg1, long jarg2, long jarg3);
  public final static native long new_Logger__SWIG_1(int jarg1, long jarg2);
  public final static native long new_MapCompare();
  public final static native long new_MessageNotifier();
  /**
   * A ModelLock can be built on a Page, Document, Layout or Content handle. The suffix must match
   * the proxy type passed.
   */
  public final static native long new_ModelLock__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_ModelLock__SWIG_1(long jarg1, Document jarg1_);
  public final static native long new_ModelLock__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long new_ModelLock__SWIG_3(long jarg1, Content jarg1_);
  public final static native long new_MotionEvent();
  public final static native long new_MotionEventPredictor();
  public final static native long new_MotionFilter();
  public final static native long new_MotionPredictionParams();
  public final static native long new_PageFormat__SWIG_0(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long new_PageFormat__SWIG_1(float jarg1, float jarg2, float jarg3);
  public final static native long new_Page__SWIG_0();
  public final static native long new_Page__SWIG_1(long jarg1, Page jarg1_);
  public final static native long new_Parallelogram();
  public final static native long new_PathToStrokeOffsets();
  public final static native long new_Path__SWIG_0();
  public final static native long new_Path__SWIG_1(long jarg1, SWIGVectorPointerInfo jarg1_);
  public final static native long new_Path__SWIG_2(long jarg1, Path jarg1_);
  /**
   * The PendingStroke forms 0 to 3 go from fourteen arguments down to eleven, each dropping the
   * last parameter of the one before. Handles for the InkStroke and InkStyle travel with their
   * proxies.
   */
  public final static native long new_PendingStroke__SWIG_0(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9, byte[] jarg10, long jarg11, long jarg12);
  public final static native long new_PendingStroke__SWIG_1(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9, byte[] jarg10, long jarg11);
  public final static native long new_PendingStroke__SWIG_2(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9, byte[] jarg10);
  public final static native long new_PendingStroke__SWIG_3(int jarg1, long jarg2, InkStroke jarg2_, byte[] jarg3, byte[] jarg4, long jarg5, InkStyle jarg5_, long jarg6, int jarg7, int jarg8, int jarg9);
  /**
   * Form 4 builds from an existing PendingStroke with its proxy. Form 5 takes only an untyped
   * handle.
   */
  public final static native long new_PendingStroke__SWIG_4(long jarg1, PendingStroke jarg1_);
  public final static native long new_PendingStroke__SWIG_5(long jarg1);
  /**
   * Form 3 pairs an untyped handle with a float. Form 4 takes the handle alone.
   */
  public final static native long new_Point__SWIG_0();
  public final static native long new_Point__SWIG_1(float jarg1, float jarg2);
  public final static native long new_Point__SWIG_2(long jarg1, PointerInfo jarg1_);
  public final static native long new_Point__SWIG_3(long jarg1, float jarg2);
  public final static native long new_Point__SWIG_4(long jarg1);
  public final static native long new_PointerInfoData();
  /**
   * The suffixes sort as text, so the line after 1 is 10 rather than 2. Forms 2 to 7 start from
   * two floats and a long, then shrink from eight arguments to three by dropping the last one each
   * time.
   */
  public final static native long new_PointerInfo__SWIG_0();
  public final static native long new_PointerInfo__SWIG_1(float jarg1, float jarg2);
  /**
   * Forms 8 to 12 carry three floats after the long. They shrink from ten arguments to six, so
   * form 10 with eight arguments is not the same call as form 2.
   */
  public final static native long new_PointerInfo__SWIG_10(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7, int jarg8);
  public final static native long new_PointerInfo__SWIG_11(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7);
  public final static native long new_PointerInfo__SWIG_12(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long new_PointerInfo__SWIG_13(long jarg1, Point jarg1_);
  /**
   * Forms 14 to 19 start from a Point and its proxy instead of two floats, shrinking from eight
   * arguments to three.
   */
  public final static native long new_PointerInfo__SWIG_14(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4, int jarg5, int jarg6, long jarg7);
  public final static native long new_PointerInfo__SWIG_15(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4, int jarg5, int jarg6);
  public final static native long new_PointerInfo__SWIG_16(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4, int jarg5);
  public final static native long new_PointerInfo__SWIG_17(long jarg1, Point jarg1_, long jarg2, float jarg3, int jarg4);
  public final static native long new_PointerInfo__SWIG_18(long jarg1, Point jarg1_, long jarg2, float jarg3);
  public final static native long new_PointerInfo__SWIG_19(long jarg1, Point jarg1_, long jarg2);
  public final static native long new_PointerInfo__SWIG_2(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5, int jarg6, int jarg7, long jarg8);
  /**
   * Forms 20 to 22 take a PointerInfoData handle with either two floats, a Point, or nothing else.
   */
  public final static native long new_PointerInfo__SWIG_20(float jarg1, float jarg2, long jarg3, PointerInfoData jarg3_);
  public final static native long new_PointerInfo__SWIG_21(long jarg1, Point jarg1_, long jarg2, PointerInfoData jarg2_);
  public final static native long new_PointerInfo__SWIG_22(long jarg1, PointerInfoData jarg1_);
  public final static native long new_PointerInfo__SWIG_3(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5, int jarg6, int jarg7);
  public final static native long new_PointerInfo__SWIG_4(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5, int jarg6);
  public final static native long new_PointerInfo__SWIG_5(float jarg1, float jarg2, long jarg3, float jarg4, int jarg5);
  public final static native long new_PointerInfo__SWIG_6(float jarg1, float jarg2, long jarg3, float jarg4);
  public final static native long new_PointerInfo__SWIG_7(float jarg1, float jarg2, long jarg3);
  public final static native long new_PointerInfo__SWIG_8(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7, int jarg8, int jarg9, long jarg10);
  public final static native long new_PointerInfo__SWIG_9(float jarg1, float jarg2, long jarg3, float jarg4, float jarg5, float jarg6, int jarg7, int jarg8, int jarg9);
  public final static native long new_Rectangle__SWIG_0();
  public final static native long new_Rectangle__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Rectangle__SWIG_2(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  /**
   * The Renderer forms drop trailing longs from the full three-handle list down to the Layout
   * alone.
   */
  public final static native long new_Renderer__SWIG_0(long jarg1, Layout jarg1_, long jarg2, long jarg3);
  public final static native long new_Renderer__SWIG_1(long jarg1, Layout jarg1_, long jarg2);
  public final static native long new_Renderer__SWIG_2(long jarg1, Layout jarg1_);
  public final static native long new_RenderingUpdateSession(long jarg1, Renderer jarg1_);
  public final static native long new_SWIGGlyphMetricsList();
  public final static native long new_SWIGRectangleList();
  public final static native long new_SWIGVectorAtkStringType();
  public final static native long new_SWIGVectorChildPageSpec();
  public final static native long new_SWIGVectorCustomResource();
  public final static native long new_SWIGVectorExtent();
  public final static native long new_SWIGVectorGlyph();
  public final static native long new_SWIGVectorGlyphLines();
  public final static native long new_SWIGVectorInkStyle();
  public final static native long new_SWIGVectorMimeType();
  public final static native long new_SWIGVectorMotionEvent();
  public final static native long new_SWIGVectorParallelogram();
  public final static native long new_SWIGVectorPendingStroke();
  public final static native long new_SWIGVectorPoint();
  public final static native long new_SWIGVectorPointerInfo();
  public final static native long new_SWIGVectorSpanInterval();
  public final static native long new_SWIGVectorString();
  public final static native long new_SWIGVectorTagId();
  /**
   * A Selection is built over a Page, Layout or Content, or from another Selection.
   */
  public final static native long new_Selection__SWIG_0(long jarg1, Page jarg1_);
  public final static native long new_Selection__SWIG_1(long jarg1, Layout jarg1_);
  public final static native long new_Selection__SWIG_2(long jarg1, Content jarg1_);
  public final static native long new_Selection__SWIG_3(long jarg1, Selection jarg1_);
  public final static native long new_SemiAxis__SWIG_0();
  public final static native long new_SemiAxis__SWIG_1(int jarg1, float jarg2, boolean jarg3);
  public final static native long new_SinglePointerPredictor();
  public final static native long new_SpanInterval(int jarg1, int jarg2);
  public final static native long new_Sprite__SWIG_0(long jarg1);
  /**
   * Form 1 takes an untyped first handle followed by a Rectangle, an Extent and a Transform, each
   * with its proxy.
   */
  public final static native long new_Sprite__SWIG_1(long jarg1, long jarg2, Rectangle jarg2_, long jarg3, Extent jarg3_, long jarg4, Transform jarg4_);
  public final static native long new_Sprite__SWIG_2(long jarg1, Sprite jarg1_);
  /**
   * The StateMachineLock forms take one or two untyped handles, each optionally followed by a
   * flag. Form 4 builds from an existing lock.
   */
  public final static native long new_StateMachineLock__SWIG_0(long jarg1, boolean jarg2);
  public final static native long new_StateMachineLock__SWIG_1(long jarg1);
  public final static native long new_StateMachineLock__SWIG_2(long jarg1, long jarg2, boolean jarg3);
  public final static native long new_StateMachineLock__SWIG_3(long jarg1, long jarg2);
  public final static native long new_StateMachineLock__SWIG_4(long jarg1, StateMachineLock jarg1_);
  public final static native long new_StrokeOffsets();
  public final static native long new_StyleSelectorIterator(long jarg1, StyleSelectorIterator jarg1_);
  public final static native long new_TextImpl(byte[] jarg1);
  public final static native long new_TimingOffsets();
  public final static native long new_Transform__SWIG_0();
  /**
   * Transform takes four floats, six floats, or an untyped handle plus a Point. The float forms
   * are not interchangeable.
   */
  public final static native long new_Transform__SWIG_1(float jarg1, float jarg2, float jarg3, float jarg4);
  public final static native long new_Transform__SWIG_2(float jarg1, float jarg2, float jarg3, float jarg4, float jarg5, float jarg6);
  public final static native long new_Transform__SWIG_3(long jarg1, long jarg2, Point jarg2_);
  public final static native long new_TransitionContext();
  public final static native long new_TypesetData(long jarg1, TypesetData jarg1_);
  public final static native long new_TypesetItem(long jarg1, TypesetItem jarg1_);
  public final static native long new_URINotifier();
  public final static native long new_ValuedAngle__SWIG_0();
  public final static native long new_ValuedAngle__SWIG_1(double jarg1);
  public final static native long new_VerticalLineSet(float jarg1, float jarg2, int jarg3, int jarg4, float jarg5, float jarg6);
  public final static native long new_ViewTransform(float jarg1, float jarg2);
  /**
   * patternFromString turns bytes into the int pattern code, and patternToString turns the code
   * back into bytes.
   */
  public final static native int patternFromString(byte[] jarg1);
  public final static native byte[] patternToString(int jarg1);
}
