/*
 * Presents a native vector of CloudNotebookAction values as a Java List. size, get, contains,
 * indexOf and iteration all read the native vector through DMSCoreJNI, and push_back adds elements
 * to it. Building from an Iterable creates a new owned native vector and pushes each element in
 * order. The native vector is freed by delete or the finalizer only when this wrapper owns it.
 */
package com.evtatec.snt.core.dms;

public class SWIGVectorCloudNotebookAction extends java.util.ArrayList<CloudNotebookAction> {
  private static final long serialVersionUID = 1L;
  private transient long swigCPtr;
  /**
   * Whether delete frees the native vector; vectors built here own it, while wrappers made from a
   * given address use the flag passed in.
   */
  protected boolean swigCMemOwn;

  public SWIGVectorCloudNotebookAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudNotebookAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGVectorCloudNotebookAction(java.lang.Iterable<CloudNotebookAction> collection) {
      this(DMSCoreJNI.new_SWIGVectorCloudNotebookAction(), true);
      for (CloudNotebookAction elem: collection) {
          this.push_back(elem);
      }
  }
  @Override
  public boolean isEmpty() { return size() == 0; }
  /**
   * Each call builds a fresh owning wrapper through at, so two calls for the same index return
   * different Java objects.
   */
  public CloudNotebookAction get(int index) { return at(index); }
  
  @SuppressWarnings("unchecked")
  @Override
  public boolean contains(Object obj) {return indexOf(obj) >= 0;}
  @SuppressWarnings("unchecked")
  @Override
  public int indexOf(Object obj) {
    int length = size();
    if (obj == null) {
      // at never returns null in this class, so a search for null always gives -1.
      for (int i=0;i<length;++i)
        if (get(i) == null) return i;
    } else {
      // Matching depends on the element class's equals, because a fresh wrapper is never the same
      // reference as obj.
      for (int i=0;i<length;++i)
        if (obj.equals(get(i))) return i;
    }
    return -1;
  }
  
  public java.util.Iterator<CloudNotebookAction> iterator() { return new Itr(); }
  private class Itr implements java.util.Iterator<CloudNotebookAction> {
    int cursor;
    /**
     * cursor starts at 0; with size 3, next returns indices 0, 1 and 2, after which cursor equals
     * size and hasNext is false.
     */
    public boolean hasNext() { return cursor != size(); }
    public CloudNotebookAction next() {
      if (cursor >= size()) throw new java.util.NoSuchElementException();
      return get(cursor++);
    }
    public void remove() { throw new UnsupportedOperationException(); }
  }
  
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and clears ownership and the address, so a finalizer and an explicit call free
   * the vector at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DMSCoreJNI.delete_SWIGVectorCloudNotebookAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(CloudNotebookAction x) {
    DMSCoreJNI.SWIGVectorCloudNotebookAction_push_back(swigCPtr, this, CloudNotebookAction.getCPtr(x), x);
  }

  public int size() {
    return DMSCoreJNI.SWIGVectorCloudNotebookAction_size(swigCPtr, this);
  }

  public CloudNotebookAction at(int n) {
    // Always returns a new wrapper that owns the value at index n.
    return new CloudNotebookAction(DMSCoreJNI.SWIGVectorCloudNotebookAction_at(swigCPtr, this, n), true);
  }

  public SWIGVectorCloudNotebookAction() {
    this(DMSCoreJNI.new_SWIGVectorCloudNotebookAction(), true);
  }

}
