/*
 * Exposes a native vector of MotionEvent as a java.util.List, sending size queries, indexed reads
 * and appends through ATKCoreJNI with the wrapper's address. The no-argument and Iterable
 * constructors allocate an owned vector; the two-argument one adopts an address with whatever
 * ownership it is given. delete, which finalize also calls, frees owned memory once and zeroes the
 * address.
 */
package com.evtatec.atk.core;

public class SWIGVectorMotionEvent extends java.util.ArrayList<MotionEvent> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorMotionEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so callers can pass a possibly null wrapper; null maps to address 0.
   */
  public static long getCPtr(SWIGVectorMotionEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Creates an owned empty vector first, so each push_back then has a valid address to append to.
   */
  public SWIGVectorMotionEvent(Iterable<MotionEvent> iterable) {
    this();
    for (MotionEvent element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public MotionEvent get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * Each comparison uses a MotionEvent freshly built by get, so results depend on
   * MotionEvent.equals; for example, with no equal element, all size positions are scanned and -1
   * is returned.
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

  public java.util.Iterator<MotionEvent> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<MotionEvent> {
    int cursor;

    public boolean hasNext() {
      // Uses != rather than <, so it stays true only until cursor equals the current size.
      return cursor != size();
    }

    public MotionEvent next() {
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
    // Releasing happens inside the zero check, and the flag is cleared first, so repeated deletes
    // free the vector at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorMotionEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(MotionEvent x) {
    ATKCoreJNI.SWIGVectorMotionEvent_push_back(swigCPtr, this, MotionEvent.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorMotionEvent_size(swigCPtr, this);
  }

  public MotionEvent at(int n) {
    // Wraps the native element in a new MotionEvent with ownership true on every call.
    return new MotionEvent(ATKCoreJNI.SWIGVectorMotionEvent_at(swigCPtr, this, n), true);
  }

  public SWIGVectorMotionEvent() {
    this(ATKCoreJNI.new_SWIGVectorMotionEvent(), true);
  }

}
