/*
 * Presents a native vector of Rectangle as a Java list. size, get, isEmpty, contains, indexOf and
 * iteration all go to the native vector through size and at, and push_back appends to it. The
 * no-argument constructor creates an owned empty vector, and the Iterable constructor fills it
 * item by item. delete or finalization frees the vector once, if it is owned.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGRectangleList extends ArrayList<Rectangle> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGRectangleList(long cPtr, boolean cMemoryOwn) {
	swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGRectangleList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGRectangleList(Iterable<Rectangle> other) {
    this();
    for (Rectangle item : other) push_back(item);
  }

  public boolean isEmpty() {
	return this.size() == 0;
  }
  
  /**
   * at always returns a fresh Rectangle wrapper, never null, so a search for null returns -1.
   */
  public Rectangle get(int index) {
	return at(index);
  }
  
  public boolean contains(Object o) {
	return indexOf(o)>=0;
  }
  
  public int indexOf(Object o) {
	  int size = this.size();
	  if(o == null) {
		  for(int i = 0; i < size; i++) if(this.get(i) == null) return i;
	  }
	  else {
		  for(int i = 0; i < size; i++) if(o.equals(this.get(i))) return i;
	  }
	  return -1;
  }
  
  public Iterator<Rectangle> iterator() {
	return new Itr();
  }
  
  /**
   * Compares the cursor with a freshly read size on each call. With size 3, next yields indices 0,
   * 1 and 2, then throws NoSuchElementException; remove always throws.
   */
  private class Itr implements Iterator<Rectangle> {
	  int cursor;
	  Itr() { cursor = 0; }
	  public boolean hasNext() { return cursor != size(); }
	  public Rectangle next() { 
		  if(cursor >= size()) throw new NoSuchElementException();
		  else return get(cursor++);
	  }
	  public void remove() { throw new UnsupportedOperationException(); }
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
    	swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGRectangleList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(Rectangle x) {
    ATKCoreJNI.SWIGRectangleList_push_back(swigCPtr, this, Rectangle.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGRectangleList_size(swigCPtr, this);
  }

  public Rectangle at(int n) {
    return new Rectangle(ATKCoreJNI.SWIGRectangleList_at(swigCPtr, this, n), true);
  }

  public SWIGRectangleList() {
    this(ATKCoreJNI.new_SWIGRectangleList(), true);
  }

}
