package com.evtatec.atk.core;

/**
 * Every method here is a JVM native, so the name of each method, the class name and the package
 * together form the symbol the runtime looks up in the loaded library. Renaming any method,
 * changing its parameter list or moving the class breaks linking. That failure shows only as
 * UnsatisfiedLinkError on the first call, not at compile time. The class is package-private, so
 * only classes in this package can reach these entry points. The library must be loaded before any
 * method here is called.
 */
class ATKCoreJNI {
  /**
   * Each instance method takes a native address followed by the Java proxy it belongs to. Passing
   * the proxy keeps that object strongly reachable for the whole call, so its native memory cannot
   * be released mid-call. Keep both arguments when adding or changing an entry. The byte[] return
   * carries text, which the caller converts to a String.
   */
  public final static native byte[] Page_getId(long jarg1, Page jarg1_);
  public final static native long Page_getLayout(long jarg1, Page jarg1_);
  public final static native long Page_getMetadata(long jarg1, Page jarg1_);
  public final static native long Page_getObjectManager(long jarg1, Page jarg1_);
  public final static native byte[] Page_getStyleSheet(long jarg1, Page jarg1_);
  public final static native long Page_getTextStructureProvider(long jarg1, Page jarg1_);
  public final static native int Page_hashCode(long jarg1, Page jarg1_);
  public final static native long Page_ink(long jarg1, Page jarg1_);
  public final static native boolean Page_isInitialized(long jarg1, Page jarg1_);
  /**
   * This is static and takes only bytes, with no Page handle. It is the counterpart of
   * Page_serializePath and returns the address of a page it builds.
   */
  public final static native long Page_loadFromSerializedPath(byte[] jarg1);
  public final static native long Page_metadataOverride(long jarg1, Page jarg1_);
  /**
   * Equality and hashing for Page are both answered natively. Two pages equal here must also give
   * the same Page_hashCode, so neither side should be replaced by a Java-side computation alone.
   */
  public final static native boolean Page_nativeEquals(long jarg1, Page jarg1_, long jarg2, Page jarg2_);
  public final static native long Page_paste(long jarg1, Page jarg1_, long jarg2, Selection jarg2_);
  public final static native boolean Page_preventUndo(long jarg1, Page jarg1_);
  public final static native boolean Page_redo(long jarg1, Page jarg1_);
  /**
   * The listener is passed as a bare address with no proxy. Nothing in this call keeps the Java
   * listener object alive.
   */
  public final static native void Page_removeConfigurationListener(long jarg1, Page jarg1_, long jarg2);
  public final static native byte[] Page_serializePath(long jarg1, Page jarg1_);
  public final static native void Page_setMetadata(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  public final static native void Page_setMetadataOverride(long jarg1, Page jarg1_, long jarg2, Json jarg2_);
  /**
   * The object manager arrives as a bare address, so its lifetime is not tied to any Java object
   * by this call.
   */
  public final static native void Page_setObjectManager(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_setStyleSheetFromFile(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native void Page_setStyleSheetFromString(long jarg1, Page jarg1_, byte[] jarg2);
  /**
   * The provider is passed without its proxy. The caller keeps it reachable for as long as the
   * page uses it.
   */
  public final static native void Page_setTextStructureProvider(long jarg1, Page jarg1_, long jarg2);
  public final static native void Page_setTheme(long jarg1, Page jarg1_, byte[] jarg2);
  public final static native byte[] Page_theme(long jarg1, Page jarg1_);
  public final static native byte[] Page_toString(long jarg1, Page jarg1_);
  public final static native boolean Page_undo(long jarg1, Page jarg1_);
  public final static native boolean Page_valid(long jarg1, Page jarg1_);
  public final static native float Parallelogram_ux_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_ux_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_uy_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_uy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vx_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vx_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_vy_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_vy_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_x_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_x_set(long jarg1, Parallelogram jarg1_, float jarg2);
  public final static native float Parallelogram_y_get(long jarg1, Parallelogram jarg1_);
  public final static native void Parallelogram_y_set(long jarg1, Parallelogram jarg1_, float jarg2);
  /**
   * The _get/_set pairs read and write one native struct field each. Object-typed fields return an
   * address on get and take address plus proxy on set.
   */
  public final static native long PathToStrokeOffsets_fromRawStroke_get(long jarg1, PathToStrokeOffsets jarg1_);
  public final static native void PathToStrokeOffsets_fromRawStroke_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2, StrokeOffsets jarg2_);
  public final static native long PathToStrokeOffsets_strokeOrientationAtBegin_get(long jarg1, PathToStrokeOffsets jarg1_);
  /**
   * Unlike the neighbouring setters, this field is set from a bare address with no proxy.
   */
  public final static native void PathToStrokeOffsets_strokeOrientationAtBegin_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2);
  public final static native long PathToStrokeOffsets_timingsFromRawStroke_get(long jarg1, PathToStrokeOffsets jarg1_);
  public final static native void PathToStrokeOffsets_timingsFromRawStroke_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2, TimingOffsets jarg2_);
  public final static native long PathToStrokeOffsets_toInkStroke_get(long jarg1, PathToStrokeOffsets jarg1_);
  public final static native void PathToStrokeOffsets_toInkStroke_set(long jarg1, PathToStrokeOffsets jarg1_, long jarg2, StrokeOffsets jarg2_);
  public final static native long Path_accessPoints(long jarg1, Path jarg1_);
  public final static native float Path_area(long jarg1, Path jarg1_);
  public final static native long Path_centroid(long jarg1, Path jarg1_);
  public final static native void Path_chop(long jarg1, Path jarg1_);
  public final static native void Path_clear(long jarg1, Path jarg1_);
  public final static native void Path_close(long jarg1, Path jarg1_);
  public final static native boolean Path_closed(long jarg1, Path jarg1_);
  public final static native long Path_closestPoint(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Path_compareFloat(float jarg1, float jarg2);
  /**
   * This takes a single bare address and no proxy, so the caller keeps the list behind it alive
   * during the call.
   */
  public final static native long Path_concat(long jarg1);
  public final static native boolean Path_continuous(long jarg1, Path jarg1_);
  /**
   * Overloads get a numeric suffix because native symbols must differ by name. The variant without
   * the float leaves that value to the native side rather than passing one from Java.
   */
  public final static native long Path_convexHullSpaced__SWIG_0(long jarg1, Path jarg1_, float jarg2);
  public final static native long Path_convexHullSpaced__SWIG_1(long jarg1, Path jarg1_);
  public final static native float Path_distanceTo(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Path_empty(long jarg1, Path jarg1_);
  public final static native void Path_endTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native void Path_endTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_endTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native boolean Path_fitsInRectangles__SWIG_0(long jarg1, Path jarg1_, long jarg2, SWIGRectangleList jarg2_, boolean jarg3);
  public final static native boolean Path_fitsInRectangles__SWIG_1(long jarg1, Path jarg1_, long jarg2, SWIGRectangleList jarg2_);
  public final static native long Path_fromExtent(long jarg1, Extent jarg1_);
  public final static native long Path_fromLine(long jarg1, Line jarg1_);
  public final static native long Path_fromPointerInfos(long jarg1, SWIGVectorPointerInfo jarg1_);
  public final static native long Path_fromPoints(long jarg1, SWIGVectorPoint jarg1_);
  public final static native long Path_fromRectangle(long jarg1, Rectangle jarg1_);
  /**
   * The index goes to native code as a plain int with no check on the Java side. Any range rule,
   * including what a negative or past-the-end index does, is decided natively.
   */
  public final static native long Path_get(long jarg1, Path jarg1_, int jarg2);
  public final static native long Path_getBack(long jarg1, Path jarg1_);
  public final static native long Path_getBoundingRect(long jarg1, Path jarg1_);
  public final static native float Path_getClosingDistance(long jarg1, Path jarg1_);
  public final static native long Path_getConvexHull(long jarg1, Path jarg1_);
  public final static native float Path_getDistance(long jarg1, Path jarg1_);
  public final static native long Path_getFront(long jarg1, Path jarg1_);
  public final static native int Path_getLength(long jarg1, Path jarg1_);
  public final static native boolean Path_hasGap(long jarg1, Path jarg1_);
  public final static native boolean Path_hasPointsInside(long jarg1, Path jarg1_, long jarg2, Rectangle jarg2_);
  public final static native boolean Path_hasTiltAndOrientation(long jarg1, Path jarg1_);
  public final static native int Path_hashCode(long jarg1, Path jarg1_);
  /**
   * The argument is a bare address without a proxy object.
   */
  public final static native boolean Path_isGap(long jarg1, Path jarg1_, long jarg2);
  public final static native void Path_lineTo__SWIG_0(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native void Path_lineTo__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_lineTo__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native void Path_linesTo(long jarg1, Path jarg1_, long jarg2, SWIGVectorPointerInfo jarg2_);
  public final static native void Path_makeGap(long jarg1, Path jarg1_);
  public final static native long Path_mapped(long jarg1, Path jarg1_, long jarg2, Transform jarg2_);
  public final static native void Path_moveTo(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean Path_nativeEquals(long jarg1, Path jarg1_, long jarg2, Path jarg2_);
  public final static native long Path_pointAt(long jarg1, Path jarg1_, int jarg2);
  public final static native long Path_points(long jarg1, Path jarg1_);
  public final static native long Path_resample(long jarg1, Path jarg1_, int jarg2, float jarg3);
  public final static native void Path_reserve(long jarg1, Path jarg1_, int jarg2);
  public final static native void Path_startAt__SWIG_0(long jarg1, Path jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native void Path_startAt__SWIG_1(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  public final static native void Path_startAt__SWIG_2(long jarg1, Path jarg1_, float jarg2, float jarg3);
  public final static native boolean Path_strokeFinished(long jarg1, Path jarg1_);
  public final static native long Path_subPaths(long jarg1, Path jarg1_);
  public final static native boolean Path_surrounds(long jarg1, Path jarg1_, long jarg2, Point jarg2_);
  /**
   * Only the path and the offsets table come with their proxy objects. The six trailing longs are
   * bare native addresses with no Java object kept reachable. The caller must hold whatever owns
   * those addresses alive until this returns.
   */
  public final static native void Path_toInkPoints(long jarg1, Path jarg1_, long jarg2, PathToStrokeOffsets jarg2_, long jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8);
  public final static native long Path_toPoints(long jarg1, Path jarg1_);
  public final static native byte[] Path_toString(long jarg1, Path jarg1_);
  public final static native int PendingStroke_button_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_button_set(long jarg1, PendingStroke jarg1_, int jarg2);
  public final static native long PendingStroke_captureView_get(long jarg1, PendingStroke jarg1_);
  /**
   * The capture view is stored as a raw address. Keeping the view alive while the stroke refers to
   * it is up to the caller.
   */
  public final static native void PendingStroke_captureView_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native void PendingStroke_discard(long jarg1, PendingStroke jarg1_);
  public final static native float PendingStroke_extentOffset_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_extentOffset_set(long jarg1, PendingStroke jarg1_, float jarg2);
  /**
   * This field has a getter but no setter, so from Java it is read-only.
   */
  public final static native int PendingStroke_inkSamplerIndex_get(long jarg1, PendingStroke jarg1_);
  public final static native long PendingStroke_inkStrokeId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_inkStrokeId_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native byte[] PendingStroke_layer_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_layer_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native byte[] PendingStroke_overrideStyle_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_overrideStyle_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native long PendingStroke_pendingStrokeId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_pendingStrokeId_set(long jarg1, PendingStroke jarg1_, long jarg2);
  public final static native int PendingStroke_pointerId_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_pointerId_set(long jarg1, PendingStroke jarg1_, int jarg2);
  public final static native int PendingStroke_strokeState_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_strokeState_set(long jarg1, PendingStroke jarg1_, int jarg2);
  public final static native long PendingStroke_stroke_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_stroke_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStroke jarg2_);
  public final static native byte[] PendingStroke_styleSelector_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_styleSelector_set(long jarg1, PendingStroke jarg1_, byte[] jarg2);
  public final static native long PendingStroke_style_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_style_set(long jarg1, PendingStroke jarg1_, long jarg2, InkStyle jarg2_);
  public final static native boolean PendingStroke_syncRefreshWithTemporaries_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_syncRefreshWithTemporaries_set(long jarg1, PendingStroke jarg1_, boolean jarg2);
  public final static native int PendingStroke_type_get(long jarg1, PendingStroke jarg1_);
  public final static native void PendingStroke_type_set(long jarg1, PendingStroke jarg1_, int jarg2);
  /**
   * Static getters with no handle read shared native values. The returned address belongs to that
   * shared value, not to a new copy made for the caller.
   */
  public final static native long Point_Origin_get();
  public final static native long Point_Undefined_get();
  /**
   * The int argument selects which coordinate to change; coord and assign use the same selector.
   * Its accepted values are fixed natively.
   */
  public final static native void Point_add(long jarg1, Point jarg1_, int jarg2, float jarg3);
  public final static native boolean Point_almostEqualsRelatively(long jarg1, Point jarg1_, long jarg2, Point jarg2_, float jarg3, float jarg4);
  public final static native boolean Point_almostEquals__SWIG_0(long jarg1, Point jarg1_, long jarg2, Point jarg2_, float jarg3);
  public final static native boolean Point_almostEquals__SWIG_1(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native long Point_angle(long jarg1, Point jarg1_);
  public final static native void Point_assign(long jarg1, Point jarg1_, int jarg2, float jarg3);
  public final static native float Point_coord(long jarg1, Point jarg1_, int jarg2);
  public final static native float Point_distanceTo(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native float Point_getX(long jarg1, Point jarg1_);
  public final static native float Point_getY(long jarg1, Point jarg1_);
  public final static native int Point_hashCode(long jarg1, Point jarg1_);
  /**
   * A point has both isDefined and isUndefined, compared against the shared Undefined value. Test
   * with these calls rather than comparing coordinates in Java.
   */
  public final static native boolean Point_isDefined(long jarg1, Point jarg1_);
  public final static native boolean Point_isUndefined(long jarg1, Point jarg1_);
  public final static native float Point_length(long jarg1, Point jarg1_);
  public final static native float Point_lengthSquared(long jarg1, Point jarg1_);
  public final static native float Point_manhattanLength(long jarg1, Point jarg1_);
  public final static native long Point_middle(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Point_nativeEquals(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native float Point_norm(long jarg1, Point jarg1_);
  public final static native long Point_normalized(long jarg1, Point jarg1_);
  /**
   * Rotation takes either a plain double or an angle object's bare address; the second form passes
   * no proxy.
   */
  public final static native void Point_rotate__SWIG_0(long jarg1, Point jarg1_, double jarg2);
  /**
   * The angle is passed as a bare address, so the caller keeps its object alive until this
   * returns.
   */
  public final static native void Point_rotate__SWIG_1(long jarg1, Point jarg1_, long jarg2);
  public final static native long Point_rotated__SWIG_0(long jarg1, Point jarg1_, double jarg2);
  public final static native long Point_rotated__SWIG_1(long jarg1, Point jarg1_, long jarg2);
  public final static native void Point_set(long jarg1, Point jarg1_, float jarg2, float jarg3);
  public final static native void Point_setX(long jarg1, Point jarg1_, float jarg2);
  public final static native void Point_setY(long jarg1, Point jarg1_, float jarg2);
  public final static native boolean Point_strictlyEquals(long jarg1, Point jarg1_, long jarg2, Point jarg2_);
  public final static native byte[] Point_toString(long jarg1, Point jarg1_);
  public final static native void Point_translate(long jarg1, Point jarg1_, float jarg2, float jarg3);
  public final static native long Point_translated(long jarg1, Point jarg1_, float jarg2, float jarg3);
  public final static native int PointerInfoData_button_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_button_set(long jarg1, PointerInfoData jarg1_, int jarg2);
  public final static native float PointerInfoData_f_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_f_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native long PointerInfoData_flags_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_flags_set(long jarg1, PointerInfoData jarg1_, long jarg2);
  public final static native int PointerInfoData_id_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_id_set(long jarg1, PointerInfoData jarg1_, int jarg2);
  public final static native float PointerInfoData_orientation_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_orientation_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native long PointerInfoData_t_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_t_set(long jarg1, PointerInfoData jarg1_, long jarg2);
  public final static native float PointerInfoData_tilt_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_tilt_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native int PointerInfoData_type_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_type_set(long jarg1, PointerInfoData jarg1_, int jarg2);
  public final static native float PointerInfoData_x_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_x_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native float PointerInfoData_y_get(long jarg1, PointerInfoData jarg1_);
  public final static native void PointerInfoData_y_set(long jarg1, PointerInfoData jarg1_, float jarg2);
  /**
   * This converts a PointerInfo address into the address of its base type. A derived and a base
   * address need not be equal, so the address must go through this call rather than be reused as
   * is.
   */
  public final static native long PointerInfo_SWIGUpcast(long jarg1);
  public final static native long PointerInfo_Undefined_get();
  public final static native void PointerInfo_add(long jarg1, PointerInfo jarg1_, int jarg2, float jarg3);
  public final static native void PointerInfo_assign(long jarg1, PointerInfo jarg1_, int jarg2, float jarg3);
  public final static native float PointerInfo_coord(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native boolean PointerInfo_hasTiltAndOrientation(long jarg1, PointerInfo jarg1_);
  public final static native int PointerInfo_hashCode(long jarg1, PointerInfo jarg1_);
  /**
   * This is static. The float is the blend factor and the two infos are the endpoints, each passed
   * with its proxy.
   */
  public final static native long PointerInfo_interpolate(float jarg1, long jarg2, PointerInfo jarg2_, long jarg3, PointerInfo jarg3_);
  public final static native boolean PointerInfo_isDefined(long jarg1, PointerInfo jarg1_);
  public final static native boolean PointerInfo_isUndefined(long jarg1, PointerInfo jarg1_);
  /**
   * These validators are static and take a raw float, so a value can be checked before any
   * PointerInfo exists.
   */
  public final static native boolean PointerInfo_isValidOrientation(float jarg1);
  public final static native boolean PointerInfo_isValidTilt(float jarg1);
  public final static native boolean PointerInfo_nativeEquals(long jarg1, PointerInfo jarg1_, long jarg2, PointerInfo jarg2_);
  public final static native boolean PointerInfo_pointAlmostEquals(long jarg1, PointerInfo jarg1_, long jarg2, PointerInfo jarg2_);
  /**
   * These setters return an address rather than void, so a call can be chained on the returned
   * object.
   */
  public final static native long PointerInfo_setButtonType(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native long PointerInfo_setForce(long jarg1, PointerInfo jarg1_, float jarg2);
  public final static native long PointerInfo_setOrientationAngle(long jarg1, PointerInfo jarg1_, float jarg2);
  public final static native long PointerInfo_setPointerId(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native long PointerInfo_setPointerType(long jarg1, PointerInfo jarg1_, int jarg2);
  public final static native long PointerInfo_setPosition__SWIG_0(long jarg1, PointerInfo jarg1_, float jarg2, float jarg3);
  public final static native long PointerInfo_setPosition__SWIG_1(long jarg1, PointerInfo jarg1_, long jarg2, Point jarg2_);
  public final static native long PointerInfo_setTiltAngle(long jarg1, PointerInfo jarg1_, float jarg2);
  public final static native long PointerInfo_setTimestamp(long jarg1, PointerInfo jarg1_, long jarg2);
  public final static native byte[] PointerInfo_toString(long jarg1, PointerInfo jarg1_);
  /**
   * This takes a PointerInfoData, the plain data record, not a PointerInfo, and returns a new
   * address.
   */
  public final static native long PointerInfo_withF(long jarg1, PointerInfoData jarg1_, float jarg2);
  public final static native long PointerTypeLabels_get();
  public final static native long PointerTypeSetLabels_get();
  public final static native long PointerTypeSetMasks_get();
  /**
   * This returns a shared native text constant as bytes, with no handle argument.
   */
  public final static native byte[] RAW_CONTENT_get();
  public final static native long Rectangle_Undefined_get();
  /**
   * This overload adds a single rectangle; the _1 form adds a whole rectangle list.
   */
  public final static native void Rectangle_add__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native void Rectangle_add__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, SWIGRectangleList jarg2_);
  public final static native void Rectangle_adjust(long jarg1, Rectangle jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native long Rectangle_adjusted(long jarg1, Rectangle jarg1_, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native boolean Rectangle_almostEquals__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_, float jarg3);
  public final static native boolean Rectangle_almostEquals__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native float Rectangle_aspectRatio(long jarg1, Rectangle jarg1_);
  public final static native void Rectangle_clip(long jarg1, Rectangle jarg1_, long jarg2, SemiAxis jarg2_);
  /**
   * clip changes the rectangle in place, while clipped returns a new address and leaves the
   * original unchanged.
   */
  public final static native long Rectangle_clipped(long jarg1, Rectangle jarg1_, long jarg2, SemiAxis jarg2_);
  public final static native boolean Rectangle_contains__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native boolean Rectangle_contains__SWIG_1(long jarg1, Rectangle jarg1_, float jarg2, float jarg3);
  public final static native boolean Rectangle_contains__SWIG_2(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  /**
   * The int selects how the rectangle is fitted, and the boolean reports whether fitting
   * succeeded. Both meanings are defined natively.
   */
  public final static native boolean Rectangle_fitTo(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_, int jarg3);
  public final static native long Rectangle_forceInside__SWIG_0(long jarg1, Rectangle jarg1_, long jarg2, Point jarg2_);
  public final static native long Rectangle_forceInside__SWIG_1(long jarg1, Rectangle jarg1_, long jarg2, Rectangle jarg2_);
  public final static native long Rectangle_fromExtentEx(long jarg1, Extent jarg1_);
  public final static native long Rectangle_fromPoints(long jarg1, SWIGVectorPoint jarg1_);
  public final static native float Rectangle_getBottom(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomLeft(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getBottomRight(long jarg1, Rectangle jarg1_);
  public final static native long Rectangle_getCenter(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getHeight(long jarg1, Rectangle jarg1_);
  public final static native float Rectangle_getLeft(long jarg1, Rectangle jarg1_);
}
