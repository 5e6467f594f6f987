/*
 * Maps the Java List calls overridden here onto a native vector of CloudUploadFileRequest. The
 * native vector's address is stored in swigCPtr and passed to NeboDMSJNI for size, append and
 * indexed read. Search and iteration walk indexes 0 to size-1 through get, which calls at. Objects
 * made by the no-argument or Iterable constructors own their native vector, and delete releases it
 * once.
 */
package com.evtatec.snt.dms;

import java.util.Iterator;
import java.util.NoSuchElementException;

@SuppressWarnings("rawtypes")
public class SWIGVectorCloudUploadFileRequest extends java.util.ArrayList<CloudUploadFileRequest> {
  private static final long serialVersionUID = 1L;
  /**
   * Native vector address; transient, so Java serialization leaves it out.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag that delete checks before freeing the native vector.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCloudUploadFileRequest(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudUploadFileRequest obj)
  {
    // Returns 0 when given null instead of reading a field.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCloudUploadFileRequest(Iterable<CloudUploadFileRequest> iterable) {
    // Creates an owned, empty native vector, then appends each element of the iterable in the
    // order it yields them.
    this(NeboDMSJNI.new_SWIGVectorCloudUploadFileRequest(), true);
    for (CloudUploadFileRequest elem : iterable) {
      push_back(elem);
    }
  }

 public boolean isEmpty() {
	 return size() == 0;
 }

 public CloudUploadFileRequest get(int index) {
	 return at(index);
 }

 public boolean contains(Object obj) {
   return indexOf(obj) >= 0;
 }

 public int indexOf(Object obj) {
   // The loop bound is taken once, and each get inside the loop is a separate native read.
   int size = size();
   if(obj == null) {
     for(int i = 0; i < size; i++) if(get(i) == null) return i;
     }
   else {
     for(int i = 0; i < size; i++) if(obj.equals(get(i))) return i;
     }
   return -1;
 }

 public Iterator<CloudUploadFileRequest> iterator() {
   return new Itr();
 }


 private class Itr implements Iterator<CloudUploadFileRequest> {
  int cursor;
  Itr() {
    cursor = 0;
    }

  public boolean hasNext() {
   // Reads the native size on every call.
   return cursor != size();
   }

  public CloudUploadFileRequest next() {
    // Example: for a vector of size 1, the first next returns element 0, and the second throws.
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
        // Dropping ownership before the native call guarantees that repeated delete calls free
        // nothing further.
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorCloudUploadFileRequest(swigCPtr);
      }
      // Cleared regardless of ownership.
      swigCPtr = 0;
    }
  }

  public void push_back(CloudUploadFileRequest x) {
    NeboDMSJNI.SWIGVectorCloudUploadFileRequest_push_back(swigCPtr, this, CloudUploadFileRequest.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorCloudUploadFileRequest_size(swigCPtr, this);
  }

  public CloudUploadFileRequest at(int i) {
    // Wraps the element address in a new object flagged as owner, one object per call.
    return new CloudUploadFileRequest(NeboDMSJNI.SWIGVectorCloudUploadFileRequest_at(swigCPtr, this, i), true);
  }

  public SWIGVectorCloudUploadFileRequest() {
    this(NeboDMSJNI.new_SWIGVectorCloudUploadFileRequest(), true);
  }

}
