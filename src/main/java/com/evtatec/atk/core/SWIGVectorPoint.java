/*
 * Exposes a native vector of Point values through the List methods size, get, isEmpty, contains,
 * indexOf and iterator, each backed by ATKCoreJNI calls on swigCPtr. push_back writes elements and
 * at reads them. delete releases the native vector if this wrapper owns it.
 */
package com.evtatec.atk.core;

public class SWIGVectorPoint extends java.util.ArrayList<com.evtatec.atk.core.Point> {
  private static final long serialVersionUID = 1L;
  /**
   * Address of the native vector; 0 after delete.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates an owned native vector and pushes every element of iterable into it in order.
   */
  public SWIGVectorPoint(Iterable<com.evtatec.atk.core.Point> iterable) {
    this(ATKCoreJNI.new_SWIGVectorPoint(), true);
    for (com.evtatec.atk.core.Point element : iterable) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return (size() == 0);
  }

  public com.evtatec.atk.core.Point get(int index) {
    return(at(index));
  }

  public boolean contains(Object o) {
    return(indexOf(o) >= 0);
  }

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

  public java.util.Iterator<com.evtatec.atk.core.Point> iterator() {
    return new Itr();
  }

  /**
   * Calls size() on every hasNext and next, so it follows the native length live. With 3 elements,
   * next at cursor 3 throws NoSuchElementException.
   */
  private class Itr implements java.util.Iterator<com.evtatec.atk.core.Point> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public com.evtatec.atk.core.Point next() {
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
   * The ownership flag is cleared before the native free, so repeated calls never free twice. The
   * address is zeroed even when the vector was not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(com.evtatec.atk.core.Point x) {
    ATKCoreJNI.SWIGVectorPoint_push_back(swigCPtr, this, com.evtatec.atk.core.Point.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorPoint_size(swigCPtr, this);
  }

  /**
   * Builds a new Point around the address returned for index n with ownership set to true, so
   * every call yields a distinct wrapper object.
   */
  public com.evtatec.atk.core.Point at(int n) {
    return new com.evtatec.atk.core.Point(ATKCoreJNI.SWIGVectorPoint_at(swigCPtr, this, n), true);
  }

  public SWIGVectorPoint() {
    this(ATKCoreJNI.new_SWIGVectorPoint(), true);
  }

}
