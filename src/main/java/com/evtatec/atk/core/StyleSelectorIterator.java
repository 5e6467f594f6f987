/*
 * Walks native pairs of a style selector and its resolved ink style: callers test isAtEnd, read
 * getSelector and getResolvedStyle, then call next. The class has no factory, so wrappers come
 * from the pointer constructor or as owned copies of another iterator.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class StyleSelectorIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StyleSelectorIterator(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StyleSelectorIterator obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_StyleSelectorIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAtEnd() {
    return ATKCoreJNI.StyleSelectorIterator_isAtEnd(swigCPtr, this);
  }

  public void next() {
    ATKCoreJNI.StyleSelectorIterator_next(swigCPtr, this);
  }

  public boolean equals(SWIGTYPE_p_myscript__engine__Iterator other) {
    // This overload takes an opaque iterator pointer, not Object, so it does not override
    // Object.equals.
    return ATKCoreJNI.StyleSelectorIterator_equals(swigCPtr, this, SWIGTYPE_p_myscript__engine__Iterator.getCPtr(other));
  }

  public String getSelector() {
    // The native bytes are decoded as UTF-8.
    return new String(ATKCoreJNI.StyleSelectorIterator_getSelector(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public InkStyle getResolvedStyle() {
    return new InkStyle(ATKCoreJNI.StyleSelectorIterator_getResolvedStyle(swigCPtr, this), true);
  }

  public StyleSelectorIterator(StyleSelectorIterator other) {
    this(ATKCoreJNI.new_StyleSelectorIterator(StyleSelectorIterator.getCPtr(other), other), true);
  }

}
