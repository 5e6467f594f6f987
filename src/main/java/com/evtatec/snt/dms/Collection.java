/*
 * Wraps a native collection record in a Java object that holds its native pointer and an ownership
 * flag. Each accessor passes that pointer to NeboDMSJNI and converts the result, decoding byte
 * arrays as UTF-8 and mapping the sync state code to an enum. Native memory is freed at most once,
 * through delete, which both close (for try-with-resources) and finalize call.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.CollectionKey;

/**
 * \ingroup DMS_API
 *
 * @brief A collection
 */
public class Collection implements AutoCloseable {
  /**
   * Address of the native object. Zero means there is none or it was already released, and getCPtr
   * also maps a null wrapper to zero.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object. It is cleared before the native
   * delete, so a second delete call never frees it again.
   */
  private transient boolean swigCMemOwn;

  public Collection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Collection obj) {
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
        NeboDMSJNI.delete_Collection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void close() {
    delete();
  }

  /**
   * Builds a new native collection from key and info and takes ownership of it. Each argument is
   * passed with its pointer, which keeps it reachable during the call.
   */
  public Collection(CollectionKey key, CollectionInfo info) {
    this(NeboDMSJNI.new_Collection(CollectionKey.getCPtr(key), key, CollectionInfo.getCPtr(info), info), true);
  }

  public CollectionKey getKey() {
    // Each call returns a fresh owning CollectionKey, which frees its own native copy when
    // deleted.
    return new CollectionKey(NeboDMSJNI.Collection_getKey(swigCPtr, this), true);
  }

  public String getName() {
    return new String(NeboDMSJNI.Collection_getName(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public long getCreationDate() {
    return NeboDMSJNI.Collection_getCreationDate(swigCPtr, this);
  }

  public SyncState syncState() {
    return SyncState.swigToEnum(NeboDMSJNI.Collection_syncState(swigCPtr, this));
  }

  public boolean isTrashed() {
    return NeboDMSJNI.Collection_isTrashed(swigCPtr, this);
  }

  @Override
  public int hashCode() {
    return NeboDMSJNI.Collection_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(Collection other) {
    // Compares the native objects, while equals stays the inherited identity check. A null other
    // reaches native code as a zero pointer.
    return    NeboDMSJNI.Collection_nativeEquals(swigCPtr, this, Collection.getCPtr(other), other);
  }

  @Override
  public String toString() {
    return new String(NeboDMSJNI.Collection_toString(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

}
