/*
 * Wraps a native vector of Notebook for use through the Java List calls overridden here. The
 * native vector's address in swigCPtr is passed to NeboDMSJNI for size, push_back and at. Every
 * read, search and iteration step is built on those calls. at returns null for a native element
 * address of 0. The object frees its native vector in delete only when it owns it.
 */
package com.evtatec.snt.dms;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class SWIGVectorNotebook extends java.util.ArrayList<Notebook> {
  private static final long serialVersionUID = 1L;
  /**
   * Native vector address; transient, so it is not serialized.
   */
  private transient long swigCPtr;
  /**
   * When true, delete releases the native vector.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorNotebook(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorNotebook obj)
  {
    // Gives 0 for a null wrapper.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorNotebook(Iterable<Notebook> iterable) {
    // An owned native vector is created before the elements are copied into it in order.
    this(NeboDMSJNI.new_SWIGVectorNotebook(), true);
    for (Notebook elem : iterable) {
      push_back(elem);
    }
  }

 public boolean isEmpty() {
	 return size() == 0;
 }

 public Notebook get(int index) {
	 return at(index);
 }

 public boolean contains(Object obj) {
   return indexOf(obj) >= 0;
 }

 public int indexOf(Object obj) {
   int size = size();
   // Example: for a size of 2 where at(0) finds address 0, indexOf(null) returns 0.
   if(obj == null) {
     for(int i = 0; i < size; i++) if(get(i) == null) return i;
     }
   else {
     for(int i = 0; i < size; i++) if(obj.equals(get(i))) return i;
     }
   return -1;
 }

 public Iterator<Notebook> iterator() {
   return new Itr();
 }


 private class Itr implements Iterator<Notebook> {
  int cursor;
  Itr() {
    cursor = 0;
    }

  public boolean hasNext() {
   // Compares the cursor against the current native size on each call.
   return cursor != size();
   }

  public Notebook next() {
    if(cursor < size()) return get(cursor++);
    else throw new NoSuchElementException();
    }

  public void remove() {
   throw new UnsupportedOperationException();
   }
 }

  @SuppressWarnings("deprecation")
    protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before freeing, so a second delete does nothing more.
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorNotebook(swigCPtr);
      }
      // Zeroed even for a vector this wrapper did not own.
      swigCPtr = 0;
    }
  }

  public void push_back(Notebook x) {
    NeboDMSJNI.SWIGVectorNotebook_push_back(swigCPtr, this, Notebook.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorNotebook_size(swigCPtr, this);
  }

  public Notebook at(int i) {
    long cPtr = NeboDMSJNI.SWIGVectorNotebook_at(swigCPtr, this, i);
    // A native address of 0 yields null; otherwise the result is a fresh wrapper that owns the
    // address.
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }

  public SWIGVectorNotebook() {
    this(NeboDMSJNI.new_SWIGVectorNotebook(), true);
  }

}
