/*
 * Holds the fields used to create a collection in native memory: an object handle, a name and a
 * trash state. Getters and setters forward to NeboDMSJNI. Strings go in as getBytes arrays and
 * come back decoded as UTF-8, and the trash state crosses as its integer value, mapped back with
 * swigToEnum.
 */
package com.evtatec.snt.dms;

/**
 * \ingroup DMS_API
 *
 * @brief Information design to create a new collection
 */
public class CollectionInfo {
  private transient long swigCPtr;
  /**
   * Protected here, unlike in Collection, so a subclass can read or clear ownership.
   */
  protected transient boolean swigCMemOwn;

  public CollectionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CollectionInfo obj) {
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
        NeboDMSJNI.delete_CollectionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setObject(SWIGTYPE_p_snt__dms__Object value) {
    NeboDMSJNI.CollectionInfo_object_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  public SWIGTYPE_p_snt__dms__Object getObject() {
    long cPtr = NeboDMSJNI.CollectionInfo_object_get(swigCPtr, this);
    // A zero native pointer becomes null. Otherwise the wrapper is non-owning, so deleting it
    // never frees the object held by this info.
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setName(String value) {
    // A null value throws NullPointerException from getBytes before the native call.
    NeboDMSJNI.CollectionInfo_name_set(swigCPtr, this, value.getBytes());
  }

  public String getName() {
    return new String(NeboDMSJNI.CollectionInfo_name_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setTrashState(TrashState value) {
    NeboDMSJNI.CollectionInfo_trashState_set(swigCPtr, this, value.swigValue());
  }

  public TrashState getTrashState() {
    return TrashState.swigToEnum(NeboDMSJNI.CollectionInfo_trashState_get(swigCPtr, this));
  }

  public boolean valid() {
    // Validity is decided natively. The Java side keeps no state beyond the pointer and ownership
    // flag.
    return NeboDMSJNI.CollectionInfo_valid(swigCPtr, this);
  }

  public CollectionInfo() {
    // Default native instance, owned by this wrapper and freed on delete or finalization.
    this(NeboDMSJNI.new_CollectionInfo__SWIG_0(), true);
  }

  public CollectionInfo(SWIGTYPE_p_snt__dms__Object object, String name, TrashState trashState) {
    // Object, name and trash state are set in one native call. A null name or trashState throws
    // before anything is allocated.
    this(NeboDMSJNI.new_CollectionInfo__SWIG_1(SWIGTYPE_p_snt__dms__Object.getCPtr(object), name.getBytes(), trashState.swigValue()), true);
  }

}
