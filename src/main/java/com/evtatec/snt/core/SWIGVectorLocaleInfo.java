/*
 * Exposes a vector reached through the long handle swigCPtr as a java.util List of LocaleInfo,
 * where size, element reads and appends each call NeboEngineJNI with that handle and this object.
 * get, contains, indexOf, isEmpty and the iterator are all built on size and at, so every read
 * yields a new LocaleInfo wrapper. The handle is released by delete, called either directly or
 * from finalize.
 */
package com.evtatec.snt.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorLocaleInfo extends ArrayList<LocaleInfo> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorLocaleInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorLocaleInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calls the no-argument constructor first so there is an owned vector to append to, then pushes
   * each element in iteration order; an empty iterable leaves the vector empty.
   */
  public SWIGVectorLocaleInfo(Iterable<LocaleInfo> other) {
    this();
    for (LocaleInfo element : other) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public LocaleInfo get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * Scans from index 0 and returns the first hit or -1; a null argument is compared with ==,
   * anything else with o.equals on each fetched wrapper, so a match at index 1 of 3 costs two
   * fetches.
   */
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

  public Iterator<LocaleInfo> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<LocaleInfo> {
    int cursor;
    public boolean hasNext() {
      return cursor != size();
    }

    public LocaleInfo next() {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorLocaleInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public void push_back(LocaleInfo x) {
    NeboEngineJNI.SWIGVectorLocaleInfo_push_back(swigCPtr, this, LocaleInfo.getCPtr(x), x);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorLocaleInfo_size(swigCPtr, this);
  }

  public LocaleInfo at(int n) {
    return new LocaleInfo(NeboEngineJNI.SWIGVectorLocaleInfo_at(swigCPtr, this, n), true);
  }

  public SWIGVectorLocaleInfo() {
    this(NeboEngineJNI.new_SWIGVectorLocaleInfo(), true);
  }

}
