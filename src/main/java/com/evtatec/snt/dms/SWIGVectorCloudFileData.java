/*
 * Wraps a native vector of CloudFileData so it can be used through the Java List calls that this
 * class overrides. Element count, reads by index and iteration each go to NeboDMSJNI using the
 * address held in swigCPtr. Adding goes through push_back, and the class frees its native vector
 * in delete only when it owns it.
 */
package com.evtatec.snt.dms;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class SWIGVectorCloudFileData extends java.util.ArrayList<CloudFileData> {
  private static final long serialVersionUID = 1L;
  /**
   * Address of the native vector; transient, so it is skipped by serialization.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag that decides whether delete releases the native vector.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCloudFileData(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudFileData obj)
  {
    // Returns 0 for null, so callers can pass a missing vector as address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCloudFileData(Iterable<CloudFileData> iterable) {
    // The native vector is created and owned before any element is pushed into it.
    this(NeboDMSJNI.new_SWIGVectorCloudFileData(), true);
    for (CloudFileData elem : iterable) {
      push_back(elem);
    }
  }

 public boolean isEmpty() {
	 return size() == 0;
 }

 public CloudFileData get(int index) {
	 return at(index);
 }

 public boolean contains(Object obj) {
   return indexOf(obj) >= 0;
 }

 public int indexOf(Object obj) {
   // Each get issues its own native at call, so a full scan costs one native call per position.
   int size = size();
   if(obj == null) {
     for(int i = 0; i < size; i++) if(get(i) == null) return i;
     }
   else {
     for(int i = 0; i < size; i++) if(obj.equals(get(i))) return i;
     }
   return -1;
 }

 public Iterator<CloudFileData> iterator() {
   return new Itr();
 }


 private class Itr implements Iterator<CloudFileData> {
  int cursor;
  Itr() {
    cursor = 0;
    }

  public boolean hasNext() {
   // Uses the live size on each check rather than a count taken when the iterator was made.
   return cursor != size();
   }

  public CloudFileData next() {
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
        // Ownership is dropped before the free, which makes delete idempotent.
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorCloudFileData(swigCPtr);
      }
      // Cleared in both the owned and the borrowed case.
      swigCPtr = 0;
    }
  }

  public void push_back(CloudFileData x) {
    NeboDMSJNI.SWIGVectorCloudFileData_push_back(swigCPtr, this, CloudFileData.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorCloudFileData_size(swigCPtr, this);
  }

  public CloudFileData at(int i) {
    // Each call builds a new CloudFileData wrapper marked as owning the returned address.
    return new CloudFileData(NeboDMSJNI.SWIGVectorCloudFileData_at(swigCPtr, this, i), true);
  }

  public SWIGVectorCloudFileData() {
    this(NeboDMSJNI.new_SWIGVectorCloudFileData(), true);
  }

}
