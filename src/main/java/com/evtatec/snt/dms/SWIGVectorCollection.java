/*
 * Presents a native vector of Collection as a Java List. Its size, indexed reads, search and
 * iteration go through NeboDMSJNI using the address in swigCPtr. Unlike the element read in the
 * other vector wrappers, at maps a native address of 0 to a null element, so indexOf(null) can
 * match a position. delete frees an owned vector once and then zeroes the address, and finalize
 * calls it.
 */
package com.evtatec.snt.dms;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class SWIGVectorCollection extends java.util.ArrayList<Collection> {
  private static final long serialVersionUID = 1L;
  /**
   * Address of the native vector; transient, so it is excluded from serialization.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCollection(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCollection obj)
  {
    // Null maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCollection(Iterable<Collection> iterable) {
    // Starts from an owned empty native vector and appends the elements in iteration order.
    this(NeboDMSJNI.new_SWIGVectorCollection(), true);
    for (Collection elem : iterable) {
      push_back(elem);
    }
  }

 public boolean isEmpty() {
	 return size() == 0;
 }

 public Collection get(int index) {
	 return at(index);
 }

 public boolean contains(Object obj) {
   return indexOf(obj) >= 0;
 }

 public int indexOf(Object obj) {
   int size = size();
   // Example: for elements whose native addresses are A, 0 and B, at(1) returns null, so
   // indexOf(null) returns 1.
   if(obj == null) {
     for(int i = 0; i < size; i++) if(get(i) == null) return i;
     }
   else {
     for(int i = 0; i < size; i++) if(obj.equals(get(i))) return i;
     }
   return -1;
 }

 public Iterator<Collection> iterator() {
   return new Itr();
 }


 private class Itr implements Iterator<Collection> {
  int cursor;
  Itr() {
    cursor = 0;
    }

  public boolean hasNext() {
   // Checks against the live native size.
   return cursor != size();
   }

  public Collection next() {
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
        // Cleared first so the native vector cannot be freed twice.
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorCollection(swigCPtr);
      }
      // Zeroed whether or not this wrapper owned the vector.
      swigCPtr = 0;
    }
  }

  public void push_back(Collection x) {
    NeboDMSJNI.SWIGVectorCollection_push_back(swigCPtr, this, Collection.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorCollection_size(swigCPtr, this);
  }

  public Collection at(int i) {
    long cPtr = NeboDMSJNI.SWIGVectorCollection_at(swigCPtr, this, i);
    // An address of 0 becomes null; any other address gets a new wrapper marked as owner.
    return (cPtr == 0) ? null : new Collection(cPtr, true);
  }

  public SWIGVectorCollection() {
    this(NeboDMSJNI.new_SWIGVectorCollection(), true);
  }

}
