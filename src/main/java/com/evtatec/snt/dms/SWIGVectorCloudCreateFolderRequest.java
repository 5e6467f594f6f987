/*
 * Presents a native vector of CloudCreateFolderRequest as a Java List. The object keeps the native
 * vector's address in swigCPtr, and size, element reads, search and iteration all call NeboDMSJNI
 * with that address. The two constructors that take no pointer create a fresh native vector that
 * this object owns. The pointer constructor adopts an existing vector with the ownership flag the
 * caller gives. delete, called directly or from finalize, frees an owned vector once and then
 * zeroes the address.
 */
package com.evtatec.snt.dms;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class SWIGVectorCloudCreateFolderRequest extends java.util.ArrayList<CloudCreateFolderRequest> {
  private static final long serialVersionUID = 1L;
  /**
   * Native vector address; transient, so Java serialization never carries it.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCloudCreateFolderRequest(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudCreateFolderRequest obj)
  {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCloudCreateFolderRequest(Iterable<CloudCreateFolderRequest> iterable) {
    // Creates an owned, empty native vector first, then copies the elements one by one in
    // iteration order.
    this(NeboDMSJNI.new_SWIGVectorCloudCreateFolderRequest(), true);
    for (CloudCreateFolderRequest elem : iterable) {
      push_back(elem);
    }
  }

 public boolean isEmpty() {
	 return size() == 0;
 }

 public CloudCreateFolderRequest get(int index) {
	 return at(index);
 }

 public boolean contains(Object obj) {
   return indexOf(obj) >= 0;
 }

 public int indexOf(Object obj) {
   // Size is read once, so the scan covers only the elements present when it starts.
   int size = size();
   if(obj == null) {
     for(int i = 0; i < size; i++) if(get(i) == null) return i;
     }
   else {
     for(int i = 0; i < size; i++) if(obj.equals(get(i))) return i;
     }
   return -1;
 }

 public Iterator<CloudCreateFolderRequest> iterator() {
   return new Itr();
 }


 private class Itr implements Iterator<CloudCreateFolderRequest> {
  int cursor;
  Itr() {
    cursor = 0;
    }

  public boolean hasNext() {
   // Size is reread on each call, so the iterator sees the native vector's current length.
   return cursor != size();
   }

  public CloudCreateFolderRequest next() {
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
        // The flag is cleared before the native free, so a later delete or finalize cannot free
        // the vector twice.
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorCloudCreateFolderRequest(swigCPtr);
      }
      // Zeroed even when not the owner, so the wrapper drops the borrowed address as well.
      swigCPtr = 0;
    }
  }

  public void push_back(CloudCreateFolderRequest x) {
    NeboDMSJNI.SWIGVectorCloudCreateFolderRequest_push_back(swigCPtr, this, CloudCreateFolderRequest.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorCloudCreateFolderRequest_size(swigCPtr, this);
  }

  public CloudCreateFolderRequest at(int i) {
    // Wraps the returned element address in a new object marked as owner (true). Repeated get(i)
    // calls therefore yield distinct Java objects.
    return new CloudCreateFolderRequest(NeboDMSJNI.SWIGVectorCloudCreateFolderRequest_at(swigCPtr, this, i), true);
  }

  public SWIGVectorCloudCreateFolderRequest() {
    this(NeboDMSJNI.new_SWIGVectorCloudCreateFolderRequest(), true);
  }

}
