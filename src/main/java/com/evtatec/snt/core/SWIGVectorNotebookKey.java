/*
 * Wraps a vector of NotebookKey addressed by the long handle swigCPtr, forwarding size, at and
 * push_back to NeboEngineJNI and layering the List methods get, contains, indexOf, isEmpty and
 * iteration on top of them. swigCMemOwn records whether this object must free the vector, and
 * delete clears both fields so the release happens at most once.
 */
package com.evtatec.snt.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorNotebookKey extends ArrayList<NotebookKey> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing handle; with cMemoryOwn false, delete only forgets the handle instead of
   * freeing it.
   */
  public SWIGVectorNotebookKey(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorNotebookKey obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorNotebookKey(Iterable<NotebookKey> other) {
    this();
    for (NotebookKey element : other) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public NotebookKey get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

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

  public Iterator<NotebookKey> iterator() {
    return new Itr();
  }

  /**
   * Read-only cursor starting at 0 that re-reads size on every hasNext and next, so with two
   * elements next returns indices 0 and 1 and a third call throws NoSuchElementException; remove
   * is rejected.
   */
  private class Itr implements Iterator<NotebookKey> {
    int cursor;
    public boolean hasNext() {
      return cursor != size();
    }

    public NotebookKey next() {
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
        NeboEngineJNI.delete_SWIGVectorNotebookKey(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public void push_back(NotebookKey x) {
    NeboEngineJNI.SWIGVectorNotebookKey_push_back(swigCPtr, this, NotebookKey.getCPtr(x), x);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorNotebookKey_size(swigCPtr, this);
  }

  public NotebookKey at(int n) {
    return new NotebookKey(NeboEngineJNI.SWIGVectorNotebookKey_at(swigCPtr, this, n), true);
  }

  public SWIGVectorNotebookKey() {
    this(NeboEngineJNI.new_SWIGVectorNotebookKey(), true);
  }

}
