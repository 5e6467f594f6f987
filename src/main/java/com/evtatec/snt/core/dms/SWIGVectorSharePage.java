/*
 * Gives a native vector of SharePage elements the shape of a Java list. Every read method ends in
 * size or at, which query the native vector through DMSCoreJNI using swigCPtr, and push_back is
 * the path for adding. Whether delete frees the native vector depends on swigCMemOwn. That flag is
 * true for vectors allocated here, and finalize calls delete.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorSharePage extends ArrayList<SharePage> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  /**
   * True for vectors allocated by this class's own constructors. The (long, boolean) constructor
   * takes the value from the caller.
   */
  protected boolean swigCMemOwn;
  
  public SWIGVectorSharePage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorSharePage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorSharePage(Iterable<SharePage> iterable) {
    this(DMSCoreJNI.new_SWIGVectorSharePage(), true);
    for(SharePage e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public SharePage get(int index) {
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
      // Reads each element as a new wrapper and tests o.equals on it. The first equal index wins,
      // so a duplicate later in the vector is not reported.
      for (int i = 0; i < size; ++i) {
        if (o.equals(get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public Iterator<SharePage> iterator() {
    return new Itr();
  }
  
  @Override
  protected void finalize() {
    // Calls delete when the garbage collector finalizes this list, freeing an owned native vector
    // that was not deleted explicitly.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorSharePage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(SharePage value) {
    DMSCoreJNI.SWIGVectorSharePage_push_back(swigCPtr, this, SharePage.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorSharePage_size(swigCPtr, this);
  }

  public SharePage at(int index) {
    long cPtr = DMSCoreJNI.SWIGVectorSharePage_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SharePage(cPtr, true);
  }

  public SWIGVectorSharePage() {
    this(DMSCoreJNI.new_SWIGVectorSharePage(), true);
  }

  private class Itr implements Iterator<SharePage> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorSharePage.this.size();
    }

    @Override
    public SharePage next() {
      if (cursor >= SWIGVectorSharePage.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorSharePage.this.get(cursor++);
    }

    @Override
    public void remove() {
      // Removal through the iterator is unsupported and always throws.
      throw new UnsupportedOperationException();
    }
  }

}
