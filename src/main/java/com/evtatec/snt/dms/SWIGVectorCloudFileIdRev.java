/*
 * Exposes a native vector of CloudFileIdRev through a Java List view. Reads go through size() and
 * at(), both of which call NeboDMSJNI with the stored address. Iteration and indexOf are built on
 * those two calls. The no-argument and Iterable constructors allocate an owned native vector, and
 * delete frees an owned vector once before zeroing the address.
 */
package com.evtatec.snt.dms;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class SWIGVectorCloudFileIdRev extends java.util.ArrayList<CloudFileIdRev> {
  private static final long serialVersionUID = 1L;
  /**
   * Native vector address; transient, so it is never written by serialization.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector in delete.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCloudFileIdRev(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudFileIdRev obj)
  {
    // Maps a null wrapper to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCloudFileIdRev(Iterable<CloudFileIdRev> iterable) {
    // Allocates an owned native vector, then appends each element of the iterable in order.
    this(NeboDMSJNI.new_SWIGVectorCloudFileIdRev(), true);
    for (CloudFileIdRev elem : iterable) {
      push_back(elem);
    }
  }

 public boolean isEmpty() {
	 return size() == 0;
 }

 public CloudFileIdRev get(int index) {
	 return at(index);
 }

 public boolean contains(Object obj) {
   return indexOf(obj) >= 0;
 }

 public int indexOf(Object obj) {
   // Counted once before the loop; each probe then makes one native at call.
   int size = size();
   if(obj == null) {
     for(int i = 0; i < size; i++) if(get(i) == null) return i;
     }
   else {
     for(int i = 0; i < size; i++) if(obj.equals(get(i))) return i;
     }
   return -1;
 }

 public Iterator<CloudFileIdRev> iterator() {
   return new Itr();
 }


 private class Itr implements Iterator<CloudFileIdRev> {
  int cursor;
  Itr() {
    cursor = 0;
    }

  public boolean hasNext() {
   // Rechecks the native size each time instead of caching it.
   return cursor != size();
   }

  public CloudFileIdRev next() {
    // Example: with size 2, next returns items 0 and 1, and a third call throws
    // NoSuchElementException.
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
        // Cleared before the native delete, so a repeated delete or finalize frees nothing more.
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorCloudFileIdRev(swigCPtr);
      }
      // Set to 0 whether or not this wrapper was the owner.
      swigCPtr = 0;
    }
  }

  public void push_back(CloudFileIdRev x) {
    NeboDMSJNI.SWIGVectorCloudFileIdRev_push_back(swigCPtr, this, CloudFileIdRev.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorCloudFileIdRev_size(swigCPtr, this);
  }

  public CloudFileIdRev at(int i) {
    // Every call returns a fresh wrapper that is marked as owning its address.
    return new CloudFileIdRev(NeboDMSJNI.SWIGVectorCloudFileIdRev_at(swigCPtr, this, i), true);
  }

  public SWIGVectorCloudFileIdRev() {
    this(NeboDMSJNI.new_SWIGVectorCloudFileIdRev(), true);
  }

}
