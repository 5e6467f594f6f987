/*
 * Views a native list of ImageParameter values as an ArrayList: size, get, contains, indexOf and
 * iteration call NeboEngineJNI with swigCPtr. The no-argument constructor allocates a native list
 * that this wrapper owns, and the (cPtr, cMemoryOwn) constructor adopts an existing one. delete,
 * called directly or from finalize, frees the list only when it is owned and then zeroes the
 * pointer.
 */
package com.evtatec.snt.core;

public class SWIGVectorImageParameter extends java.util.ArrayList<ImageParameter> {
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native list; delete resets it before
   * freeing.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorImageParameter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorImageParameter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

private static final long serialVersionUID = 1L;

/**
 * Starts from a new owned native list and appends every element of other in order.
 */
public SWIGVectorImageParameter(Iterable<ImageParameter> other) {
  this();
  for (ImageParameter element : other) {
    this.push_back(element);
  }
}

@Override
public boolean isEmpty() {
  return size() == 0;
}

public ImageParameter get(int index) {
  return at(index);
}

@Override
public boolean contains(Object o) {
  return indexOf(o) >= 0;
}

@Override
public int indexOf(Object o) {
  // get always returns a new ImageParameter from at, so searching for null yields -1; other
  // searches rely on o.equals.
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
public java.util.Iterator<ImageParameter> iterator() {
  return new Itr();
}

private class Itr implements java.util.Iterator<ImageParameter> {
  int cursor;
  
  public boolean hasNext() {
    // Native size is queried on every call, so the iterator follows the list's current length.
    return cursor != size();
  }
  
  public ImageParameter next() {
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
   * Synchronized; repeated calls are harmless because swigCPtr is 0 after the first call.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SWIGVectorImageParameter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(ImageParameter value) {
    NeboEngineJNI.SWIGVectorImageParameter_push_back(swigCPtr, this, ImageParameter.getCPtr(value), value);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorImageParameter_size(swigCPtr, this);
  }

  public ImageParameter at(int n) {
    // Wraps the native element in a new ImageParameter on every call, passing true as the second
    // argument.
    return new ImageParameter(NeboEngineJNI.SWIGVectorImageParameter_at(swigCPtr, this, n), true);
  }

  public SWIGVectorImageParameter() {
    this(NeboEngineJNI.new_SWIGVectorImageParameter(), true);
  }

}
