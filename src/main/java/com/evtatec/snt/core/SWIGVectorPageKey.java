/*
 * Gives List-style access to a vector of PageKey held behind swigCPtr: each size, at and push_back
 * call hands the handle and this object to NeboEngineJNI, and get, contains, indexOf, isEmpty and
 * iterator are derived from those calls. Instances built by the no-argument or Iterable
 * constructor own the vector and free it in delete.
 */
package com.evtatec.snt.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorPageKey extends ArrayList<PageKey> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorPageKey(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorPageKey obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorPageKey(Iterable<PageKey> other) {
    this();
    for (PageKey element : other) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  /**
   * No bounds check happens here; the index goes straight to at, and each call returns a fresh
   * PageKey wrapper constructed with its ownership flag set to true.
   */
  public PageKey get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  public int indexOf(Object o) {
    int sz = size();
    if (o == null) {
      for (int i = 0; i < sz; ++i)
        if (get(i) == null)
          return i;
    } else {
      for (int i = 0; i < sz; ++i)
        if (o.equals(get(i)))
          return i;
    }
    return -1;
  }

  public Iterator<PageKey> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<PageKey> {
    int cursor;
    public boolean hasNext() {
      return cursor != size();
    }

    public PageKey next() {
      if (cursor >= size())
        throw new NoSuchElementException();
      return get(cursor++);
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the one from finalize cannot both pass the ownership
   * check; a second call finds swigCPtr at 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorPageKey(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public void push_back(PageKey x) {
    NeboEngineJNI.SWIGVectorPageKey_push_back(swigCPtr, this, PageKey.getCPtr(x), x);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorPageKey_size(swigCPtr, this);
  }

  public PageKey at(int n) {
    return new PageKey(NeboEngineJNI.SWIGVectorPageKey_at(swigCPtr, this, n), true);
  }

  public SWIGVectorPageKey() {
    this(NeboEngineJNI.new_SWIGVectorPageKey(), true);
  }

}
