/*
 * Exposes a native list of int colour values as an ArrayList of Integer, with size, get, contains,
 * indexOf and iteration each delegating to NeboEngineJNI through swigCPtr. The no-argument
 * constructor allocates an owned native list, and the (cPtr, cMemoryOwn) constructor adopts an
 * existing one. delete frees the native list only when it is owned.
 */
package com.evtatec.snt.core;

public class SWIGVectorColors extends java.util.ArrayList<Integer> {
  private transient long swigCPtr;
  /**
   * Set when this wrapper must free the native list; it is cleared before the free so a second
   * delete skips it.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorColors(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorColors obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

private static final long serialVersionUID = 1L;

/**
 * Each Integer is unboxed for push_back, so a null element throws NullPointerException partway
 * through the copy.
 */
public SWIGVectorColors(Iterable<Integer> other) {
  this();
  for (Integer element : other) {
    this.push_back(element);
  }
}

@Override
public boolean isEmpty() {
  return size() == 0;
}

public Integer get(int index) {
  return at(index);
}

@Override
public boolean contains(Object o) {
  return indexOf(o) >= 0;
}

@Override
public int indexOf(Object o) {
  // get boxes the int from at, so it is never null and indexOf(null) returns -1; other values
  // match by Integer.equals, for example 5 finds the first element equal to 5.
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

@Override
public java.util.Iterator<Integer> iterator() {
  return new Itr();
}

private class Itr implements java.util.Iterator<Integer> {
  int cursor;
  
  public boolean hasNext() {
    // Checks the native size on each call rather than caching it.
    return cursor != size();
  }
  
  public Integer next() {
    if (cursor >= size()) {
      throw new java.util.NoSuchElementException();
    }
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

  /**
   * Synchronized and idempotent: after swigCPtr becomes 0, further calls do nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorColors(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(int value) {
    NeboEngineJNI.SWIGVectorColors_push_back(swigCPtr, this, value);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorColors_size(swigCPtr, this);
  }

  /**
   * Returns the element by value, so changing the result does not change the native list.
   */
  public int at(int n) {
    return NeboEngineJNI.SWIGVectorColors_at(swigCPtr, this, n);
  }

  public SWIGVectorColors() {
    this(NeboEngineJNI.new_SWIGVectorColors(), true);
  }

}
