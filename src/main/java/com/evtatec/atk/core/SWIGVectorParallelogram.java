/*
 * Presents a native vector of Parallelogram as a java.util.List, with size, at and push_back
 * forwarded to ATKCoreJNI using the held address. The Iterable constructor allocates an owned
 * vector and fills it in iteration order. Searching and iteration are built on size and get, so
 * each step queries native code. There is no finalizer, and delete throws for an owned vector
 * instead of freeing it.
 */
package com.evtatec.atk.core;

public class SWIGVectorParallelogram extends java.util.ArrayList<Parallelogram> {
  private static final long serialVersionUID = 1L;
  /**
   * Transient native address; it reads 0 after deserialization or after delete zeroes it.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorParallelogram(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorParallelogram obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public SWIGVectorParallelogram(Iterable<Parallelogram> iterable) {
    // Allocates the vector directly, takes ownership, then appends each element.
    this(ATKCoreJNI.new_SWIGVectorParallelogram(), true);
    for (Parallelogram element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public Parallelogram get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * The size is read once, so the scan covers the positions that existed when the search began.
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

  public java.util.Iterator<Parallelogram> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<Parallelogram> {
    int cursor;

    public boolean hasNext() {
      return cursor != size();
    }

    public Parallelogram next() {
      if (cursor >= size())
        throw new java.util.NoSuchElementException();
      // Returns the element at cursor, then advances; with two elements, the third call finds
      // cursor 2 >= 2 and throws NoSuchElementException.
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
        // Ownership is cleared before this throw, so a later call skips it and sets swigCPtr to 0.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Parallelogram x) {
    ATKCoreJNI.SWIGVectorParallelogram_push_back(swigCPtr, this, Parallelogram.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorParallelogram_size(swigCPtr, this);
  }

  public Parallelogram at(int n) {
    return new Parallelogram(ATKCoreJNI.SWIGVectorParallelogram_at(swigCPtr, this, n), true);
  }

}
