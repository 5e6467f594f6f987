/*
 * Presents a native vector of PendingStroke values as a java.util.List by overriding size, get,
 * isEmpty, contains, indexOf and iterator so that each one calls ATKCoreJNI with the address in
 * swigCPtr. push_back appends elements, and the Iterable constructor uses it; at wraps each
 * returned address in a new PendingStroke. delete frees the native vector at most once, and only
 * if this wrapper owns it, and finalize calls delete.
 */
package com.evtatec.atk.core;

public class SWIGVectorPendingStroke extends java.util.ArrayList<com.evtatec.atk.core.PendingStroke> {
  private static final long serialVersionUID = 1L;
  /**
   * Native vector address. It is 0 once delete has run, and also 0 in any copy rebuilt by Java
   * deserialization, because the field is transient.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorPendingStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorPendingStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Allocates a fresh owned native vector, then appends each element in iteration order.
   */
  public SWIGVectorPendingStroke(Iterable<com.evtatec.atk.core.PendingStroke> iterable) {
    this(ATKCoreJNI.new_SWIGVectorPendingStroke(), true);
    for (com.evtatec.atk.core.PendingStroke element : iterable) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return (size() == 0);
  }

  public com.evtatec.atk.core.PendingStroke get(int index) {
    return(at(index));
  }

  public boolean contains(Object o) {
    return(indexOf(o) >= 0);
  }

  /**
   * Compares with equals against the new wrappers built by get. Since get never returns null, a
   * null argument scans every element and returns -1.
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

  public java.util.Iterator<com.evtatec.atk.core.PendingStroke> iterator() {
    return new Itr();
  }

  private class Itr implements java.util.Iterator<com.evtatec.atk.core.PendingStroke> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public com.evtatec.atk.core.PendingStroke next() {
      if (cursor >= size()) throw new java.util.NoSuchElementException();
      return get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before the native free and zeroes the address afterwards, so a
   * second call, including the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorPendingStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(com.evtatec.atk.core.PendingStroke x) {
    ATKCoreJNI.SWIGVectorPendingStroke_push_back(swigCPtr, this, com.evtatec.atk.core.PendingStroke.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorPendingStroke_size(swigCPtr, this);
  }

  public com.evtatec.atk.core.PendingStroke at(int n) {
    return new com.evtatec.atk.core.PendingStroke(ATKCoreJNI.SWIGVectorPendingStroke_at(swigCPtr, this, n), true);
  }

  public SWIGVectorPendingStroke() {
    this(ATKCoreJNI.new_SWIGVectorPendingStroke(), true);
  }

}
