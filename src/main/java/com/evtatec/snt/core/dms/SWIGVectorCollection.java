/*
 * Presents a native vector of Collection elements as a java.util list. size, get, isEmpty,
 * contains, indexOf and the iterator all read the native vector through DMSCoreJNI calls keyed by
 * swigCPtr, and push_back appends to it. The no-argument and Iterable constructors create a native
 * vector that this object owns. delete frees that vector, and finalize calls delete.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorCollection extends ArrayList<Collection> {
  private static final long serialVersionUID = 1L;
  /**
   * Address of the native vector; it is 0 once delete has run. Because it is transient, it is not
   * serialized.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorCollection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorCollection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCollection(Iterable<Collection> iterable) {
    this(DMSCoreJNI.new_SWIGVectorCollection(), true);
    for(Collection e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public Collection get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
  public int indexOf(Object o) {
    // Each get builds a fresh wrapper, so a match depends on how Collection defines equals. With
    // three elements where only index 1 equals the argument, the result is 1; with no match, the
    // result is -1.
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
  public Iterator<Collection> iterator() {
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
        DMSCoreJNI.delete_SWIGVectorCollection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Collection value) {
    DMSCoreJNI.SWIGVectorCollection_push_back(swigCPtr, this, Collection.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorCollection_size(swigCPtr, this);
  }

  public Collection at(int index) {
    long cPtr = DMSCoreJNI.SWIGVectorCollection_at(swigCPtr, this, index);
    // A 0 address from native yields null instead of a wrapper.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public SWIGVectorCollection() {
    this(DMSCoreJNI.new_SWIGVectorCollection(), true);
  }

  private class Itr implements Iterator<Collection> {
    int cursor;

    @Override
    public boolean hasNext() {
      // The size is read from native on every call. With two elements, next yields indexes 0 and
      // 1, and this then returns false.
      return cursor != SWIGVectorCollection.this.size();
    }

    @Override
    public Collection next() {
      if (cursor >= SWIGVectorCollection.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorCollection.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

}
