/*
 * Maps long keys to results of three kinds, a string, a CloudFileIdRev or a CloudError, stored
 * behind a long handle and reached through NeboDMSJNI. Callers add entries with the overloaded
 * put. They can test with hasKey or the per-kind has methods and read with string, cloudFileIdRev
 * or error.
 */
package com.evtatec.snt.dms;

public class BatchResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BatchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BatchResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_BatchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public BatchResult() {
    this(NeboDMSJNI.new_BatchResult(), true);
  }

  public int size() {
    return NeboDMSJNI.BatchResult_size(swigCPtr, this);
  }

  public boolean hasKey(long key) {
    return NeboDMSJNI.BatchResult_hasKey(swigCPtr, this, key);
  }

  public boolean hasString(long key) {
    return NeboDMSJNI.BatchResult_hasString(swigCPtr, this, key);
  }

  public boolean hasCloudFileIdRev(long key) {
    return NeboDMSJNI.BatchResult_hasCloudFileIdRev(swigCPtr, this, key);
  }

  public boolean hasError(long key) {
    return NeboDMSJNI.BatchResult_hasError(swigCPtr, this, key);
  }

  public void put(long key, String s) {
    // The put overload is chosen at compile time by the argument's static type; a null String
    // throws from getBytes here.
    NeboDMSJNI.BatchResult_put__SWIG_0(swigCPtr, this, key, s.getBytes());
  }

  public void put(long key, CloudFileIdRev id) {
    NeboDMSJNI.BatchResult_put__SWIG_1(swigCPtr, this, key, CloudFileIdRev.getCPtr(id), id);
  }

  public void put(long key, CloudError e) {
    NeboDMSJNI.BatchResult_put__SWIG_2(swigCPtr, this, key, CloudError.getCPtr(e), e);
  }

  public String string(long key) {
    // The returned bytes are decoded as UTF-8.
    return new String(NeboDMSJNI.BatchResult_string(swigCPtr, this, key), java.nio.charset.StandardCharsets.UTF_8);
  }

  public SWIGTYPE_p_CloudFileIdRev cloudFileIdRev(long key) {
    // Each reader wraps the returned handle as owning, so every call gives a new object that the
    // caller releases.
    return new SWIGTYPE_p_CloudFileIdRev(NeboDMSJNI.BatchResult_cloudFileIdRev(swigCPtr, this, key), true);
  }

  public CloudError error(long key) {
    return new CloudError(NeboDMSJNI.BatchResult_error(swigCPtr, this, key), true);
  }

}
