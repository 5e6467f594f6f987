/*
 * Presents a native vector of GlyphMetrics as a Java list. size, get, isEmpty, contains, indexOf
 * and iteration all read the native vector through size and at, and push_back appends to it. The
 * no-argument constructor creates an owned empty vector, which the Iterable constructor then fills
 * by push_back. delete or finalization frees the vector once, if it is owned.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGGlyphMetricsList extends ArrayList<GlyphMetrics> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGGlyphMetricsList(long cPtr, boolean cMemoryOwn) {
	swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGGlyphMetricsList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGGlyphMetricsList(Iterable<GlyphMetrics> other) {
    this();
    for (GlyphMetrics item : other) push_back(item);
  }

  public boolean isEmpty() {
	return this.size() == 0;
  }
  
  /**
   * Each call builds a new GlyphMetrics wrapper through at, so no element is ever null and
   * indexOf(null) returns -1.
   */
  public GlyphMetrics get(int index) {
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
  
  public Iterator<GlyphMetrics> iterator() {
	return new Itr();
  }
  
  /**
   * Reads size on every hasNext and next call. With size 2, next returns index 0, then 1, then
   * throws NoSuchElementException; remove is unsupported.
   */
  private class Itr implements Iterator<GlyphMetrics> {
	  int cursor;
	  Itr() { cursor = 0; }
	  public boolean hasNext() { return cursor != size(); }
	  public GlyphMetrics next() { 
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
        ATKCoreJNI.delete_SWIGGlyphMetricsList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(GlyphMetrics x) {
    ATKCoreJNI.SWIGGlyphMetricsList_push_back(swigCPtr, this, GlyphMetrics.getCPtr(x), x);
  }

  public int size() {
    return ATKCoreJNI.SWIGGlyphMetricsList_size(swigCPtr, this);
  }

  public GlyphMetrics at(int n) {
    return new GlyphMetrics(ATKCoreJNI.SWIGGlyphMetricsList_at(swigCPtr, this, n), true);
  }

  public SWIGGlyphMetricsList() {
    this(ATKCoreJNI.new_SWIGGlyphMetricsList(), true);
  }

}
