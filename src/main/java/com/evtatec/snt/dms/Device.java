/*
 * Exposes the fields of a native device record as getter and setter pairs, each forwarding this
 * wrapper's pointer to the native bridge. Object fields come back as new wrapper instances built
 * from the returned pointer, or as null when that pointer is zero. String fields are sent as bytes
 * and read back as UTF-8. The no-argument constructor creates a native record that this wrapper
 * owns.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class Device {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Device(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Device obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the native record once: ownership is cleared first and the pointer is zeroed
   * afterwards, so a later call or finalize skips it.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_Device(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDms(DMS value) {
    // Sends both the raw pointer of value and the Java object itself; a null value sends pointer 0
    // through DMS.getCPtr.
    NeboDMSJNI.Device_dms_set(swigCPtr, this, DMS.getCPtr(value), value);
  }

  public DMS getDms() {
    // A zero pointer gives null; otherwise each call builds a fresh DMS wrapper, so two calls
    // return distinct Java objects for the same native field.
    long cPtr = NeboDMSJNI.Device_dms_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DMS(cPtr, true);
  }

  public void setViewModel(SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t value) {
    // Only the raw pointer reaches the native side, unlike setDms, which also passes the Java
    // object.
    NeboDMSJNI.Device_viewModel_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t getViewModel() {
    long cPtr = NeboDMSJNI.Device_viewModel_get(swigCPtr, this);
    // Builds a new wrapper on each call, with false as the second argument, and returns null for a
    // zero pointer.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__DMSViewModel_t(cPtr, false);
  }

  public void setCloudDrive(SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t value) {
    NeboDMSJNI.Device_cloudDrive_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t getCloudDrive() {
    long cPtr = NeboDMSJNI.Device_cloudDrive_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__CloudDriveInterfaceProxy_t(cPtr, false);
  }

  public void setUuidGenerator(SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t value) {
    NeboDMSJNI.Device_uuidGenerator_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t getUuidGenerator() {
    long cPtr = NeboDMSJNI.Device_uuidGenerator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_snt__dms__UuidGenerator_t(cPtr, false);
  }

  public void setId(int value) {
    NeboDMSJNI.Device_id_set(swigCPtr, this, value);
  }

  public int getId() {
    return NeboDMSJNI.Device_id_get(swigCPtr, this);
  }

  public void setV1Dir(String value) {
    // A null value throws NullPointerException before anything reaches the native record.
    NeboDMSJNI.Device_v1Dir_set(swigCPtr, this, value.getBytes());
  }

  public String getV1Dir() {
    // Decodes the native bytes as UTF-8 into a new String on every call.
    return new String(NeboDMSJNI.Device_v1Dir_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setV2Dir(String value) {
    NeboDMSJNI.Device_v2Dir_set(swigCPtr, this, value.getBytes());
  }

  public String getV2Dir() {
    return new String(NeboDMSJNI.Device_v2Dir_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setName(String value) {
    NeboDMSJNI.Device_name_set(swigCPtr, this, value.getBytes());
  }

  public String getName() {
    return new String(NeboDMSJNI.Device_name_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public Device() {
    this(NeboDMSJNI.new_Device(), true);
  }

}
