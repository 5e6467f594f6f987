/*
 * Java handle over a native layout grid of columns and lines. set(...) either loads column and
 * line spacing, font size, compact flag and a guide-line string in one call or copies another
 * grid; every other method reads a value or converts between grid indices and coordinates in
 * native code. Nested StyleProperties is a separate native record of rem, font size, line height
 * and compact flag, and styleProperties() hands back a fresh wrapper that owns what the native
 * call returned. Both classes share the same pointer-plus-ownership lifecycle, released by
 * delete() or finalization.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class LayoutGrid {
  /**
   * Settable record whose no-argument constructor allocates and owns a native instance; each
   * accessor reads or writes one native field.
   */
  public static class StyleProperties {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public StyleProperties(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(StyleProperties obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same release order as the outer class: ownership is dropped before the native delete so it
     * runs at most once.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboEngineJNI.delete_LayoutGrid_StyleProperties(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setRem(float value) {
      NeboEngineJNI.LayoutGrid_StyleProperties_rem_set(swigCPtr, this, value);
    }

    public float getRem() {
      return NeboEngineJNI.LayoutGrid_StyleProperties_rem_get(swigCPtr, this);
    }

    public void setFontSize(float value) {
      NeboEngineJNI.LayoutGrid_StyleProperties_fontSize_set(swigCPtr, this, value);
    }

    public float getFontSize() {
      return NeboEngineJNI.LayoutGrid_StyleProperties_fontSize_get(swigCPtr, this);
    }

    public void setLineHeight(float value) {
      NeboEngineJNI.LayoutGrid_StyleProperties_lineHeight_set(swigCPtr, this, value);
    }

    public float getLineHeight() {
      return NeboEngineJNI.LayoutGrid_StyleProperties_lineHeight_get(swigCPtr, this);
    }

    public void setCompact(boolean value) {
      NeboEngineJNI.LayoutGrid_StyleProperties_compact_set(swigCPtr, this, value);
    }

    public boolean getCompact() {
      return NeboEngineJNI.LayoutGrid_StyleProperties_compact_get(swigCPtr, this);
    }

    public StyleProperties() {
      this(NeboEngineJNI.new_LayoutGrid_StyleProperties(), true);
    }

  }

  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; cMemoryOwn decides whether delete() will free it.
   */
  public LayoutGrid(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutGrid obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_LayoutGrid(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LayoutGrid() {
    this(NeboEngineJNI.new_LayoutGrid(), true);
  }

  public boolean set(float columnFirst, float columnGap, int columnCount, float columnGutter, float lineFirst, float lineGap, float lineHeight, float fontSize, boolean compact, String guideLinesBig) {
    // All ten values cross in one native call, with guideLinesBig sent as bytes, so a null string
    // throws NullPointerException before anything is set. The boolean is whatever the native set
    // reports.
    return NeboEngineJNI.LayoutGrid_set__SWIG_0(swigCPtr, this, columnFirst, columnGap, columnCount, columnGutter, lineFirst, lineGap, lineHeight, fontSize, compact, guideLinesBig.getBytes());
  }

  public boolean set(LayoutGrid arg) {
    // Copies from another grid by native address; a null arg passes address 0 through getCPtr.
    return NeboEngineJNI.LayoutGrid_set__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(arg), arg);
  }

  public float columnFirst() {
    return NeboEngineJNI.LayoutGrid_columnFirst(swigCPtr, this);
  }

  public float columnGap() {
    return NeboEngineJNI.LayoutGrid_columnGap(swigCPtr, this);
  }

  public int columnCount() {
    return NeboEngineJNI.LayoutGrid_columnCount(swigCPtr, this);
  }

  public float columnGutter() {
    return NeboEngineJNI.LayoutGrid_columnGutter(swigCPtr, this);
  }

  public float lineFirst() {
    return NeboEngineJNI.LayoutGrid_lineFirst(swigCPtr, this);
  }

  public float lineGap() {
    return NeboEngineJNI.LayoutGrid_lineGap(swigCPtr, this);
  }

  public float lineHeight() {
    return NeboEngineJNI.LayoutGrid_lineHeight(swigCPtr, this);
  }

  public float fontSize() {
    return NeboEngineJNI.LayoutGrid_fontSize(swigCPtr, this);
  }

  public boolean compact() {
    return NeboEngineJNI.LayoutGrid_compact(swigCPtr, this);
  }

  public String guideLinesBig() {
    // Decoded as UTF-8 from the native byte array.
    return new String(NeboEngineJNI.LayoutGrid_guideLinesBig(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public float rem() {
    return NeboEngineJNI.LayoutGrid_rem(swigCPtr, this);
  }

  public LayoutGrid.StyleProperties styleProperties() {
    // Owned wrapper: deleting or collecting it frees the native record this call returned,
    // independently of this grid.
    return new com.evtatec.snt.core.LayoutGrid.StyleProperties(NeboEngineJNI.LayoutGrid_styleProperties(swigCPtr, this), true);
  }

  public float lastColumn() {
    return NeboEngineJNI.LayoutGrid_lastColumn(swigCPtr, this);
  }

  public float width() {
    return NeboEngineJNI.LayoutGrid_width(swigCPtr, this);
  }

  public float fullWidth() {
    return NeboEngineJNI.LayoutGrid_fullWidth(swigCPtr, this);
  }

  /**
   * Index-to-coordinate lookups start here: the int argument selects a line, column or gutter and
   * the native grid returns its position.
   */
  public float line(int arg) {
    return NeboEngineJNI.LayoutGrid_line(swigCPtr, this, arg);
  }

  public float column(int arg) {
    return NeboEngineJNI.LayoutGrid_column(swigCPtr, this, arg);
  }

  public float columnGutterLeft(int arg) {
    return NeboEngineJNI.LayoutGrid_columnGutterLeft(swigCPtr, this, arg);
  }

  public float columnGutterRight(int arg) {
    return NeboEngineJNI.LayoutGrid_columnGutterRight(swigCPtr, this, arg);
  }

  /**
   * Coordinate-to-grid lookups start here: the plain At methods and the Closest methods below each
   * pass one coordinate to a separate native function, so their rounding rules live there, not
   * here.
   */
  public int columnIndexAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnIndexAt(swigCPtr, this, x);
  }

  public int lineIndexAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineIndexAt(swigCPtr, this, y);
  }

  public float columnAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnAt(swigCPtr, this, x);
  }

  public float columnGutterLeftAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnGutterLeftAt(swigCPtr, this, x);
  }

  public float columnGutterRightAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnGutterRightAt(swigCPtr, this, x);
  }

  public float lineAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineAt(swigCPtr, this, y);
  }

  public int columnClosestIndexAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnClosestIndexAt(swigCPtr, this, x);
  }

  public int lineClosestIndexAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineClosestIndexAt(swigCPtr, this, y);
  }

  public float columnClosestAt(float x) {
    return NeboEngineJNI.LayoutGrid_columnClosestAt(swigCPtr, this, x);
  }

  public float lineClosestAt(float y) {
    return NeboEngineJNI.LayoutGrid_lineClosestAt(swigCPtr, this, y);
  }

  /**
   * The two overloads map to different native entry points; the one-argument form does not supply
   * a default height from Java.
   */
  public float snapLineAt(float y, float height) {
    return NeboEngineJNI.LayoutGrid_snapLineAt__SWIG_0(swigCPtr, this, y, height);
  }

  public float snapLineAt(float y) {
    return NeboEngineJNI.LayoutGrid_snapLineAt__SWIG_1(swigCPtr, this, y);
  }

}
