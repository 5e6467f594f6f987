/*
 * Exposes a native vector of ints as a Java List of Integer through JNI. Reads, searches and
 * iteration call into native code through the stored pointer. The object frees the native vector
 * only when it owns it, through delete or finalization.
 */
package com.evtatec.snt.dms;

import java.util.ArrayList;

public class SWIGVectorColors extends ArrayList<Integer> {
  /**
   * Native address of the vector; zero once delete has run.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  private static final long serialVersionUID = 1L;

@SuppressWarnings("unchecked")
  public SWIGVectorColors(Iterable<Integer> other) {
    this();
    for (Integer element : other) push_back(element);
  }

  public SWIGVectorColors(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorColors obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  @Override protected void finalize() {
    delete();
  }

  /**
   * Idempotent: the native memory is freed only if owned, and the pointer is zeroed, so a finalize
   * after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorColors(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGVectorColors() {
    this(NeboDMSJNI.new_SWIGVectorColors(), true);
  }

  public int at(int position) {
    return NeboDMSJNI.SWIGVectorColors_at(swigCPtr, this, position);
  }

  public void push_back(int value) {
    NeboDMSJNI.SWIGVectorColors_push_back(swigCPtr, this, value);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
public boolean isEmpty() {
    return size() == 0;
  }

  @Override
public int indexOf(Object o) {
    int i = 0;
            if (o==null) {
                for (; i<size(); ++i)
                    if (get(i)==null)
                        return i;
            } else {
                for (; i<size(); ++i)
                    if (o.equals(get(i)))
                        return i;
            }
            return -1;
  }

  @Override
public java.util.Iterator<Integer> iterator() { 
      return new Itr(); 
  }

  /**
   * Re-reads the native size at every step; removal is not supported.
   */
  private class Itr implements java.util.Iterator<Integer> {
      int cursor = 0;
      @Override
	public boolean hasNext() {
          return cursor != SWIGVectorColors.this.size();
      }
      @Override
	public Integer next() {
          if (cursor >= SWIGVectorColors.this.size()) throw new java.util.NoSuchElementException();
          return get(cursor++);  
      }
      @Override
	public void remove() {
          throw new UnsupportedOperationException();
      }
  }

  @Override
public Integer get(int index) {
      return at(index);
  }

  @Override
public int size() {
      return NeboDMSJNI.SWIGVectorColors_size(swigCPtr, this);
  }
}
