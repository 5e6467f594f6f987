/*
 * Adapts a vector of SearchMatch, reached through the long handle swigCPtr, to the List interface
 * by routing size, at and push_back through NeboEngineJNI and deriving lookup, emptiness and
 * iteration from them. Whether delete frees the vector depends on swigCMemOwn, set by the
 * constructor that received the handle.
 */
package com.evtatec.snt.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorSearchMatch extends ArrayList<SearchMatch> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorSearchMatch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper and the stored handle otherwise.
   */
  public static long getCPtr(SWIGVectorSearchMatch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorSearchMatch(Iterable<SearchMatch> other) {
    this();
    for (SearchMatch element : other) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public SearchMatch get(int index) {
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

  public Iterator<SearchMatch> iterator() {
    return new Itr();
  }

  /**
   * The cursor counts up from 0 and is compared with a fresh size each time, so elements appended
   * during iteration are still visited; remove always throws UnsupportedOperationException.
   */
  private class Itr implements Iterator<SearchMatch> {
    int cursor;
    public boolean hasNext() {
      return cursor != size();
    }

    public SearchMatch next() {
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
        NeboEngineJNI.delete_SWIGVectorSearchMatch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  /**
   * Sends the element's handle from SearchMatch.getCPtr together with the element object itself to
   * NeboEngineJNI, alongside this vector's handle.
   */
  public void push_back(SearchMatch x) {
    NeboEngineJNI.SWIGVectorSearchMatch_push_back(swigCPtr, this, SearchMatch.getCPtr(x), x);
  }

  public int size() {
    return NeboEngineJNI.SWIGVectorSearchMatch_size(swigCPtr, this);
  }

  public SearchMatch at(int n) {
    return new SearchMatch(NeboEngineJNI.SWIGVectorSearchMatch_at(swigCPtr, this, n), true);
  }

  public SWIGVectorSearchMatch() {
    this(NeboEngineJNI.new_SWIGVectorSearchMatch(), true);
  }

}
