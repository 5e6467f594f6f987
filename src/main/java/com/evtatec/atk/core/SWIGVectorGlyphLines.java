/*
 * Gives a native vector of GlyphLines a java.util.List face by routing size, at and push_back to
 * ATKCoreJNI with the held address. The Iterable constructor allocates an owned vector and fills
 * it one element at a time. Reads such as contains and the iterator are built on size and get, so
 * each step crosses into native code. No finalizer is declared, and delete refuses to release an
 * owned vector.
 */
package com.evtatec.atk.core;

public class SWIGVectorGlyphLines extends java.util.ArrayList<GlyphLines> {
  private static final long serialVersionUID = 1L;
  /**
   * Address passed to every native call; 0 after delete has completed on an unowned vector.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorGlyphLines(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorGlyphLines obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public SWIGVectorGlyphLines(Iterable<GlyphLines> iterable) {
    // Takes a newly allocated native vector as owned, then appends each element in the iterable's
    // order.
    this(ATKCoreJNI.new_SWIGVectorGlyphLines(), true);
    for (GlyphLines element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public GlyphLines get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * An empty vector returns -1 at once, since size is 0 and neither loop runs.
   */
  public int indexOf(Object o) {
    int size = size();
    if (o == null) {
      for (int i = 0; i < size; i++)
        if (get(i) == null)
          return i;
    } else {
      for (int i = 0; i < size; i++)
        if (o.equals(get(i)))
          return i;
    }
    return -1;
  }

  public java.util.Iterator<GlyphLines> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<GlyphLines> {
    int cursor;

    public boolean hasNext() {
      return cursor != size();
    }

    public GlyphLines next() {
      if (cursor >= size())
        throw new java.util.NoSuchElementException();
      // The post-increment hands back the element at the current cursor and advances it; for
      // example, cursor 0 yields element 0 and leaves cursor at 1.
      return get(cursor++);
    }
    
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }


  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Because ownership is cleared before this throw, a repeated delete skips it and only
        // resets the address to 0.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void push_back(GlyphLines x) {
    ATKCoreJNI.SWIGVectorGlyphLines_push_back(swigCPtr, this, GlyphLines.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorGlyphLines_size(swigCPtr, this);
  }

  public GlyphLines at(int n) {
    return new GlyphLines(ATKCoreJNI.SWIGVectorGlyphLines_at(swigCPtr, this, n), true);
  }

}
