package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

/**
 * Native typeset symbol: its strokes, label, geometry, decorations and raw data.
 */
public class TypesetItem {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public TypesetItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TypesetItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: the native free happens at most once, and only when this wrapper owns the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TypesetItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns the strokes count of a symbol
   * @return the strokes count
   */
  public int getStrokeCount() {
    return ATKCoreJNI.TypesetItem_getStrokeCount(swigCPtr, this);
  }

  /**
   * Get a stroke of the symbol
   * @param aStrokeIndex the stroke index
   * @return the stroke
   */
  public InkStroke getStrokeAt(int aStrokeIndex) {
    // The returned stroke wrapper owns its pointer, so freeing it does not touch this item's
    // wrapper.
    return new InkStroke(ATKCoreJNI.TypesetItem_getStrokeAt(swigCPtr, this, aStrokeIndex), true);
  }

  /**
   * Returns the label of a symbol
   * @return the label
   */
  public String getLabel() {
    // Label bytes arrive from native code and are decoded as UTF-8.
    return new String(ATKCoreJNI.TypesetItem_getLabel(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Returns the parallelogram of the symbol
   * @return the parallelogram
   */
  public Parallelogram getParallelogram() {
    return new Parallelogram(ATKCoreJNI.TypesetItem_getParallelogram(swigCPtr, this), true);
  }

  /**
   * Does this item contain lines?
   * @return true if the symbol contains lines
   */
  public boolean hasLines() {
    return ATKCoreJNI.TypesetItem_hasLines(swigCPtr, this);
  }

  /**
   * Returns the lines of the symbol
   * @return the lines
   */
  public GlyphLines getLines() {
    return new GlyphLines(ATKCoreJNI.TypesetItem_getLines(swigCPtr, this), true);
  }

  /**
   * Returns the alternates count of a symbol
   * @return the alternate count
   */
  public int getAlternateCount() {
    return ATKCoreJNI.TypesetItem_getAlternateCount(swigCPtr, this);
  }

  /**
   * data and length go to native code unchanged. No Java-side check ties length to the size of
   * data.
   */
  public void getData(Object data, long length) {
    ATKCoreJNI.TypesetItem_getData(swigCPtr, this, data, length);
  }

  /**
   * Gets the first decoration type.
   */
  public InkDecorationType getFirstDecoration() {
    // The native int is mapped to a constant through InkDecorationType.swigToEnum.
    return InkDecorationType.swigToEnum(ATKCoreJNI.TypesetItem_getFirstDecoration(swigCPtr, this));
  }

  /**
   * Gets the last decoration type.
   */
  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.TypesetItem_getLastDecoration(swigCPtr, this));
  }

  /**
   * Returns the extent of the item
   */
  public Extent getExtent() {
    return new Extent(ATKCoreJNI.TypesetItem_getExtent(swigCPtr, this), true);
  }

  /**
   * Gets the type of the item
   */
  public int getType() {
    // Returned as a raw int with no enum mapping.
    return ATKCoreJNI.TypesetItem_getType(swigCPtr, this);
  }

  public void setGlyphGeometry(Parallelogram para, GlyphLines lines) {
    // The geometry objects travel with their addresses so they stay reachable during the call.
    ATKCoreJNI.TypesetItem_setGlyphGeometry(swigCPtr, this, Parallelogram.getCPtr(para), para, GlyphLines.getCPtr(lines), lines);
  }

  public void setPrimitiveData(Object data, long length) {
    // Same contract as getData: the buffer object and length go through unchanged.
    ATKCoreJNI.TypesetItem_setPrimitiveData(swigCPtr, this, data, length);
  }

  public TypesetItem(TypesetItem other) {
    // Copy constructor. A null other becomes address 0.
    this(ATKCoreJNI.new_TypesetItem(getCPtr(other), other), true);
  }

}
