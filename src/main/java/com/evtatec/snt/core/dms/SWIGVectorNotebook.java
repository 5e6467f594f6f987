/*
 * Backs a List of Notebook objects with a native vector addressed by swigCPtr. Every read (size,
 * get, isEmpty, contains, indexOf, iteration) goes to DMSCoreJNI through size and at, and writes
 * go through push_back. Ownership decides cleanup: delete frees the native vector only when this
 * object owns it, and finalize invokes delete.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorNotebook extends ArrayList<Notebook> {
  private static final long serialVersionUID = 1L;
  /**
   * Set to 0 by delete. It is transient, so serialization drops it.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  /**
   * Attaches to an existing native vector; cMemoryOwn says whether this object's delete should
   * free it.
   */
  public SWIGVectorNotebook(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorNotebook obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorNotebook(Iterable<Notebook> iterable) {
    this(DMSCoreJNI.new_SWIGVectorNotebook(), true);
    for(Notebook e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    // Asks native for the element count rather than consulting the inherited ArrayList storage.
    return size() == 0;
  }

  @Override
  public Notebook get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  @Override
  public int indexOf(Object o) {
    final int size = size();
    if (o == null) {
      for (int i = 0; i < size; ++i) {
        if (get(i) == null) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < size; ++i) {
        if (o.equals(get(i))) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public Iterator<Notebook> iterator() {
    return new Itr();
  }
  
  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorNotebook(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Notebook value) {
    DMSCoreJNI.SWIGVectorNotebook_push_back(swigCPtr, this, Notebook.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorNotebook_size(swigCPtr, this);
  }

  public Notebook at(int index) {
    long cPtr = DMSCoreJNI.SWIGVectorNotebook_at(swigCPtr, this, index);
    // Each call returns a new owning wrapper, or null when native reports 0. Two calls with the
    // same index therefore give distinct objects.
    return (cPtr == 0) ? null : new Notebook(cPtr, true);
  }

  public SWIGVectorNotebook() {
    this(DMSCoreJNI.new_SWIGVectorNotebook(), true);
  }

  private class Itr implements Iterator<Notebook> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorNotebook.this.size();
    }

    @Override
    public Notebook next() {
      if (cursor >= SWIGVectorNotebook.this.size()) {
        throw new NoSuchElementException();
      }
      return SWIGVectorNotebook.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

}
