/*
 * Adapts a native vector of InkStyle to java.util.List, with every length query, lookup and append
 * going through ATKCoreJNI on the stored address. Wrappers come from an existing address, or from
 * an Iterable copied into a freshly allocated, owned vector. Iteration and search are derived from
 * size and get. There is no finalize, and delete throws rather than freeing memory it owns.
 */
package com.evtatec.atk.core;

public class SWIGVectorInkStyle extends java.util.ArrayList<InkStyle> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  /**
   * Set by the constructor and consulted only by delete.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorInkStyle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorInkStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public SWIGVectorInkStyle(Iterable<InkStyle> iterable) {
    // Allocates the native vector and claims ownership before pushing each element from the
    // iterable.
    this(ATKCoreJNI.new_SWIGVectorInkStyle(), true);
    for (InkStyle element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public InkStyle get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * For a non-null o, each position is rebuilt by get and compared with o.equals; the first hit
   * wins, and duplicates later in the vector are not reached.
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

  public java.util.Iterator<InkStyle> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<InkStyle> {
    int cursor;

    public boolean hasNext() {
      return cursor != size();
    }

    public InkStyle next() {
      // Throws NoSuchElementException once cursor reaches the current native size.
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
        // On an owned vector the method stops here after clearing the flag, so swigCPtr keeps its
        // value until a second call.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void push_back(InkStyle x) {
    ATKCoreJNI.SWIGVectorInkStyle_push_back(swigCPtr, this, InkStyle.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorInkStyle_size(swigCPtr, this);
  }

  public InkStyle at(int n) {
    // Each access constructs a new InkStyle around the native result, with ownership set to true.
    return new InkStyle(ATKCoreJNI.SWIGVectorInkStyle_at(swigCPtr, this, n), true);
  }

}
