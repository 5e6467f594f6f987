/*
 * Adapts a native vector of SharePageUser elements to the ArrayList API. Reads of size and
 * elements are passed to DMSCoreJNI with swigCPtr through size and at. isEmpty, get, contains,
 * indexOf and the iterator depend on those two, and push_back appends. The no-argument and
 * Iterable constructors make an owned vector. delete frees an owned vector once and zeroes the
 * pointer, and finalize also calls delete.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorSharePageUser extends ArrayList<SharePageUser> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  /**
   * Adopts an existing native vector without copying it; cMemoryOwn decides whether delete frees
   * it.
   */
  public SWIGVectorSharePageUser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorSharePageUser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorSharePageUser(Iterable<SharePageUser> iterable) {
    this(DMSCoreJNI.new_SWIGVectorSharePageUser(), true);
    for(SharePageUser e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public SharePageUser get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
  public int indexOf(Object o) {
    // Example: with size 2, a null argument and a null element only at index 1 (at returns null
    // for a 0 address), the result is 1.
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
  public Iterator<SharePageUser> iterator() {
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
        // The vector is freed only by the owning object, and only once, because swigCMemOwn is
        // cleared first.
        DMSCoreJNI.delete_SWIGVectorSharePageUser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(SharePageUser value) {
    // Hands both the element's native address and the element itself to DMSCoreJNI for the append.
    DMSCoreJNI.SWIGVectorSharePageUser_push_back(swigCPtr, this, SharePageUser.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorSharePageUser_size(swigCPtr, this);
  }

  public SharePageUser at(int index) {
    long cPtr = DMSCoreJNI.SWIGVectorSharePageUser_at(swigCPtr, this, index);
    return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
  }

  public SWIGVectorSharePageUser() {
    this(DMSCoreJNI.new_SWIGVectorSharePageUser(), true);
  }

  private class Itr implements Iterator<SharePageUser> {
    int cursor;

    @Override
    public boolean hasNext() {
      // Compares against a fresh native size on each call; the loop ends once cursor equals it.
      return cursor != SWIGVectorSharePageUser.this.size();
    }

    @Override
    public SharePageUser next() {
      if (cursor >= SWIGVectorSharePageUser.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorSharePageUser.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

}
