/*
 * Maps a native vector of MimeType values onto java.util.List. Unlike object elements, entries
 * cross the native boundary as integers: push_back sends x.swigValue(), and at converts the stored
 * value back with MimeType.swigToEnum. Length and lookups are native calls on the held address.
 * delete, also reached from finalize, frees the vector only if owned and then zeroes the address.
 */
package com.evtatec.atk.core;

public class SWIGVectorMimeType extends java.util.ArrayList<MimeType> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  /**
   * Decides whether delete releases the native vector.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorMimeType(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorMimeType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Starts from an owned empty vector via the no-argument constructor and appends each value in
   * order.
   */
  public SWIGVectorMimeType(Iterable<MimeType> iterable) {
    this();
    for (MimeType element : iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public MimeType get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * Compares o against the MimeType that swigToEnum returns for each position; the first equal
   * index is returned, or -1 if none is equal.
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

  public java.util.Iterator<MimeType> iterator() {
    return new Itr();
  }
  
  private class Itr implements java.util.Iterator<MimeType> {
    int cursor;

    public boolean hasNext() {
      return cursor != size();
    }

    public MimeType next() {
      if (cursor >= size())
        throw new java.util.NoSuchElementException();
      return get(cursor++);
    }
    
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }


  /**
   * Relies on delete's zero-address check, so running after an explicit delete does nothing.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is already false here, so a later call cannot free the same vector again.
        ATKCoreJNI.delete_SWIGVectorMimeType(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(MimeType x) {
    // Only the integer from swigValue is stored, so a null x fails with a NullPointerException
    // before the native call.
    ATKCoreJNI.SWIGVectorMimeType_push_back(swigCPtr, this, x.swigValue());
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorMimeType_size(swigCPtr, this);
  }

  public MimeType at(int n) {
    // Rebuilds the enum from the stored integer instead of wrapping a native address.
    return MimeType.swigToEnum(ATKCoreJNI.SWIGVectorMimeType_at(swigCPtr, this, n));
  }

  public SWIGVectorMimeType() {
    this(ATKCoreJNI.new_SWIGVectorMimeType(), true);
  }

}
