/*
 * Presents a native vector of MimeType values as a Java List. Elements are stored natively as
 * their integers: push_back sends swigValue, and at converts back with swigToEnum. size, get,
 * indexOf, contains and iteration all go through these native calls, so each element read crosses
 * JNI.
 */
package com.evtatec.atk.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGClipboarMimeTypeList extends ArrayList<ClipboardData.MimeType> {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector.
   */
  protected boolean swigCMemOwn;
  
  public SWIGClipboarMimeTypeList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGClipboarMimeTypeList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Builds a new owned native vector and appends each element in the collection's iteration order.
   */
  public SWIGClipboarMimeTypeList(Iterable<ClipboardData.MimeType> collection) {
    this();
    for(ClipboardData.MimeType e : collection)
      push_back(e);
  }
  
  @Override
  public boolean isEmpty() {
    return size() == 0;
  }
  
  @Override
  public ClipboardData.MimeType get(int index) {
    return at(index);
  }
  
  @Override
  public boolean contains(Object elem) {
    return indexOf(elem) >= 0;
  }
  
  /**
   * Linear scan calling get, so each step is a JNI call; the null branch never matches because at
   * always returns a constant or throws.
   */
  @Override
  public int indexOf(Object elem) {
    int size = size();
    if (elem == null) {
      for (int i = 0; i < size; i++)
        if (get(i)==null)
          return i;
    } else {
      for (int i = 0; i < size; i++)
        if (elem.equals(get(i)))
          return i;
    }
    return -1;
  }
  
  @Override
  public Iterator<ClipboardData.MimeType> iterator() {
    return new Itr();
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGClipboarMimeTypeList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(ClipboardData.MimeType x) {
    ATKSharedUIJNI.SWIGClipboarMimeTypeList_push_back(swigCPtr, this, x.swigValue());
  }
  
  public int size() {
    return ATKSharedUIJNI.SWIGClipboarMimeTypeList_size(swigCPtr, this);
  }
  
  /**
   * Throws IllegalArgumentException if the stored integer matches no MimeType.
   */
  public ClipboardData.MimeType at(int i) {
    return ClipboardData.MimeType.swigToEnum(ATKSharedUIJNI.SWIGClipboarMimeTypeList_at(swigCPtr, this, i));
  }
  
  public SWIGClipboarMimeTypeList() {
    this(ATKSharedUIJNI.new_SWIGClipboarMimeTypeList(), true);
  }
  
  /**
   * Read-only iterator that reads size again on every step, so elements appended during iteration
   * are visited.
   */
  private class Itr implements Iterator<ClipboardData.MimeType> {
    int cursor;
    
    public boolean hasNext() {
      return cursor != size();
    }
    
    public ClipboardData.MimeType next() {
      // Checks against the current size so next past the end throws NoSuchElementException, not a
      // native error.
      if (cursor >= size()) {
        throw new NoSuchElementException();
      }
      return get(cursor++);
    }
    
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }
  
  private static final long serialVersionUID = 1L;
}
