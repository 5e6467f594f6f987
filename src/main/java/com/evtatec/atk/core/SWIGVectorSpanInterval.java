/*
 * Wraps a native vector of SpanInterval values in the java.util.List methods size, get, isEmpty,
 * contains, indexOf and iterator, each answered by ATKCoreJNI calls on swigCPtr. get delegates to
 * at, which wraps the returned element address, and push_back appends. The raw-address constructor
 * lets an existing native vector be wrapped with or without ownership, and delete frees it only
 * when owned.
 */
package com.evtatec.atk.core;

public class SWIGVectorSpanInterval extends java.util.ArrayList<com.evtatec.atk.core.SpanInterval> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Wraps an existing native address as given; cMemoryOwn decides whether delete frees it.
   */
  public SWIGVectorSpanInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorSpanInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorSpanInterval(Iterable<com.evtatec.atk.core.SpanInterval> iterable) {
    this(ATKCoreJNI.new_SWIGVectorSpanInterval(), true);
    for (com.evtatec.atk.core.SpanInterval element : iterable) {
      push_back(element);
    }
  }

  /**
   * Asks the native side for its size, not any Java-side count.
   */
  public boolean isEmpty() {
    return (size() == 0);
  }

  public com.evtatec.atk.core.SpanInterval get(int index) {
    return(at(index));
  }

  public boolean contains(Object o) {
    return(indexOf(o) >= 0);
  }

  /**
   * Returns the first index where equals holds, so matches at positions 2 and 4 yield 2, and no
   * match yields -1.
   */
  public int indexOf(Object o) {
    int size = size();
    if (o == null) {
      for (int i = 0; i < size; i++) {
        if (get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < size; i++) {
        if (o.equals(get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  public java.util.Iterator<com.evtatec.atk.core.SpanInterval> iterator() {
    return new Itr();
  }

  /**
   * Read-only iterator whose cursor starts at 0; remove is unsupported.
   */
  private class Itr implements java.util.Iterator<com.evtatec.atk.core.SpanInterval> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public com.evtatec.atk.core.SpanInterval next() {
      if (cursor >= size()) throw new java.util.NoSuchElementException();
      return get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * Falls back to delete when the wrapper is collected, freeing an owned vector that was never
   * deleted explicitly.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorSpanInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(com.evtatec.atk.core.SpanInterval x) {
    ATKCoreJNI.SWIGVectorSpanInterval_push_back(swigCPtr, this, com.evtatec.atk.core.SpanInterval.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorSpanInterval_size(swigCPtr, this);
  }

  /**
   * Each call creates a new SpanInterval marked as owning the address returned for n.
   */
  public com.evtatec.atk.core.SpanInterval at(int n) {
    return new com.evtatec.atk.core.SpanInterval(ATKCoreJNI.SWIGVectorSpanInterval_at(swigCPtr, this, n), true);
  }

  public SWIGVectorSpanInterval() {
    this(ATKCoreJNI.new_SWIGVectorSpanInterval(), true);
  }

}
