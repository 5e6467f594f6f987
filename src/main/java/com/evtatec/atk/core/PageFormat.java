/*
 * Wraps a native page format that stores a page width, a page height and four margins, with the
 * same owned-address lifetime as the other wrappers. The nested Formats enum lists four presets
 * whose integer codes cross the native boundary. build() turns a code into an owned native format,
 * and formatsFromLocale() turns a native code back into a constant. Each getter and setter reads
 * or writes one field of the native object directly, so no values are cached in Java.
 */
package com.evtatec.atk.core;

public class PageFormat {
  protected transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  public PageFormat(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(PageFormat format) {
    return (format == null) ? 0L : format.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        ATKCoreJNI.delete_PageFormat(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  /**
   * All four constants use the no-argument constructor, so they get codes 0 to 3 in declaration
   * order.
   */
  public enum Formats {
    A4_PORTRAIT, A4_LANDSCAPE, US_LETTER_PORTRAIT, US_LETTER_LANDSCAPE;
    
    /**
     * Integer code exchanged with the native side, which can differ from ordinal() only if an
     * explicit-value constructor is used.
     */
    private final int swigValue;
    
    public final int swigValue() {
      return this.swigValue;
    }
    
    /**
     * Looks a code up by index, then falls back to a linear scan. For example, 2 indexes
     * US_LETTER_PORTRAIT, whose code is 2, and returns it directly. A value of 7 fails the range
     * check and the scan finds nothing.
     */
    public static Formats swigToEnum(int value) {
      Formats[] formatsValues = Formats.class.getEnumConstants();
      // Fast path: the value usually matches the ordinal
      if (value < formatsValues.length && value >= 0 && (formatsValues[value]).swigValue == value)
        return formatsValues[value]; 
      for (Formats formats : formatsValues) {
        if (formats.swigValue == value)
          return formats; 
      } 
      // Any code with no matching constant, including negative ones, ends here rather than
      // returning null.
      throw new IllegalArgumentException("No enum " + Formats.class + " with value " + value);
    }
    
    /**
     * Takes the next counter value and advances it. The counter lives in a nested class because an
     * enum constructor may not read the enum's own non-constant static fields.
     */
    Formats() {
      this.swigValue = SwigNext.next++;
    }
    
    /**
     * Resets the counter so the constants declared after this one continue from value + 1.
     */
    Formats(int value) {
      this.swigValue = value;
      SwigNext.next = value + 1;
    }
    
    /**
     * Gives this constant the same code as another one, and numbering continues after that shared
     * code.
     */
    Formats(Formats other) {
      this.swigValue = other.swigValue;
      SwigNext.next = this.swigValue + 1;
    }
    
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
  public static PageFormat build(Formats formats) {
    // A null formats argument throws NullPointerException when swigValue() is called, before any
    // native call.
    return new PageFormat(ATKCoreJNI.PageFormat_build(formats.swigValue()), true);
  }
  
  public static Formats formatsFromLocale(boolean portrait) {
    // If the native side returns a code outside 0 to 3, swigToEnum throws
    // IllegalArgumentException.
    return Formats.swigToEnum(ATKCoreJNI.PageFormat_formatsFromLocale(portrait));
  }
  
  public PageFormat(float width, float height, float marginLeft, float marginRight, float marginTop, float marginBottom) {
    this(ATKCoreJNI.new_PageFormat__SWIG_0(width, height, marginLeft, marginRight, marginTop, marginBottom), true);
  }
  
  public PageFormat(float width, float height, float margin) {
    // Shorter form that takes one margin value instead of four separate margins.
    this(ATKCoreJNI.new_PageFormat__SWIG_1(width, height, margin), true);
  }
  
  public void setPageWidth(float value) {
    // Writes straight into the native object at swigCPtr; a later getPageWidth reads the value
    // back from there.
    ATKCoreJNI.PageFormat_pageWidth_set(this.swigCPtr, this, value);
  }
  
  public float getPageWidth() {
    return ATKCoreJNI.PageFormat_pageWidth_get(this.swigCPtr, this);
  }
  
  public void setPageHeight(float value) {
    ATKCoreJNI.PageFormat_pageHeight_set(this.swigCPtr, this, value);
  }
  
  public float getPageHeight() {
    return ATKCoreJNI.PageFormat_pageHeight_get(this.swigCPtr, this);
  }
  
  public void setMarginLeft(float value) {
    ATKCoreJNI.PageFormat_marginLeft_set(this.swigCPtr, this, value);
  }
  
  public float getMarginLeft() {
    return ATKCoreJNI.PageFormat_marginLeft_get(this.swigCPtr, this);
  }
  
  public void setMarginRight(float value) {
    ATKCoreJNI.PageFormat_marginRight_set(this.swigCPtr, this, value);
  }
  
  public float getMarginRight() {
    return ATKCoreJNI.PageFormat_marginRight_get(this.swigCPtr, this);
  }
  
  public void setMarginTop(float value) {
    ATKCoreJNI.PageFormat_marginTop_set(this.swigCPtr, this, value);
  }
  
  public float getMarginTop() {
    return ATKCoreJNI.PageFormat_marginTop_get(this.swigCPtr, this);
  }
  
  public void setMarginBottom(float value) {
    ATKCoreJNI.PageFormat_marginBottom_set(this.swigCPtr, this, value);
  }
  
  public float getMarginBottom() {
    return ATKCoreJNI.PageFormat_marginBottom_get(this.swigCPtr, this);
  }
}
