/*
 * Presents a native vector of CustomResource as a java.util.List. size, get and iteration are
 * answered by ATKCoreJNI calls on the held native address, not by the inherited ArrayList storage.
 * Instances wrap an existing address or allocate a fresh owned vector, and elements are added with
 * push_back. delete, called directly or from finalize, frees the vector only when this wrapper
 * owns it, then clears the address.
 */
package com.evtatec.atk.core;

public class SWIGVectorCustomResource extends java.util.ArrayList<CustomResource> {
  private static final long serialVersionUID = 1L;
  /**
   * Native address of the vector; being transient, it reads 0 in a deserialized copy.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native vector itself.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCustomResource(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCustomResource obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Allocates an owned empty vector through the no-argument constructor, then appends each element
   * in iteration order.
   */
  public SWIGVectorCustomResource(Iterable<CustomResource> iterable) {
    this();
    for (CustomResource element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public CustomResource get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * Each get builds a new CustomResource wrapper, so whether a match is found depends on
   * CustomResource.equals; the size is read once before the scan.
   */
  public int indexOf(Object o) {
    int size = size();
    if (o == null) {
      for (int i = 0; i < size; i++)
        if (get(i) == null)
          return i;
    } else {
      for (int i = 0; i < size; i++)
        if (o.equals(get(i)))
          return i;
    }
    return -1;
  }

  public java.util.Iterator<CustomResource> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<CustomResource> {
    int cursor;

    public boolean hasNext() {
      // size() is re-read on every call, so the iterator follows the current native length.
      return cursor != size();
    }

    public CustomResource next() {
      if (cursor >= size())
        throw new java.util.NoSuchElementException();
      return get(cursor++);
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
    // Clearing the flag before the native delete and zeroing the address afterwards make any
    // second call a no-op.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorCustomResource(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(CustomResource x) {
    ATKCoreJNI.SWIGVectorCustomResource_push_back(swigCPtr, this, CustomResource.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorCustomResource_size(swigCPtr, this);
  }

  public CustomResource at(int n) {
    return new CustomResource(ATKCoreJNI.SWIGVectorCustomResource_at(swigCPtr, this, n), true);
  }

  public SWIGVectorCustomResource() {
    this(ATKCoreJNI.new_SWIGVectorCustomResource(), true);
  }

}
