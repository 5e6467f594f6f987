/*
 * Lets Java code treat a native vector of GDriveChange elements as a list. The overridden read
 * methods call size and at, which pass swigCPtr to DMSCoreJNI, and push_back adds elements on the
 * native side. Vectors made by the no-argument and Iterable constructors are owned by this object.
 * delete, which finalize also calls, frees them.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorGDriveChange extends ArrayList<GDriveChange> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorGDriveChange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Yields 0 for a null vector, so native calls receive a 0 address rather than a Java null.
   */
  public static long getCPtr(SWIGVectorGDriveChange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorGDriveChange(Iterable<GDriveChange> iterable) {
    this(DMSCoreJNI.new_SWIGVectorGDriveChange(), true);
    for(GDriveChange e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public GDriveChange get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
  public int indexOf(Object o) {
    // Compares with equals against a new wrapper for each index. Example: with size 4 and the
    // argument equal only to the element at index 2, the result is 2, and contains then reports
    // true because 2 >= 0.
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
  public Iterator<GDriveChange> iterator() {
    return new Itr();
  }
  
  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorGDriveChange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(GDriveChange value) {
    DMSCoreJNI.SWIGVectorGDriveChange_push_back(swigCPtr, this, GDriveChange.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorGDriveChange_size(swigCPtr, this);
  }

  public GDriveChange at(int index) {
    // Whatever address native returns is wrapped directly, with the wrapper set to own it.
    return new GDriveChange(DMSCoreJNI.SWIGVectorGDriveChange_at(swigCPtr, this, index), true);
  }

  public SWIGVectorGDriveChange() {
    this(DMSCoreJNI.new_SWIGVectorGDriveChange(), true);
  }

  private class Itr implements Iterator<GDriveChange> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorGDriveChange.this.size();
    }

    @Override
    public GDriveChange next() {
      // Past the last element, next throws NoSuchElementException. remove is not supported and
      // throws as well.
      if (cursor >= SWIGVectorGDriveChange.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorGDriveChange.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

}
