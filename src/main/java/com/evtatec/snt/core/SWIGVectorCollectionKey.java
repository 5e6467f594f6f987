/*
 * Presents a native list of CollectionKey values through the ArrayList interface: size, get,
 * contains, indexOf and iteration each call into NeboEngineJNI with swigCPtr. The no-argument
 * constructor allocates a new native list that this wrapper owns, while the (cPtr, cMemoryOwn)
 * constructor adopts an existing one. delete frees the native list only when it is owned, and
 * afterwards native calls receive 0.
 */
package com.evtatec.snt.core;

public class SWIGVectorCollectionKey extends java.util.ArrayList<CollectionKey> {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native list; delete clears it before freeing, so the free
   * happens at most once.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCollectionKey(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCollectionKey obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

private static final long serialVersionUID = 1L;

/**
 * Allocates an owned native list, then appends each element of other in iteration order.
 */
public SWIGVectorCollectionKey(Iterable<CollectionKey> other) {
  this();
  for (CollectionKey element : other) {
    this.push_back(element);
  }
}

@Override
public boolean isEmpty() {
  return size() == 0;
}

public CollectionKey get(int index) {
  return at(index);
}

@Override
public boolean contains(Object o) {
  return indexOf(o) >= 0;
}

@Override
public int indexOf(Object o) {
  // Each get builds a new CollectionKey from at, so the null branch never matches and returns -1;
  // any other match depends on o.equals.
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

@Override
public java.util.Iterator<CollectionKey> iterator() {
  return new Itr();
}

private class Itr implements java.util.Iterator<CollectionKey> {
  int cursor;
  
  public boolean hasNext() {
    // Size is read from native on every call, so the end point follows the list's current length.
    return cursor != size();
  }
  
  public CollectionKey next() {
    if (cursor >= size()) {
      throw new java.util.NoSuchElementException();
    }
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

  /**
   * Synchronized and safe to repeat: once swigCPtr is 0, later calls do nothing. A non-owning
   * wrapper only drops its pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorCollectionKey(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(CollectionKey value) {
    NeboEngineJNI.SWIGVectorCollectionKey_push_back(swigCPtr, this, CollectionKey.getCPtr(value), value);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorCollectionKey_size(swigCPtr, this);
  }

  public CollectionKey at(int n) {
    // Builds a fresh wrapper on each call, passing true as the second argument.
    return new CollectionKey(NeboEngineJNI.SWIGVectorCollectionKey_at(swigCPtr, this, n), true);
  }

  public SWIGVectorCollectionKey() {
    this(NeboEngineJNI.new_SWIGVectorCollectionKey(), true);
  }

}
