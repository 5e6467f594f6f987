/*
 * Maps a native vector of strings onto the java.util.List methods size, get, isEmpty, contains,
 * indexOf and iterator through ATKCoreJNI calls on swigCPtr. Strings cross the boundary as UTF-8
 * byte arrays: push_back encodes them and at decodes them. delete frees the native vector once,
 * and only when this wrapper owns it.
 */
package com.evtatec.atk.core;

public class SWIGVectorString extends java.util.ArrayList<String> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Copies each string into a fresh owned native vector in iteration order.
   */
  public SWIGVectorString(Iterable<String> iterable) {
    this(ATKCoreJNI.new_SWIGVectorString(), true);
    for (String element : iterable) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return (size() == 0);
  }

  public String get(int index) {
    return(at(index));
  }

  public boolean contains(Object o) {
    return(indexOf(o) >= 0);
  }

  /**
   * Compares against strings freshly decoded by get, so matching is by content through
   * String.equals. A null argument never matches because at always returns a new String.
   */
  public int indexOf(Object o) {
    int size = size();
    if (o == null) {
      for (int i = 0; i < size; i++) {
        if (get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < size; i++) {
        if (o.equals(get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  public java.util.Iterator<String> iterator() {
    return new Itr();
  }

  private class Itr implements java.util.Iterator<String> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public String next() {
      if (cursor >= size()) throw new java.util.NoSuchElementException();
      return get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the address after an owned free, so the finalize call or a second call changes nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(String x) {
    // Encoded as UTF-8, as at decodes it. A null x throws NullPointerException.
    ATKCoreJNI.SWIGVectorString_push_back(swigCPtr, this, x.getBytes(java.nio.charset.StandardCharsets.UTF_8));
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorString_size(swigCPtr, this);
  }

  /**
   * Building a String from bytes this way replaces any byte sequence that is not valid UTF-8 with
   * the replacement character rather than throwing.
   */
  public String at(int n) {
    return new String(ATKCoreJNI.SWIGVectorString_at(swigCPtr, this, n), java.nio.charset.StandardCharsets.UTF_8);
  }

  public SWIGVectorString() {
    this(ATKCoreJNI.new_SWIGVectorString(), true);
  }

}
