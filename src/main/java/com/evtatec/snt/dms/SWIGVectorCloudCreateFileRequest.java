/*
 * Presents a list whose elements sit behind a long handle: size, reads and appends forward to
 * NeboDMSJNI with that handle. swigCMemOwn decides whether delete frees that storage, and the two
 * handle-allocating constructors set it true.
 */
package com.evtatec.snt.dms;

public class SWIGVectorCloudCreateFileRequest extends java.util.ArrayList<CloudCreateFileRequest> {
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  private static final long serialVersionUID = 1L;

  public SWIGVectorCloudCreateFileRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorCloudCreateFileRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  /**
   * Allocates fresh owned storage, then appends each element in iteration order. An empty Iterable
   * gives an empty list.
   */
  public SWIGVectorCloudCreateFileRequest(Iterable<CloudCreateFileRequest> c) { this(NeboDMSJNI.new_SWIGVectorCloudCreateFileRequest(), true); for (CloudCreateFileRequest e : c) this.push_back(e);}
  public boolean isEmpty() { return size() == 0; }
  public CloudCreateFileRequest get(int i) { return at(i); }
  public boolean contains(Object o) { return indexOf(o) >= 0; }
  /**
   * Each get builds a new wrapper through at, so matches rely on equals rather than identity. A
   * null argument never matches, since get never returns null.
   */
  public int indexOf(Object o) {
    for (int i = 0, n = size(); i < n; i++)
      if (o == null ? get(i) == null : o.equals(get(i))) return i;
    return -1;
  }

  public java.util.Iterator<CloudCreateFileRequest> iterator() { return new Itr(); }

  private class Itr implements java.util.Iterator<CloudCreateFileRequest> {
    int cursor;
    /**
     * Reads the size anew on each call, so appends made during iteration extend the walk.
     */
    public boolean hasNext() { return cursor != SWIGVectorCloudCreateFileRequest.this.size(); }
    public CloudCreateFileRequest next() { if (cursor >= SWIGVectorCloudCreateFileRequest.this.size()) throw new java.util.NoSuchElementException(); return SWIGVectorCloudCreateFileRequest.this.get(cursor++); }
    public void remove() { throw new UnsupportedOperationException(); }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees storage only when owned, then zeroes the handle so later calls, including from finalize,
   * do nothing. Being synchronized keeps two callers from freeing it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_SWIGVectorCloudCreateFileRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(CloudCreateFileRequest x) {
    NeboDMSJNI.SWIGVectorCloudCreateFileRequest_push_back(swigCPtr, this, CloudCreateFileRequest.getCPtr(x), x);
  }

  public int size() {
    return NeboDMSJNI.SWIGVectorCloudCreateFileRequest_size(swigCPtr, this);
  }

  public CloudCreateFileRequest at(int n) {
    return new CloudCreateFileRequest(NeboDMSJNI.SWIGVectorCloudCreateFileRequest_at(swigCPtr, this, n), true);
  }

  public SWIGVectorCloudCreateFileRequest() {
    this(NeboDMSJNI.new_SWIGVectorCloudCreateFileRequest(), true);
  }

}
