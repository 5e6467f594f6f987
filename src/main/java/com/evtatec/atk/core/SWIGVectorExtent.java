/*
 * Exposes a native vector of Extent through the java.util.List interface. Length, indexed reads
 * and appends go through ATKCoreJNI with the stored address, while the ArrayList superclass only
 * supplies the type. A wrapper either adopts an address with a given ownership flag or allocates
 * its own vector. delete, which finalize also calls, releases owned native memory once and then
 * leaves the wrapper holding address 0.
 */
package com.evtatec.atk.core;

public class SWIGVectorExtent extends java.util.ArrayList<Extent> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorExtent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null wrapper, so native calls that take this address receive 0 in that case.
   */
  public static long getCPtr(SWIGVectorExtent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Delegates to the no-argument constructor for an owned empty vector, then pushes every element
   * of the iterable.
   */
  public SWIGVectorExtent(Iterable<Extent> iterable) {
    this();
    for (Extent element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public Extent get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * Returns the first index i whose freshly built Extent satisfies o.equals, or -1; an empty
   * vector skips both loops.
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

  public java.util.Iterator<Extent> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<Extent> {
    int cursor;

    public boolean hasNext() {
      return cursor != size();
    }

    public Extent next() {
      // Guards against reading past the end; for a three-element vector, the fourth call finds
      // cursor 3 >= 3 and throws.
      if (cursor >= size())
        throw new java.util.NoSuchElementException();
      return get(cursor++);
    }
    
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }


  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero address means the vector was never set or was already released, so nothing is done.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorExtent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Extent x) {
    ATKCoreJNI.SWIGVectorExtent_push_back(swigCPtr, this, Extent.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorExtent_size(swigCPtr, this);
  }

  public Extent at(int n) {
    return new Extent(ATKCoreJNI.SWIGVectorExtent_at(swigCPtr, this, n), true);
  }

  public SWIGVectorExtent() {
    this(ATKCoreJNI.new_SWIGVectorExtent(), true);
  }

}
