/*
 * Wraps a native path object behind a long pointer and forwards each operation to a static method
 * of ATKCoreJNI, passing the pointer together with this. The swigCMemOwn flag decides whether
 * delete frees the native object, and delete runs either from an explicit call or from finalize.
 * Java lists are first copied into native vector wrappers. Results come back as new wrappers whose
 * ownership flag is true for fresh values (paths, points, rectangles, the list from toPoints) and
 * false for elements read out of this path. After delete the stored pointer is 0, so every
 * instance method then passes a zero pointer.
 */
package com.evtatec.atk.core;

public class Path {
  /**
   * Address of the native path, and zero once delete has run; transient keeps a native address out
   * of serialized state.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; wrappers created over objects held
   * elsewhere get false and never free anything.
   */
  protected transient boolean swigCMemOwn;

  public Path(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so native functions receive a null pointer instead of a NullPointerException
   * being thrown here.
   */
  public static long getCPtr(Path obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Backstop for wrappers never deleted explicitly; it runs only when the garbage collector gets
   * to it, so holders of many or large paths should call delete themselves.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize and an explicit call cannot both free the object. The ownership
   * flag is cleared before the native free, and the pointer is zeroed even for non-owning
   * wrappers, so a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Path(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Path() {
    this(ATKCoreJNI.new_Path__SWIG_0(), true);
  }

  /**
   * Copies the list into a temporary native vector; the vector object is passed along with its
   * pointer so it stays reachable until the native constructor has read it.
   */
  private static long SwigConstructPath(java.util.List<PointerInfo> pointerInfos) {
    SWIGVectorPointerInfo vector = new SWIGVectorPointerInfo(pointerInfos);
    return ATKCoreJNI.new_Path__SWIG_1(SWIGVectorPointerInfo.getCPtr(vector), vector);
  }

  public Path(java.util.List<PointerInfo> pointerInfos) {
    this(SwigConstructPath(pointerInfos), true);
  }

  /**
   * The native side builds a new path from the given one, and this wrapper owns the result.
   */
  public Path(Path path) {
    this(ATKCoreJNI.new_Path__SWIG_2(getCPtr(path), path), true);
  }

  public void clear() {
    ATKCoreJNI.Path_clear(swigCPtr, this);
  }

  public void reserve(int n) {
    ATKCoreJNI.Path_reserve(swigCPtr, this, n);
  }

  /**
   * The startAt, lineTo and endTo overloads accept a PointerInfo, a Point or raw coordinates, and
   * each overload calls its own numbered native entry point.
   */
  public void startAt(PointerInfo pointerInfo) {
    ATKCoreJNI.Path_startAt__SWIG_0(swigCPtr, this, PointerInfo.getCPtr(pointerInfo), pointerInfo);
  }

  public void moveTo(PointerInfo pointerInfo) {
    ATKCoreJNI.Path_moveTo(swigCPtr, this, PointerInfo.getCPtr(pointerInfo), pointerInfo);
  }

  public void startAt(Point point) {
    ATKCoreJNI.Path_startAt__SWIG_1(swigCPtr, this, Point.getCPtr(point), point);
  }

  public void startAt(float x, float y) {
    ATKCoreJNI.Path_startAt__SWIG_2(swigCPtr, this, x, y);
  }

  public void lineTo(PointerInfo pointerInfo) {
    ATKCoreJNI.Path_lineTo__SWIG_0(swigCPtr, this, PointerInfo.getCPtr(pointerInfo), pointerInfo);
  }

  /**
   * Uses the same temporary-vector conversion as the list constructor, applied to an existing
   * path.
   */
  public void linesTo(java.util.List<PointerInfo> pointerInfos) {
    SWIGVectorPointerInfo vector = new SWIGVectorPointerInfo(pointerInfos);
    ATKCoreJNI.Path_linesTo(swigCPtr, this, SWIGVectorPointerInfo.getCPtr(vector), vector);
  }

  public void lineTo(Point point) {
    ATKCoreJNI.Path_lineTo__SWIG_1(swigCPtr, this, Point.getCPtr(point), point);
  }

  public void lineTo(float x, float y) {
    ATKCoreJNI.Path_lineTo__SWIG_2(swigCPtr, this, x, y);
  }

  public void endTo(PointerInfo pointerInfo) {
    ATKCoreJNI.Path_endTo__SWIG_0(swigCPtr, this, PointerInfo.getCPtr(pointerInfo), pointerInfo);
  }

  public void endTo(Point point) {
    ATKCoreJNI.Path_endTo__SWIG_1(swigCPtr, this, Point.getCPtr(point), point);
  }

  public void endTo(float x, float y) {
    ATKCoreJNI.Path_endTo__SWIG_2(swigCPtr, this, x, y);
  }

  public void makeGap() {
    ATKCoreJNI.Path_makeGap(swigCPtr, this);
  }

  public void close() {
    ATKCoreJNI.Path_close(swigCPtr, this);
  }

  public void chop() {
    ATKCoreJNI.Path_chop(swigCPtr, this);
  }

  public int getLength() {
    return ATKCoreJNI.Path_getLength(swigCPtr, this);
  }

  /**
   * The returned point wrapper owns its native object and frees it on delete, unlike the
   * PointerInfo wrappers from get, getFront and getBack.
   */
  public Point pointAt(int i) {
    return new Point(ATKCoreJNI.Path_pointAt(swigCPtr, this, i), true);
  }

  /**
   * Created non-owning: deleting the returned wrapper frees nothing, and the native side keeps
   * responsibility for the element.
   */
  public PointerInfo get(int i) {
    return new PointerInfo(ATKCoreJNI.Path_get(swigCPtr, this, i), false);
  }

  public PointerInfo getFront() {
    return new PointerInfo(ATKCoreJNI.Path_getFront(swigCPtr, this), false);
  }

  public PointerInfo getBack() {
    return new PointerInfo(ATKCoreJNI.Path_getBack(swigCPtr, this), false);
  }

  public boolean empty() {
    return ATKCoreJNI.Path_empty(swigCPtr, this);
  }

  public boolean hasGap() {
    return ATKCoreJNI.Path_hasGap(swigCPtr, this);
  }

  public boolean continuous() {
    return ATKCoreJNI.Path_continuous(swigCPtr, this);
  }

  public boolean hasTiltAndOrientation() {
    return ATKCoreJNI.Path_hasTiltAndOrientation(swigCPtr, this);
  }

  /**
   * Static, so no path pointer is passed; only the two floats go to native code.
   */
  public static boolean compareFloat(float a, float b) {
    return ATKCoreJNI.Path_compareFloat(a, b);
  }

  public boolean closed() {
    return ATKCoreJNI.Path_closed(swigCPtr, this);
  }

  public float getDistance() {
    return ATKCoreJNI.Path_getDistance(swigCPtr, this);
  }

  public float getClosingDistance() {
    return ATKCoreJNI.Path_getClosingDistance(swigCPtr, this);
  }

  public Rectangle getBoundingRect() {
    return new Rectangle(ATKCoreJNI.Path_getBoundingRect(swigCPtr, this), true);
  }

  public float area() {
    return ATKCoreJNI.Path_area(swigCPtr, this);
  }

  public Path mapped(Transform transform) {
    return new Path(ATKCoreJNI.Path_mapped(swigCPtr, this, Transform.getCPtr(transform), transform), true);
  }

  public boolean surrounds(Point point) {
    return ATKCoreJNI.Path_surrounds(swigCPtr, this, Point.getCPtr(point), point);
  }

  public boolean hasPointsInside(Rectangle rectangle) {
    return ATKCoreJNI.Path_hasPointsInside(swigCPtr, this, Rectangle.getCPtr(rectangle), rectangle);
  }

  public float distanceTo(Point point) {
    return ATKCoreJNI.Path_distanceTo(swigCPtr, this, Point.getCPtr(point), point);
  }

  public Point centroid() {
    return new Point(ATKCoreJNI.Path_centroid(swigCPtr, this), true);
  }

  public Point closestPoint(Point point) {
    return new Point(ATKCoreJNI.Path_closestPoint(swigCPtr, this, Point.getCPtr(point), point), true);
  }

  public Path getConvexHull() {
    return new Path(ATKCoreJNI.Path_getConvexHull(swigCPtr, this), true);
  }

  public Path convexHullSpaced(float offset) {
    return new Path(ATKCoreJNI.Path_convexHullSpaced__SWIG_0(swigCPtr, this, offset), true);
  }

  public Path convexHullSpaced() {
    return new Path(ATKCoreJNI.Path_convexHullSpaced__SWIG_1(swigCPtr, this), true);
  }

  /**
   * mode must not be null, because its swigValue is read before the native call and a null throws
   * NullPointerException.
   */
  public Path resample(ResamplingMode mode, float value) {
    return new Path(ATKCoreJNI.Path_resample(swigCPtr, this, mode.swigValue(), value), true);
  }

  public boolean strokeFinished() {
    return ATKCoreJNI.Path_strokeFinished(swigCPtr, this);
  }

  public static Path fromLine(Line line) {
    return new Path(ATKCoreJNI.Path_fromLine(Line.getCPtr(line), line), true);
  }

  public static Path fromRectangle(Rectangle rectangle) {
    return new Path(ATKCoreJNI.Path_fromRectangle(Rectangle.getCPtr(rectangle), rectangle), true);
  }

  public static Path fromExtent(Extent extent) {
    return new Path(ATKCoreJNI.Path_fromExtent(Extent.getCPtr(extent), extent), true);
  }

  public static Path fromPointerInfos(java.util.List<PointerInfo> pointerInfos) {
    SWIGVectorPointerInfo vector = new SWIGVectorPointerInfo(pointerInfos);
    return new Path(ATKCoreJNI.Path_fromPointerInfos(SWIGVectorPointerInfo.getCPtr(vector), vector), true);
  }

  public static Path fromPoints(java.util.List<Point> points) {
    SWIGVectorPoint vector = new SWIGVectorPoint(points);
    return new Path(ATKCoreJNI.Path_fromPoints(SWIGVectorPoint.getCPtr(vector), vector), true);
  }

  /**
   * accessPoints and points both wrap the native vector without ownership, so the Java list never
   * frees it; toPoints below owns its result instead.
   */
  public java.util.List<PointerInfo> accessPoints() {
    return new SWIGVectorPointerInfo(ATKCoreJNI.Path_accessPoints(swigCPtr, this), false);
  }

  public java.util.List<PointerInfo> points() {
    return new SWIGVectorPointerInfo(ATKCoreJNI.Path_points(swigCPtr, this), false);
  }

  public java.util.List<Point> toPoints() {
    return new SWIGVectorPoint(ATKCoreJNI.Path_toPoints(swigCPtr, this), true);
  }

  /**
   * The vectors x, y, t, f, alt and az reach native code only as raw pointers, without their
   * wrappers, so callers must keep those wrapper objects reachable until the call returns.
   */
  public void toInkPoints(PathToStrokeOffsets offsets, SWIGTYPE_p_std__vectorT_float_t x, SWIGTYPE_p_std__vectorT_float_t y, SWIGTYPE_p_std__vectorT_long_long_t t, SWIGTYPE_p_std__vectorT_float_t f, SWIGTYPE_p_std__vectorT_float_t alt, SWIGTYPE_p_std__vectorT_float_t az) {
    ATKCoreJNI.Path_toInkPoints(swigCPtr, this, PathToStrokeOffsets.getCPtr(offsets), offsets, SWIGTYPE_p_std__vectorT_float_t.getCPtr(x), SWIGTYPE_p_std__vectorT_float_t.getCPtr(y), SWIGTYPE_p_std__vectorT_long_long_t.getCPtr(t), SWIGTYPE_p_std__vectorT_float_t.getCPtr(f), SWIGTYPE_p_std__vectorT_float_t.getCPtr(alt), SWIGTYPE_p_std__vectorT_float_t.getCPtr(az));
  }

  /**
   * Static; the opaque vector of paths is passed only by pointer, and the combined path is owned
   * by the new wrapper.
   */
  public static Path concat(SWIGTYPE_p_std__vectorT_atk__core__Path_t paths) {
    return new Path(ATKCoreJNI.Path_concat(SWIGTYPE_p_std__vectorT_atk__core__Path_t.getCPtr(paths)), true);
  }

  public boolean isGap(long index) {
    return ATKCoreJNI.Path_isGap(swigCPtr, this, index);
  }

  public SWIGTYPE_p_std__vectorT_atk__core__Path_t subPaths() {
    return new SWIGTYPE_p_std__vectorT_atk__core__Path_t(ATKCoreJNI.Path_subPaths(swigCPtr, this), true);
  }

  public boolean fitsInRectangles(java.util.List<Rectangle> rectangles, boolean fillWholeGap) {
    SWIGRectangleList rectangleList = new SWIGRectangleList(rectangles);
    return ATKCoreJNI.Path_fitsInRectangles__SWIG_0(swigCPtr, this, SWIGRectangleList.getCPtr(rectangleList), rectangleList, fillWholeGap);
  }

  public boolean fitsInRectangles(java.util.List<Rectangle> rectangles) {
    SWIGRectangleList rectangleList = new SWIGRectangleList(rectangles);
    return ATKCoreJNI.Path_fitsInRectangles__SWIG_1(swigCPtr, this, SWIGRectangleList.getCPtr(rectangleList), rectangleList);
  }

  /**
   * The hash value comes from the native side through the stored pointer.
   */
  public int hashCode() {
    return ATKCoreJNI.Path_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Path other) {
    return ATKCoreJNI.Path_nativeEquals(swigCPtr, this, getCPtr(other), other);
  }

  /**
   * The native call returns bytes, which are decoded here as UTF-8.
   */
  public String toString() {
    return new String(ATKCoreJNI.Path_toString(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * Each constant carries an int that is sent to native code through swigValue.
   */
  public enum ResamplingMode {
    ENSURE_MINIMUM,
    ENSURE_MAXIMUM,
    ENSURE_CONSTANT,
    ENSURE_PROPORTIONAL_TO_F;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the constant at index swigValue first, then falls back to a linear scan. With the
     * implicit values 0 to 3, swigToEnum(2) returns ENSURE_CONSTANT on the fast path, and
     * swigToEnum(7) finds no match and throws IllegalArgumentException.
     */
    public static ResamplingMode swigToEnum(int swigValue) {
      ResamplingMode[] swigValues = ResamplingMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ResamplingMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ResamplingMode.class + " with value " + swigValue);
    }

    /**
     * A constant declared without a value takes the counter and advances it, so the four constants
     * get 0, 1, 2 and 3 in declaration order.
     */
    private ResamplingMode() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit value resets the counter, so later implicit constants continue from one past it.
     */
    private ResamplingMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private ResamplingMode(ResamplingMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Holds the next value to assign, since enum constructors cannot touch the enum's own statics
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
