/*
 * Presents a native vector of 64-bit tag values as a List<Long> and routes size, get, contains,
 * indexOf, iterator, add, addAll, forEach and toArray through the native push_back, size and at
 * calls on swigCPtr. Values cross as primitive long: get boxes them on the way out and push_back
 * unboxes them on the way in, so null elements cannot be stored. The native vector is freed by
 * delete only if this wrapper owns it, and finalize calls delete.
 */
package com.evtatec.atk.core;

public class SWIGVectorTagId extends java.util.ArrayList<Long> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorTagId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorTagId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorTagId(Iterable<Long> iterable) {
    this(ATKCoreJNI.new_SWIGVectorTagId(), true);
    for (Long element : iterable) {
      push_back(element);
    }
  }

  public boolean isEmpty() {
    return (size() == 0);
  }

  public Long get(int index) {
    return(at(index));
  }

  public boolean contains(Object o) {
    return(indexOf(o) >= 0);
  }

  /**
   * Long.equals matches only another Long of equal value, so indexOf(Integer.valueOf(5)) returns
   * -1 even when 5 is stored. A null argument also returns -1, because get never yields null.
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

  public java.util.Iterator<Long> iterator() {
    return new Itr();
  }

  /**
   * Appends to the native vector; a null element throws NullPointerException.
   */
  public boolean add(Long e) {
    push_back(e);
    return true;
  }

  /**
   * Returns true exactly when c has elements. A null element throws NullPointerException while
   * being unboxed for push_back, after the earlier elements have already been appended.
   */
  public boolean addAll(java.util.Collection<? extends Long> c) {
    for (Long element : c) {
      push_back(element);
    }
    return !c.isEmpty();
  }

  /**
   * Reads the size once, then passes each boxed value to action in index order.
   */
  public void forEach(java.util.function.Consumer<? super Long> action) {
    int size = size();
    for (int i = 0; i < size; i++) {
      action.accept(get(i));
    }
  }

  /**
   * Fills a fresh array of exactly size() slots with boxed values read one by one through get.
   */
  public Object[] toArray() {
    int size = size();
    Object[] result = new Object[size];
    for (int i = 0; i < size; i++) {
      result[i] = get(i);
    }
    return result;
  }

  /**
   * If a is too short, returns a new array of a's runtime type. Otherwise fills a and, when room
   * remains, sets the slot after the last element to null; for example, 3 values in an array of
   * length 5 set a[3] to null and leave a[4] as it was.
   */
  @SuppressWarnings("unchecked")
  public <T> T[] toArray(T[] a) {
    Object[] elements = toArray();
    if (a.length < elements.length) {
      return (T[]) java.util.Arrays.copyOf(elements, elements.length, a.getClass());
    }
    System.arraycopy(elements, 0, a, 0, elements.length);
    if (a.length > elements.length) {
      a[elements.length] = null;
    }
    return a;
  }

  private class Itr implements java.util.Iterator<Long> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public Long next() {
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
   * Clearing swigCMemOwn before the native free prevents a double free, and swigCPtr is reset to 0
   * in every case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorTagId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(long x) {
    ATKCoreJNI.SWIGVectorTagId_push_back(swigCPtr, this, x);
  }

  public int size() {
    return ATKCoreJNI.SWIGVectorTagId_size(swigCPtr, this);
  }

  /**
   * Returns the native value as a primitive; get boxes it into a Long.
   */
  public long at(int n) {
    return ATKCoreJNI.SWIGVectorTagId_at(swigCPtr, this, n);
  }

  public SWIGVectorTagId() {
    this(ATKCoreJNI.new_SWIGVectorTagId(), true);
  }

}
