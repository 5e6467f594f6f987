/*
 * Wraps one native selection object, held as a raw pointer plus a flag saying whether this wrapper
 * must free it. The constructors that take a page, layout, content or another selection build an
 * owned native object. Every other method passes the pointer to ATKCoreJNI and wraps whatever
 * comes back. Results of clone, getLayout, inkSegment, tags, getExtent, iterator and layoutItems
 * are owned by their new wrappers. The select, adjust and combine results are not owned, so
 * deleting them never frees native memory. The nested enums turn Java constants into the integers
 * sent across, and the class is Iterable, so a for-each loop walks its layout items through
 * iterator().
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;
import java.util.List;

@Deprecated
public class Selection implements Iterable<LayoutItem> {
  /**
   * Base constructor that every other constructor and method result goes through. When cMemoryOwn
   * is true, delete() or finalization frees the native object; when false, they only drop the
   * pointer.
   */
  public Selection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * True while this wrapper is responsible for freeing the native object. delete() clears it
   * before the native free, so a repeated call can never free the object twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object; 0 means none, either never set or cleared by delete(). Being
   * transient, it is left out of Java serialization.
   */
  private transient long swigCPtr;

  /**
   * Returns 0 for a null wrapper, so passing null to any native call below sends a zero pointer
   * instead of throwing here.
   */
  public static long getCPtr(Selection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The garbage collector decides when finalization runs, so calling delete() directly is the only
   * way to release native memory at a known point.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a finalizer thread and a caller cannot both free the object. A second call
   * sees a zero pointer and does nothing. On a non-owning wrapper it only clears the pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Selection(swigCPtr);
      }
      // Cleared whether or not this wrapper owned the object, so it stops referring to memory that
      // may be gone.
      swigCPtr = 0;
    }
  }

  public Selection(Page page) {
    // The Java object is passed along with its pointer, which keeps it reachable until the native
    // call returns. The new native selection is owned by this wrapper.
    this(ATKCoreJNI.new_Selection__SWIG_0(Page.getCPtr(page), page), true);
  }

  public Selection(Layout layout) {
    this(ATKCoreJNI.new_Selection__SWIG_1(Layout.getCPtr(layout), layout), true);
  }

  public Selection(Content content) {
    this(ATKCoreJNI.new_Selection__SWIG_2(Content.getCPtr(content), content), true);
  }

  public Selection(Selection other) {
    // Like clone(), this yields an owned native copy. A null argument sends a zero pointer.
    this(ATKCoreJNI.new_Selection__SWIG_3(Selection.getCPtr(other), other), true);
  }

  public Selection clone() {
    return new Selection(ATKCoreJNI.Selection_clone(swigCPtr, this), true);
  }

  public Layout getLayout() {
    // The returned Layout owns its native object and must be deleted or finalized on its own.
    return new Layout(ATKCoreJNI.Selection_getLayout(swigCPtr, this), true);
  }

  public void reset() {
    ATKCoreJNI.Selection_reset__SWIG_0(swigCPtr, this);
  }

  /**
   * A null lock sends a zero pointer through ModelLock.getCPtr.
   */
  public void reset(ModelLock modelLock) {
    ATKCoreJNI.Selection_reset__SWIG_1(swigCPtr, this, ModelLock.getCPtr(modelLock), modelLock);
  }

  /**
   * Like every select method below that returns a Selection, the result is wrapped without
   * ownership. Neither delete() nor finalization of that wrapper frees native memory.
   */
  public Selection selectNone() {
    return new Selection(ATKCoreJNI.Selection_selectNone(swigCPtr, this), false);
  }

  public Selection selectAll() {
    return new Selection(ATKCoreJNI.Selection_selectAll(swigCPtr, this), false);
  }

  public Selection selectLayer(String layerName, Selection.Mode mode) {
    // getBytes() encodes the name in the platform default charset. A null name or mode throws
    // NullPointerException before any native call.
    return new Selection(ATKCoreJNI.Selection_selectLayer__SWIG_0(swigCPtr, this, layerName.getBytes(), mode.swigValue()), false);
  }

  public Selection selectLayer(String layerName) {
    // The overloads without a mode call a separate native entry point, and that side chooses the
    // mode.
    return new Selection(ATKCoreJNI.Selection_selectLayer__SWIG_1(swigCPtr, this, layerName.getBytes()), false);
  }

  public Selection selectLayoutGroup(LayoutGroup layoutGroup, Selection.Mode mode) {
    return new Selection(ATKCoreJNI.Selection_selectLayoutGroup__SWIG_0(swigCPtr, this, LayoutGroup.getCPtr(layoutGroup), layoutGroup, mode.swigValue()), false);
  }

  public Selection selectLayoutGroup(LayoutGroup layoutGroup) {
    return new Selection(ATKCoreJNI.Selection_selectLayoutGroup__SWIG_1(swigCPtr, this, LayoutGroup.getCPtr(layoutGroup), layoutGroup), false);
  }

  public Selection selectTag(long tagId, Selection.Mode mode) {
    return new Selection(ATKCoreJNI.Selection_selectTag__SWIG_0(swigCPtr, this, tagId, mode.swigValue()), false);
  }

  public Selection selectTag(long tagId) {
    return new Selection(ATKCoreJNI.Selection_selectTag__SWIG_1(swigCPtr, this, tagId), false);
  }

  public Selection selectTags(List<Long> tags, Selection.Mode mode) {
    // The list is wrapped in a SWIGVectorTagId, and that wrapper is passed along with its pointer
    // so it stays reachable for the whole call.
    SWIGVectorTagId swigTags = new SWIGVectorTagId(tags);
    return new Selection(ATKCoreJNI.Selection_selectTags__SWIG_0(swigCPtr, this, SWIGVectorTagId.getCPtr(swigTags), swigTags, mode.swigValue()), false);
  }

  public Selection selectTags(List<Long> tags) {
    SWIGVectorTagId swigTags = new SWIGVectorTagId(tags);
    return new Selection(ATKCoreJNI.Selection_selectTags__SWIG_1(swigCPtr, this, SWIGVectorTagId.getCPtr(swigTags), swigTags), false);
  }

  public Selection selectLayoutItem(LayoutItem item, Selection.Mode mode) {
    return new Selection(ATKCoreJNI.Selection_selectLayoutItem__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, mode.swigValue()), false);
  }

  public Selection selectLayoutItem(LayoutItem item) {
    return new Selection(ATKCoreJNI.Selection_selectLayoutItem__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item), false);
  }

  public Selection selectStrokeIds(boolean captureError, SWIGTYPE_p_std__vectorT_myscript__ink__InkStrokeId_t ids, Selection.Mode mode) {
    // The ids are passed only as a pointer, and captureError is forwarded unchanged.
    return new Selection(ATKCoreJNI.Selection_selectStrokeIds__SWIG_0(swigCPtr, this, captureError, SWIGTYPE_p_std__vectorT_myscript__ink__InkStrokeId_t.getCPtr(ids), mode.swigValue()), false);
  }

  public Selection selectStrokeIds(boolean captureError, SWIGTYPE_p_std__vectorT_myscript__ink__InkStrokeId_t ids) {
    return new Selection(ATKCoreJNI.Selection_selectStrokeIds__SWIG_1(swigCPtr, this, captureError, SWIGTYPE_p_std__vectorT_myscript__ink__InkStrokeId_t.getCPtr(ids)), false);
  }

  public Selection selectInkItemIfValid(SWIGTYPE_p_myscript__ink__InkStrokeId strokeId, Selection.Mode mode) {
    return new Selection(ATKCoreJNI.Selection_selectInkItemIfValid__SWIG_0(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkStrokeId.getCPtr(strokeId), mode.swigValue()), false);
  }

  public Selection selectInkItemIfValid(SWIGTYPE_p_myscript__ink__InkStrokeId strokeId) {
    return new Selection(ATKCoreJNI.Selection_selectInkItemIfValid__SWIG_1(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkStrokeId.getCPtr(strokeId)), false);
  }

  public Selection selectPolygon(Path path, Selection.Mode mode) {
    return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_0(swigCPtr, this, Path.getCPtr(path), path, mode.swigValue()), false);
  }

  public Selection selectPolygon(Path path) {
    return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_1(swigCPtr, this, Path.getCPtr(path), path), false);
  }

  public Selection selectPolygon(Point points, int count, Selection.Mode mode) {
    // The Point pointer and count are forwarded as they are; nothing here checks that count
    // matches the points behind the pointer.
    return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_2(swigCPtr, this, Point.getCPtr(points), points, count, mode.swigValue()), false);
  }

  public Selection selectPolygon(Point points, int count) {
    return new Selection(ATKCoreJNI.Selection_selectPolygon__SWIG_3(swigCPtr, this, Point.getCPtr(points), points, count), false);
  }

  public Selection selectRectangle(Rectangle rect, Selection.Mode mode) {
    return new Selection(ATKCoreJNI.Selection_selectRectangle__SWIG_0(swigCPtr, this, Rectangle.getCPtr(rect), rect, mode.swigValue()), false);
  }

  public Selection selectRectangle(Rectangle rect) {
    return new Selection(ATKCoreJNI.Selection_selectRectangle__SWIG_1(swigCPtr, this, Rectangle.getCPtr(rect), rect), false);
  }

  public Selection selectByType(int type, Selection.Mode mode) {
    // The raw integer type is forwarded without any check or enum mapping.
    return new Selection(ATKCoreJNI.Selection_selectByType__SWIG_0(swigCPtr, this, type, mode.swigValue()), false);
  }

  public Selection selectByType(int type) {
    return new Selection(ATKCoreJNI.Selection_selectByType__SWIG_1(swigCPtr, this, type), false);
  }

  /**
   * Unlike the other select methods, this one returns nothing, so calls to it cannot be chained.
   */
  public void selectInkSegment(SWIGTYPE_p_myscript__ink__InkSegment inkSegment, Selection.Mode mode) {
    ATKCoreJNI.Selection_selectInkSegment__SWIG_0(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkSegment.getCPtr(inkSegment), mode.swigValue());
  }

  public void selectInkSegment(SWIGTYPE_p_myscript__ink__InkSegment inkSegment) {
    ATKCoreJNI.Selection_selectInkSegment__SWIG_1(swigCPtr, this, SWIGTYPE_p_myscript__ink__InkSegment.getCPtr(inkSegment));
  }

  public SWIGTYPE_p_myscript__ink__InkSegment inkSegment() {
    // Owned wrapper; it is freed when it is deleted or finalized, independently of this selection.
    return new SWIGTYPE_p_myscript__ink__InkSegment(ATKCoreJNI.Selection_inkSegment(swigCPtr, this), true);
  }

  public Selection adjustToStrokeBoundaries(float epsilon) {
    return new Selection(ATKCoreJNI.Selection_adjustToStrokeBoundaries(swigCPtr, this, epsilon), false);
  }

  public Selection combine(Selection other, Selection.Mode mode) {
    // combine takes a Mode such as UNION (1), while a null other sends a zero pointer.
    return new Selection(ATKCoreJNI.Selection_combine__SWIG_0(swigCPtr, this, Selection.getCPtr(other), other, mode.swigValue()), false);
  }

  public Selection combine(Selection other) {
    return new Selection(ATKCoreJNI.Selection_combine__SWIG_1(swigCPtr, this, Selection.getCPtr(other), other), false);
  }

  public List<Long> tags(String layerName) {
    // The native tag vector is returned as an owned SWIGVectorTagId, used here as a List<Long>.
    return new SWIGVectorTagId(ATKCoreJNI.Selection_tags(swigCPtr, this, layerName.getBytes()), true);
  }

  public Extent getExtent(Selection.ExtentPolicy extentPolicy) {
    // The policy crosses as its integer, for example ACCURATE as 2. The Extent is owned by the
    // caller's wrapper.
    return new Extent(ATKCoreJNI.Selection_getExtent__SWIG_0(swigCPtr, this, extentPolicy.swigValue()), true);
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.Selection_getExtent__SWIG_1(swigCPtr, this), true);
  }

  public void transform(Transform transform) {
    ATKCoreJNI.Selection_transform(swigCPtr, this, Transform.getCPtr(transform), transform);
  }

  public void applyFontStyle(Transform transform) {
    ATKCoreJNI.Selection_applyFontStyle(swigCPtr, this, Transform.getCPtr(transform), transform);
  }

  public boolean isEmpty() {
    return ATKCoreJNI.Selection_isEmpty(swigCPtr, this);
  }

  public boolean hasGlyph() {
    return ATKCoreJNI.Selection_hasGlyph(swigCPtr, this);
  }

  public boolean hasStroke() {
    return ATKCoreJNI.Selection_hasStroke(swigCPtr, this);
  }

  public boolean hasPrimitive() {
    return ATKCoreJNI.Selection_hasPrimitive(swigCPtr, this);
  }

  public int getInkItemsCount() {
    return ATKCoreJNI.Selection_getInkItemsCount(swigCPtr, this);
  }

  public LayoutIterator iterator(boolean deep) {
    // Owned LayoutIterator; the deep flag is forwarded unchanged.
    return new LayoutIterator(ATKCoreJNI.Selection_iterator__SWIG_0(swigCPtr, this, deep), true);
  }

  public LayoutIterator iterator() {
    // Fulfils Iterable<LayoutItem>, so a for-each loop over a Selection uses this overload,
    // without the deep flag.
    return new LayoutIterator(ATKCoreJNI.Selection_iterator__SWIG_1(swigCPtr, this), true);
  }

  public void setMode(Selection.GeometricMode mode) {
    // The geometric mode crosses as its integer, for example INTERSECTING as 1.
    ATKCoreJNI.Selection_setMode(swigCPtr, this, mode.swigValue());
  }

  public boolean intersects(Selection other) {
    return ATKCoreJNI.Selection_intersects(swigCPtr, this, Selection.getCPtr(other), other);
  }

  public boolean contains(Selection other) {
    return ATKCoreJNI.Selection_contains(swigCPtr, this, Selection.getCPtr(other), other);
  }

  public boolean isAbove(Selection selection, boolean strict) {
    return ATKCoreJNI.Selection_isAbove(swigCPtr, this, Selection.getCPtr(selection), selection, strict);
  }

  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t layoutItems(boolean compact) {
    // Owned wrapper around the native item vector; compact is forwarded unchanged.
    return new SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t(ATKCoreJNI.Selection_layoutItems__SWIG_0(swigCPtr, this, compact), true);
  }

  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t layoutItems() {
    return new SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t(ATKCoreJNI.Selection_layoutItems__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Static: it needs only the item, not any selection.
   */
  public static float inkWidth(LayoutItem item) {
    return ATKCoreJNI.Selection_inkWidth(LayoutItem.getCPtr(item), item);
  }

  public boolean valid() {
    return ATKCoreJNI.Selection_valid(swigCPtr, this);
  }

  public float length() {
    return ATKCoreJNI.Selection_length(swigCPtr, this);
  }

  public String toString() {
    // The native side returns bytes, which are decoded here as UTF-8.
    return new String(ATKCoreJNI.Selection_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Set operations passed to the native select and combine calls. The explicit numbers 0 to 3 are
   * the values sent across.
   */
  public enum Mode {
    SET(0),
    UNION(1),
    INTERSECTION(2),
    DIFFERENCE(3);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Fast path: looks up the constant at index swigValue and uses it if its number matches. For
     * example, 2 finds INTERSECTION directly. Otherwise it scans every constant, and a number none
     * carries, such as 9, throws IllegalArgumentException.
     */
    public static Selection.Mode swigToEnum(int swigValue) {
      Selection.Mode[] swigValues = Selection.Mode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Selection.Mode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Selection.Mode.class + " with value " + swigValue);
    }

    /**
     * Used by constants declared without a number: each takes the running counter and advances it
     * by one.
     */
    @SuppressWarnings("unused")
    private Mode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Mode(int swigValue) {
      this.swigValue = swigValue;
      // Moves the counter past this explicit number, so a following constant without one continues
      // from here.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Mode(Selection.Mode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because enum constructors may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * No constant gives a number, so the counter gives EXACT 0, INTERSECTING 1 and SMART_GLYPH 2.
   * Inserting a constant shifts every later value.
   */
  public enum GeometricMode {
    EXACT,
    INTERSECTING,
    SMART_GLYPH;

    public final int swigValue() {
      return swigValue;
    }

    public static Selection.GeometricMode swigToEnum(int swigValue) {
      Selection.GeometricMode[] swigValues = Selection.GeometricMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Selection.GeometricMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Selection.GeometricMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private GeometricMode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private GeometricMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private GeometricMode(Selection.GeometricMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Explicit numbers 0 to 2, sent to getExtent through swigValue().
   */
  public enum ExtentPolicy {
    NONE(0),
    CONSERVATIVE(1),
    ACCURATE(2);

    public final int swigValue() {
      return swigValue;
    }

    public static Selection.ExtentPolicy swigToEnum(int swigValue) {
      Selection.ExtentPolicy[] swigValues = Selection.ExtentPolicy.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Selection.ExtentPolicy swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Selection.ExtentPolicy.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ExtentPolicy() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private ExtentPolicy(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ExtentPolicy(Selection.ExtentPolicy swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
