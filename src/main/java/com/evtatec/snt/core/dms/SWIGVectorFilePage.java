/*
 * Wraps a native vector of FilePage elements behind the java.util.List interface. Reads go through
 * size and at, which call DMSCoreJNI with swigCPtr. get, isEmpty, contains, indexOf and the
 * iterator are built on those two, and push_back appends on the native side. Objects made by the
 * no-argument or Iterable constructor own their vector, which delete frees.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorFilePage extends ArrayList<FilePage> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector or only detaches from it.
   */
  protected boolean swigCMemOwn;
  
  public SWIGVectorFilePage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorFilePage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates the owned native vector before copying, then appends each element in iteration order.
   * An empty iterable leaves the vector empty.
   */
  public SWIGVectorFilePage(Iterable<FilePage> iterable) {
    this(DMSCoreJNI.new_SWIGVectorFilePage(), true);
    for(FilePage e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public FilePage get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
  public int indexOf(Object o) {
    final int size = size();
    if (o == null) {
      for (int i = 0; i < size; ++i) {
        if (get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < size; ++i) {
        if (o.equals(get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public Iterator<FilePage> iterator() {
    return new Itr();
  }
  
  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The owning flag is cleared before the native free, and the pointer is zeroed afterwards.
    // Repeated calls, including a later finalize, therefore free nothing more.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorFilePage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(FilePage value) {
    DMSCoreJNI.SWIGVectorFilePage_push_back(swigCPtr, this, FilePage.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorFilePage_size(swigCPtr, this);
  }

  public FilePage at(int index) {
    long cPtr = DMSCoreJNI.SWIGVectorFilePage_at(swigCPtr, this, index);
    // The element wrapper is created owning its native object; a 0 address becomes null.
    return (cPtr == 0) ? null : new FilePage(cPtr, true);
  }

  public SWIGVectorFilePage() {
    this(DMSCoreJNI.new_SWIGVectorFilePage(), true);
  }

  private class Itr implements Iterator<FilePage> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorFilePage.this.size();
    }

    @Override
    public FilePage next() {
      if (cursor >= SWIGVectorFilePage.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorFilePage.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

}
