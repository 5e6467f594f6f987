/*
 * Lets Java code treat a native vector of CloudFileRequest as a List. The native vector's address
 * lives in swigCPtr, and size, at and push_back pass it to NeboDMSJNI. get, isEmpty, contains,
 * indexOf and the iterator are built on size and at. delete, also run from finalize, frees the
 * vector only if this wrapper owns it, then zeroes the address.
 */
package com.evtatec.snt.dms;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class SWIGVectorCloudFileRequest extends java.util.ArrayList<CloudFileRequest> {
  private static final long serialVersionUID = 1L;
  /**
   * Address of the native vector; transient, so it is not serialized.
   */
  private transient long swigCPtr;
  /**
   * Set by the constructor; decides whether delete frees the native vector.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCloudFileRequest(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudFileRequest obj)
  {
    // A null wrapper gives address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCloudFileRequest(Iterable<CloudFileRequest> iterable) {
    // An owned empty native vector is made first, and the loop then appends every element in the
    // iterable's order.
    this(NeboDMSJNI.new_SWIGVectorCloudFileRequest(), true);
    for (CloudFileRequest elem : iterable) {
      push_back(elem);
    }
  }

 public boolean isEmpty() {
	 return size() == 0;
 }

 public CloudFileRequest get(int index) {
	 return at(index);
 }

 public boolean contains(Object obj) {
   return indexOf(obj) >= 0;
 }

 public int indexOf(Object obj) {
   // The size is fixed at the start, and each step pays one native at call through get.
   int size = size();
   if(obj == null) {
     for(int i = 0; i < size; i++) if(get(i) == null) return i;
     }
   else {
     for(int i = 0; i < size; i++) if(obj.equals(get(i))) return i;
     }
   return -1;
 }

 public Iterator<CloudFileRequest> iterator() {
   return new Itr();
 }


 private class Itr implements Iterator<CloudFileRequest> {
  int cursor;
  Itr() {
    cursor = 0;
    }

  public boolean hasNext() {
   // Compares against the current native size, not a snapshot.
   return cursor != size();
   }

  public CloudFileRequest next() {
    // Example: with size 3 and cursor 3, the check fails and NoSuchElementException is thrown.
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
        // Cleared ahead of the native free so that the vector is released only once.
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorCloudFileRequest(swigCPtr);
      }
      // Reset even for a borrowed vector, so the wrapper no longer refers to it.
      swigCPtr = 0;
    }
  }

  public void push_back(CloudFileRequest x) {
    NeboDMSJNI.SWIGVectorCloudFileRequest_push_back(swigCPtr, this, CloudFileRequest.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorCloudFileRequest_size(swigCPtr, this);
  }

  public CloudFileRequest at(int i) {
    // Creates a new owning CloudFileRequest wrapper for each call, so get(i) twice gives two
    // objects.
    return new CloudFileRequest(NeboDMSJNI.SWIGVectorCloudFileRequest_at(swigCPtr, this, i), true);
  }

  public SWIGVectorCloudFileRequest() {
    this(NeboDMSJNI.new_SWIGVectorCloudFileRequest(), true);
  }

}
