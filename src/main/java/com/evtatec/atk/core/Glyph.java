/*
 * Wraps a glyph as an InkStroke whose parent handle is separate from its own. The constructor
 * converts cPtr through Glyph_SWIGUpcast for super and keeps the original cPtr for Glyph calls.
 * Labels cross the boundary as UTF-8 byte arrays in both directions. Parallelogram, lines, slices
 * and alternates come back as new owned wrappers, while the per-field getters return single floats
 * without building a wrapper.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

/**
* Models a glyph, which is a drawing stroke limited to a single character.
* 
*/
public class Glyph extends InkStroke {
  /**
   * Glyph-specific handle, kept apart from the one passed to InkStroke. It is zeroed by delete.
   */
  private transient long swigCPtr;
  
  public Glyph(long cPtr, boolean cMemoryOwn)
  {
    super(ATKCoreJNI.Glyph_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Glyph obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Releases the Glyph handle only if owned, then runs super.delete(). The inherited swigCMemOwn
   * is already false by the time the parent's delete runs.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Glyph(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public String getLabel() {
    // Bytes returned by the native call are decoded as UTF-8.
    return new String(ATKCoreJNI.Glyph_getLabel(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public Parallelogram getParallelogram() {
    return new Parallelogram(ATKCoreJNI.Glyph_getParallelogram(swigCPtr, this), true);
  }
  
  /**
   * hasLines and getLines are independent calls; getLines does no check on the Java side.
   */
  public boolean hasLines() {
    return ATKCoreJNI.Glyph_hasLines(swigCPtr, this);
  }
  
  public GlyphLines getLines() {
    return new GlyphLines(ATKCoreJNI.Glyph_getLines(swigCPtr, this), true);
  }
  
  public int getAlternateCount() {
    return ATKCoreJNI.Glyph_getAlternateCount(swigCPtr, this);
  }
  
  /**
   * The index reaches the native side unchecked.
   */
  public IGlyph_getAlternateAt_result_t getAlternateAt(int index) {
    return new IGlyph_getAlternateAt_result_t(ATKCoreJNI.Glyph_getAlternateAt(swigCPtr, this, index), true);
  }

  public Glyph(InputCharacter character, Extent extent, String label) {
    // The label is encoded as UTF-8; a null label throws
    // NullPointerException before any native call.
    this(ATKCoreJNI.new_Glyph__SWIG_0(InputCharacter.getCPtr(character), character, Extent.getCPtr(extent), label.getBytes(StandardCharsets.UTF_8)), true);
  }

  public Glyph(InputCharacter character, Parallelogram parallelogram, String label) {
    this(ATKCoreJNI.new_Glyph__SWIG_1(InputCharacter.getCPtr(character), character, Parallelogram.getCPtr(parallelogram), parallelogram, label.getBytes(StandardCharsets.UTF_8)), true);
  }

  /**
   * A null parallelogram or lines argument passes handle 0.
   */
  public Glyph(InputCharacter character, Parallelogram parallelogram, GlyphLines lines, String label) {
    this(ATKCoreJNI.new_Glyph__SWIG_2(InputCharacter.getCPtr(character), character, Parallelogram.getCPtr(parallelogram), parallelogram, GlyphLines.getCPtr(lines), lines, label.getBytes(StandardCharsets.UTF_8)), true);
  }

  public boolean hasSlices() {
    return ATKCoreJNI.Glyph_hasSlices(swigCPtr, this);
  }

  public GlyphSlices getSlices() {
    return new GlyphSlices(ATKCoreJNI.Glyph_getSlices(swigCPtr, this), true);
  }

  /**
   * Reads one parallelogram component directly, without creating a Parallelogram wrapper that
   * would then need deleting.
   */
  public float getParallelogramX() {
    return ATKCoreJNI.Glyph_getParallelogramX(swigCPtr, this);
  }

  public float getParallelogramY() {
    return ATKCoreJNI.Glyph_getParallelogramY(swigCPtr, this);
  }

  public float getParallelogramUX() {
    return ATKCoreJNI.Glyph_getParallelogramUX(swigCPtr, this);
  }

  public float getParallelogramVX() {
    return ATKCoreJNI.Glyph_getParallelogramVX(swigCPtr, this);
  }

  public float getParallelogramUY() {
    return ATKCoreJNI.Glyph_getParallelogramUY(swigCPtr, this);
  }

  public float getParallelogramVY() {
    return ATKCoreJNI.Glyph_getParallelogramVY(swigCPtr, this);
  }

  public float getSlicesLeft() {
    return ATKCoreJNI.Glyph_getSlicesLeft(swigCPtr, this);
  }

  public float getSlicesRight() {
    return ATKCoreJNI.Glyph_getSlicesRight(swigCPtr, this);
  }

  public float getLinesBaseLine() {
    return ATKCoreJNI.Glyph_getLinesBaseLine(swigCPtr, this);
  }

}
