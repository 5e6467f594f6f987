/*
 * Presents a native vector of CloudPage objects as a Java List. Reads go to the native vector
 * through DMSCoreJNI, and push_back adds elements to it. The Iterable constructor creates an owned
 * native vector and pushes each page in order. delete, or the finalizer, frees the native vector
 * only when this wrapper owns it.
 */
package com.evtatec.snt.core.dms;

public class SWIGVectorCloudPage extends java.util.ArrayList<CloudPage> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorCloudPage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudPage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCloudPage(java.lang.Iterable<CloudPage> collection) {
      this(DMSCoreJNI.new_SWIGVectorCloudPage(), true);
      for (CloudPage elem: collection) {
          this.push_back(elem);
      }
  }
  @Override
  public boolean isEmpty() { return size() == 0; }
  /**
   * Each call returns a new wrapper from at, or null when the native slot holds a zero address.
   */
  public CloudPage get(int index) { return at(index); }
  
  @SuppressWarnings("unchecked")
  @Override
  public boolean contains(Object obj) {return indexOf(obj) >= 0;}
  @SuppressWarnings("unchecked")
  @Override
  public int indexOf(Object obj) {
    int length = size();
    if (obj == null) {
      for (int i=0;i<length;++i)
        if (get(i) == null) return i;
    } else {
      // Matching uses the element class's equals, since each get builds a new wrapper.
      for (int i=0;i<length;++i)
        if (obj.equals(get(i))) return i;
    }
    return -1;
  }
  
  public java.util.Iterator<CloudPage> iterator() { return new Itr(); }
  private class Itr implements java.util.Iterator<CloudPage> {
    int cursor;
    /**
     * Iterates indices 0 to size minus 1; for a size of 2, cursor goes 0, 1, then 2, where hasNext
     * turns false.
     */
    public boolean hasNext() { return cursor != size(); }
    public CloudPage next() {
      if (cursor >= size()) throw new java.util.NoSuchElementException();
      return get(cursor++);
    }
    public void remove() { throw new UnsupportedOperationException(); }
  }
  
  protected void finalize() {
    delete();
  }

  /**
   * Ownership and the address are cleared here, so repeated calls or a later finalizer free
   * nothing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorCloudPage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(CloudPage x) {
    DMSCoreJNI.SWIGVectorCloudPage_push_back(swigCPtr, this, CloudPage.getCPtr(x), x);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorCloudPage_size(swigCPtr, this);
  }

  public CloudPage at(int n) {
    long cPtr = DMSCoreJNI.SWIGVectorCloudPage_at(swigCPtr, this, n);
    // A zero native address gives null, which indexOf(null) can then match; any other address
    // gives a wrapper that owns the page.
    return (cPtr == 0) ? null : new CloudPage(cPtr, true);
  }

  public SWIGVectorCloudPage() {
    this(DMSCoreJNI.new_SWIGVectorCloudPage(), true);
  }

}
