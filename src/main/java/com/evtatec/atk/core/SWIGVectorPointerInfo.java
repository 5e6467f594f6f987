/*
 * Lets a native vector of PointerInfo values be read as a java.util.List. size, get, contains,
 * indexOf and iterator call ATKCoreJNI with swigCPtr, and get goes through at, which wraps each
 * element address. Appending goes through push_back. swigCMemOwn decides whether delete frees the
 * native vector, and finalize calls delete.
 */
package com.evtatec.atk.core;

public class SWIGVectorPointerInfo extends java.util.ArrayList<com.evtatec.atk.core.PointerInfo> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  /**
   * True when delete must free the native vector. It is false for wrappers built with cMemoryOwn
   * false, which only borrow the address.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorPointerInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a null vector reaches native calls as a zero address.
   */
  public static long getCPtr(SWIGVectorPointerInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorPointerInfo(Iterable<com.evtatec.atk.core.PointerInfo> iterable) {
    this(ATKCoreJNI.new_SWIGVectorPointerInfo(), true);
    for (com.evtatec.atk.core.PointerInfo element : iterable) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return (size() == 0);
  }

  public com.evtatec.atk.core.PointerInfo get(int index) {
    return(at(index));
  }

  /**
   * Relies on indexOf, so it can take up to size() native at calls and builds one new PointerInfo
   * wrapper per element checked.
   */
  public boolean contains(Object o) {
    return(indexOf(o) >= 0);
  }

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

  public java.util.Iterator<com.evtatec.atk.core.PointerInfo> iterator() {
    return new Itr();
  }

  private class Itr implements java.util.Iterator<com.evtatec.atk.core.PointerInfo> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public com.evtatec.atk.core.PointerInfo next() {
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
   * Sets swigCMemOwn to false before freeing and swigCPtr to 0 afterwards, which makes further
   * calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorPointerInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes both the element's native address from PointerInfo.getCPtr and the Java object itself
   * to the native call.
   */
  public void push_back(com.evtatec.atk.core.PointerInfo x) {
    ATKCoreJNI.SWIGVectorPointerInfo_push_back(swigCPtr, this, com.evtatec.atk.core.PointerInfo.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorPointerInfo_size(swigCPtr, this);
  }

  public com.evtatec.atk.core.PointerInfo at(int n) {
    return new com.evtatec.atk.core.PointerInfo(ATKCoreJNI.SWIGVectorPointerInfo_at(swigCPtr, this, n), true);
  }

  public SWIGVectorPointerInfo() {
    this(ATKCoreJNI.new_SWIGVectorPointerInfo(), true);
  }

}
