/*
 * Maps a native vector of Operation elements onto ArrayList methods. size and at reach the native
 * vector through DMSCoreJNI with swigCPtr. The other list reads and the iterator are defined in
 * terms of those two, and push_back appends. A vector created by the no-argument or Iterable
 * constructor is owned and freed by delete, which finalize also calls.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorOperation extends ArrayList<Operation> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorOperation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Static so that a null vector can be turned into address 0 for native calls.
   */
  public static long getCPtr(SWIGVectorOperation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorOperation(Iterable<Operation> iterable) {
    this(DMSCoreJNI.new_SWIGVectorOperation(), true);
    for(Operation e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public Operation get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
  public int indexOf(Object o) {
    // Scans from index 0 up to the size read once at the start. A null argument is matched against
    // null elements; any other argument is matched by its equals.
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
  public Iterator<Operation> iterator() {
    return new Itr();
  }
  
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that two threads, such as a caller and the finalizer, cannot both see an owned
   * nonzero pointer and free the vector twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorOperation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Operation value) {
    DMSCoreJNI.SWIGVectorOperation_push_back(swigCPtr, this, Operation.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorOperation_size(swigCPtr, this);
  }

  public Operation at(int index) {
    long cPtr = DMSCoreJNI.SWIGVectorOperation_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Operation(cPtr, true);
  }

  public SWIGVectorOperation() {
    this(DMSCoreJNI.new_SWIGVectorOperation(), true);
  }

  private class Itr implements Iterator<Operation> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorOperation.this.size();
    }

    @Override
    public Operation next() {
      // With size 3, a fourth call to next sees cursor 3 and throws.
      if (cursor >= SWIGVectorOperation.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorOperation.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

}
