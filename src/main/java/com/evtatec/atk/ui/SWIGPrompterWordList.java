/*
 * Exposes a native list of PrompterWord objects as a Java List. Reads and appends go through
 * ATKSharedUIJNI calls on the native pointer swigCPtr. A word is passed in by its own native
 * pointer and comes back wrapped in a new PrompterWord. The overridden methods use these calls
 * instead of the inherited ArrayList storage, and delete frees the native list only when this
 * object owns it.
 */
package com.evtatec.atk.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGPrompterWordList extends ArrayList<PrompterWord> {
  private static final long serialVersionUID = 1L;

  /**
   * When cMemoryOwn is true, delete and finalize free the native list at cPtr.
   */
  public SWIGPrompterWordList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGPrompterWordList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Allocates a new owned native list and appends the elements in iteration order.
   */
  public SWIGPrompterWordList(Iterable<PrompterWord> collection) {
    this(ATKSharedUIJNI.new_SWIGPrompterWordList(), true);
    for (PrompterWord element : collection)
      this.push_back(element);
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public PrompterWord get(int index) {
    return at(index);
  }

  @Override
  public boolean contains(Object e) {
    return indexOf(e) >= 0;
  }

  /**
   * Because at builds a new wrapper on each call, a match depends on PrompterWord.equals rather
   * than identity. A null is found only where at returns null for a zero pointer.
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
  public Iterator<PrompterWord> iterator() {
    return new Itr();
  }

  /**
   * Reads size on every step, so it follows the native list as it stands now; remove throws.
   */
  private class Itr implements Iterator<PrompterWord> {
    int cursor;

    @Override
    public boolean hasNext() {
      return cursor != size();
    }

    @Override
    public PrompterWord next() {
      if (cursor >= size())
        throw new NoSuchElementException();
      PrompterWord result = get(cursor);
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
        ATKSharedUIJNI.delete_SWIGPrompterWordList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(PrompterWord x) {
    ATKSharedUIJNI.SWIGPrompterWordList_push_back(swigCPtr, this, PrompterWord.getCPtr(x), x);
  }

  public int size() {
    return (int)ATKSharedUIJNI.SWIGPrompterWordList_size(swigCPtr, this);
  }

  /**
   * Returns null for a zero pointer. Otherwise it builds a new PrompterWord with the owning flag
   * true, so two calls for the same index give distinct Java objects.
   */
  public PrompterWord at(int n) {
    long cPtr = ATKSharedUIJNI.SWIGPrompterWordList_at(swigCPtr, this, n);
    return (cPtr == 0) ? null : new PrompterWord(cPtr, true);
  }

  public SWIGPrompterWordList() {
    this(ATKSharedUIJNI.new_SWIGPrompterWordList(), true);
  }

  protected boolean swigCMemOwn;
  private transient long swigCPtr;
}
