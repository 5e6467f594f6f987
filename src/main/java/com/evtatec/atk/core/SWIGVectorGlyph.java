/*
 * Wraps a native vector of Glyph behind the java.util.List interface, forwarding length, element
 * access and appends to ATKCoreJNI with the stored address. It is built around an existing
 * address, or, from an Iterable, around a newly allocated vector marked as owned. This class has
 * no finalizer. Its delete does not free an owned vector; it throws instead.
 */
package com.evtatec.atk.core;

public class SWIGVectorGlyph extends java.util.ArrayList<Glyph> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorGlyph(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorGlyph obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public SWIGVectorGlyph(Iterable<Glyph> iterable) {
    // Allocates the native vector directly and marks it owned before appending every element of
    // the iterable.
    this(ATKCoreJNI.new_SWIGVectorGlyph(), true);
    for (Glyph element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public Glyph get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * Matching relies on Glyph.equals, because get wraps each element in a new Glyph object.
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

  public java.util.Iterator<Glyph> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<Glyph> {
    int cursor;

    public boolean hasNext() {
      return cursor != size();
    }

    public Glyph next() {
      if (cursor >= size())
        throw new java.util.NoSuchElementException();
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
        // The throw comes before the address is zeroed, so the first call on an owned vector
        // leaves swigCPtr set. A second call finds the flag false and only zeroes the address.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Glyph x) {
    ATKCoreJNI.SWIGVectorGlyph_push_back(swigCPtr, this, Glyph.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorGlyph_size(swigCPtr, this);
  }

  public Glyph at(int n) {
    // Every call returns a new Glyph wrapper created with ownership true.
    return new Glyph(ATKCoreJNI.SWIGVectorGlyph_at(swigCPtr, this, n), true);
  }

}
