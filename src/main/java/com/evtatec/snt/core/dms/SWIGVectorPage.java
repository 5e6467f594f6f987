/*
 * Exposes a native vector of Page elements as a java.util list. size and at call DMSCoreJNI with
 * swigCPtr, and get, isEmpty, contains, indexOf and iteration are layered on them, while push_back
 * appends natively. The no-argument and Iterable constructors allocate a vector this object owns.
 * delete releases it once, and finalize calls delete.
 */
package com.evtatec.snt.core.dms;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorPage extends ArrayList<Page> {
  private static final long serialVersionUID = 1L;
  /**
   * Native address of the vector. delete resets it to 0, and it is transient.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorPage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorPage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Builds an owned native vector and copies the iterable into it in order with push_back.
   */
  public SWIGVectorPage(Iterable<Page> iterable) {
    this(DMSCoreJNI.new_SWIGVectorPage(), true);
    for(Page e : iterable) {
      push_back(e);
    }
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public Page get(int index) {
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
  public Iterator<Page> iterator() {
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
        DMSCoreJNI.delete_SWIGVectorPage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Page value) {
    // Passes both the element's native address and the Java object to the native append.
    DMSCoreJNI.SWIGVectorPage_push_back(swigCPtr, this, Page.getCPtr(value), value);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorPage_size(swigCPtr, this);
  }

  public Page at(int index) {
    long cPtr = DMSCoreJNI.SWIGVectorPage_at(swigCPtr, this, index);
    // A 0 address returns null; any other address is wrapped as an owning Page.
    return (cPtr == 0) ? null : new Page(cPtr, true);
  }

  public SWIGVectorPage() {
    this(DMSCoreJNI.new_SWIGVectorPage(), true);
  }

  private class Itr implements Iterator<Page> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != SWIGVectorPage.this.size();
    }

    @Override
    public Page next() {
      if (cursor >= SWIGVectorPage.this.size()) {
        throw new NoSuchElementException();
      }
      // Returns the element at cursor, then advances cursor by one.
      return SWIGVectorPage.this.get(cursor++);
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

}
