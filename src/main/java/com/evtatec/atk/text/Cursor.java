/*
 * Wraps a native cursor object through the ATKTextJNI bridge: each getter and setter passes the
 * stored native address and this wrapper to a JNI call, and the cursor's state lives on the native
 * side. A wrapper either owns its native memory, freeing it in delete() or at finalization, or
 * only borrows it. After delete() the address is 0, so later calls pass 0 to native code. Integer
 * states returned by native code map back to the nested State enum through swigToEnum.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.Point;

import java.nio.charset.StandardCharsets;

public class Cursor {
  /**
   * Native object address; 0 means there is none or it was already released.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; cleared before the free so that a second
   * delete() cannot free it again.
   */
  protected transient boolean swigCMemOwn;

  public Cursor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper instead of throwing.
   */
  public static long getCPtr(Cursor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both free the object; a
   * borrowed object only has its address cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_Cursor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static enum State {
    UNSET,
    SET_OUT_BLOCK,
    SET_BLOCK,
    SET_PDF;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * The index lookup succeeds when a constant's value equals its position, as for 0 through 3
     * here; otherwise all constants are scanned, and an unknown value such as 4 throws
     * IllegalArgumentException.
     */
    public static State swigToEnum(int swigValue) {
      State[] swigValues = State.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (State swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + State.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private State() {
      // Constants without an explicit value are numbered in declaration order from SwigNext.next,
      // so UNSET is 0, SET_OUT_BLOCK 1, SET_BLOCK 2 and SET_PDF 3.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private State(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private State(State swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

  public Cursor() {
    this(ATKTextJNI.new_Cursor(), true);
  }

  public Cursor.State state() {
    return Cursor.State.swigToEnum(ATKTextJNI.Cursor_state(swigCPtr, this));
  }

  public String boxId() {
    return new String(ATKTextJNI.Cursor_boxId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public int intervalValue() {
    return ATKTextJNI.Cursor_intervalValue(swigCPtr, this);
  }

  public int line() {
    return ATKTextJNI.Cursor_line(swigCPtr, this);
  }

  public int column() {
    return ATKTextJNI.Cursor_column(swigCPtr, this);
  }

  public Point position() {
    // The flag true makes the returned Point own the native object it wraps, so that Point frees
    // it, independently of this cursor.
    return new Point(ATKTextJNI.Cursor_position(swigCPtr, this), true);
  }

  public float size() {
    return ATKTextJNI.Cursor_size(swigCPtr, this);
  }

  public String childPageCursorPageId() {
    return new String(ATKTextJNI.Cursor_childPageCursorPageId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public long childPageCursorIndex() {
    return ATKTextJNI.Cursor_childPageCursorIndex(swigCPtr, this);
  }

  public ChildPageCursor childPageCursor() {
    // The flag false means the returned wrapper never frees the native object it points to.
    return new ChildPageCursor(ATKTextJNI.Cursor_childPageCursor(swigCPtr, this), false);
  }

  public void invalidate() {
    ATKTextJNI.Cursor_invalidate(swigCPtr, this);
  }

  public void invalidatePosition() {
    ATKTextJNI.Cursor_invalidatePosition(swigCPtr, this);
  }

  public void setBox(String id, int type) {
    // id.getBytes() throws NullPointerException for a null id before any native call is made.
    ATKTextJNI.Cursor_setBox(swigCPtr, this, id.getBytes(), type);
  }

  public void setIntervalValue(int value) {
    ATKTextJNI.Cursor_setIntervalValue(swigCPtr, this, value);
  }

  public void addToIntervalValue(int delta) {
    ATKTextJNI.Cursor_addToIntervalValue(swigCPtr, this, delta);
  }

  public void setGridPosition(int line, int column) {
    ATKTextJNI.Cursor_setGridPosition(swigCPtr, this, line, column);
  }

  public void setPosition(Point point) {
    ATKTextJNI.Cursor_setPosition__SWIG_0(swigCPtr, this, Point.getCPtr(point), point);
  }

  public void setPosition(float x, float y) {
    ATKTextJNI.Cursor_setPosition__SWIG_1(swigCPtr, this, x, y);
  }

  public void setSize(float size) {
    ATKTextJNI.Cursor_setSize(swigCPtr, this, size);
  }

  public void setChildPageCursor(ChildPageCursor cursor) {
    ATKTextJNI.Cursor_setChildPageCursor__SWIG_0(swigCPtr, this, ChildPageCursor.getCPtr(cursor), cursor);
  }

  public void setChildPageCursor(String pageId, long boxIndex) {
    ATKTextJNI.Cursor_setChildPageCursor__SWIG_1(swigCPtr, this, pageId.getBytes(), boxIndex);
  }

}
