/*
 * Exposes a native list of ActionMenuEntry values as a Java List. Reads and appends go through
 * ATKSharedUIJNI calls on the native pointer swigCPtr. Each entry crosses as its int swigValue and
 * comes back through ActionMenuEntry.swigToEnum. The overridden methods use these calls instead of
 * the inherited ArrayList storage, and delete frees the native list only when this object owns it.
 */
package com.evtatec.atk.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGActionMenuEntryList extends ArrayList<ActionMenuEntry> {
  private static final long serialVersionUID = 1L;

  /**
   * When cMemoryOwn is true, delete and finalize free the native list at cPtr.
   */
  public SWIGActionMenuEntryList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGActionMenuEntryList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Allocates a new owned native list and appends the elements in iteration order; a null element
   * fails on its swigValue call.
   */
  public SWIGActionMenuEntryList(Iterable<ActionMenuEntry> collection) {
    this(ATKSharedUIJNI.new_SWIGActionMenuEntryList(), true);
    for (ActionMenuEntry element : collection)
      this.push_back(element);
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public ActionMenuEntry get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object e) {
    return indexOf(e) >= 0;
  }

  /**
   * Linear search in which each get is a native read; for enum elements equals is identity, so a
   * match means the same constant.
   */
  @Override
  public int indexOf(Object e) {
    int result = -1;
    int size = size();
    if (e == null)
      for (int i = 0; i < size; ++i) {
        if (get(i) == null) {
          result = i;
          break;
        }
      }
    else
      for (int i = 0; i < size; ++i)
        if (e.equals(get(i))) {
          result = i;
          break;
        }
    return result;
  }

  @Override
  public Iterator<ActionMenuEntry> iterator() {
    return new Itr();
  }

  /**
   * Reads size on every step, so it follows the native list as it stands now; remove throws.
   */
  private class Itr implements Iterator<ActionMenuEntry> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public ActionMenuEntry next() {
      if (cursor >= size())
        throw new NoSuchElementException();
      ActionMenuEntry result = get(cursor);
      ++cursor;
      return result;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Being synchronized and zeroing the pointer makes a second call, including the one from
   * finalize, do nothing; a non-owning list only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGActionMenuEntryList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(ActionMenuEntry x) {
    ATKSharedUIJNI.SWIGActionMenuEntryList_push_back(swigCPtr, this, x.swigValue());
  }

  public int size() {
    return (int)ATKSharedUIJNI.SWIGActionMenuEntryList_size(swigCPtr, this);
  }

  /**
   * Each call crosses into native code and converts the returned int back into an enum constant.
   */
  public ActionMenuEntry at(int n) {
    return ActionMenuEntry.swigToEnum(ATKSharedUIJNI.SWIGActionMenuEntryList_at(swigCPtr, this, n));
  }

  public SWIGActionMenuEntryList() {
    this(ATKSharedUIJNI.new_SWIGActionMenuEntryList(), true);
  }

  protected boolean swigCMemOwn;
  private transient long swigCPtr;
}
