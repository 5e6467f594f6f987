/*
 * Treats a vector of ToolConfiguration behind the long handle swigCPtr as a java.util List:
 * NeboEngineJNI answers size, at and push_back, and get, contains, indexOf, isEmpty and the
 * iterator are expressed through those three. Lifetime follows swigCMemOwn, with delete freeing an
 * owned vector once and finalize calling delete.
 */
package com.evtatec.snt.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorToolConfiguration extends ArrayList<ToolConfiguration> {
  private static final long serialVersionUID = 1L;
  /**
   * Marked transient, so the handle is not part of the serialized form.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorToolConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorToolConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorToolConfiguration(Iterable<ToolConfiguration> other) {
    this();
    for (ToolConfiguration element : other) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public ToolConfiguration get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  /**
   * Returns the first matching index or -1; the size is read once before the loop, and equality is
   * decided by o.equals against a newly fetched wrapper at each position.
   */
  public int indexOf(Object o) {
    int sz = size();
    if (o == null) {
      for (int i = 0; i < sz; ++i)
        if (get(i) == null)
          return i;
    } else {
      for (int i = 0; i < sz; ++i)
        if (o.equals(get(i)))
          return i;
    }
    return -1;
  }

  public Iterator<ToolConfiguration> iterator() {
    return new Itr();
  }

  private class Itr implements Iterator<ToolConfiguration> {
    int cursor;
    public boolean hasNext() {
      return cursor != size();
    }

    public ToolConfiguration next() {
      if (cursor >= size())
        throw new NoSuchElementException();
      return get(cursor++);
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorToolConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public void push_back(ToolConfiguration x) {
    NeboEngineJNI.SWIGVectorToolConfiguration_push_back(swigCPtr, this, ToolConfiguration.getCPtr(x), x);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorToolConfiguration_size(swigCPtr, this);
  }

  /**
   * Every call builds a new ToolConfiguration around the returned handle with its ownership flag
   * set to true.
   */
  public ToolConfiguration at(int n) {
    return new ToolConfiguration(NeboEngineJNI.SWIGVectorToolConfiguration_at(swigCPtr, this, n), true);
  }

  public SWIGVectorToolConfiguration() {
    this(NeboEngineJNI.new_SWIGVectorToolConfiguration(), true);
  }

}
