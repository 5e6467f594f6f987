/*
 * Presents a native sequence of ShapeCandidate objects as a Java list. Size, get, contains,
 * indexOf and iteration all go through the native size and at calls, and push_back appends to the
 * native sequence. The native address and an ownership flag decide whether delete, which finalize
 * also runs, frees the native sequence.
 */
package com.evtatec.atk.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGShapeCandidate extends ArrayList<ShapeCandidate> {
  private static final long serialVersionUID = 1L;
  /**
   * Native address of the sequence; delete sets it to 0 so a second delete frees nothing.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGShapeCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGShapeCandidate obj) {
    // A null wrapper maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGShapeCandidate(Iterable<ShapeCandidate> iterable) {
    // Creates an owned empty native sequence, then appends the elements in iteration order.
    this(ATKSharedUIJNI.new_SWIGShapeCandidate(), true);
    for (ShapeCandidate element: iterable) {
      this.push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public ShapeCandidate get(int index) {
    return at(index);
  }

  public boolean contains(Object o) {
    return indexOf(o) >= 0;
  }

  public int indexOf(Object o) {
    int size = size();
    if (o == null) {
      for (int index = 0; index < size; ++index) {
        if (get(index) == null) return index;
      }
    } else {
      for (int index = 0; index < size; ++index) {
        if (o.equals(get(index))) return index;
      }
    }
    return -1;
  }

  public Iterator<ShapeCandidate> iterator() {
    return new Itr();
  }

  /**
   * Reads size() on every call, so elements appended during iteration are visited; removal is
   * refused.
   */
  private class Itr implements Iterator<ShapeCandidate> {
    int cursor;

    public boolean hasNext() {
      return cursor != size();
    }

    public ShapeCandidate next() {
      if (cursor >= size()) {
        throw new NoSuchElementException();
      }
      return get(cursor++);
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned, and clears the ownership flag before the native call so the sequence is
   * freed at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGShapeCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(ShapeCandidate x) {
    ATKSharedUIJNI.SWIGShapeCandidate_push_back(swigCPtr, this, ShapeCandidate.getCPtr(x), x);
  }

  public int size() {
    return ATKSharedUIJNI.SWIGShapeCandidate_size(swigCPtr, this);
  }

  public ShapeCandidate at(int n) {
    // Each call builds a new owning wrapper, so get(0) called twice returns two distinct Java
    // objects.
    return new ShapeCandidate(ATKSharedUIJNI.SWIGShapeCandidate_at(swigCPtr, this, n), true);
  }

  public SWIGShapeCandidate() {
    this(ATKSharedUIJNI.new_SWIGShapeCandidate(), true);
  }

}
