/*
 * Wraps a native object built around an ICloudDriveInterface, with a download setting and an
 * upload setting that can be read and changed through the native bridge after construction. The
 * three public constructors differ only in how many of these settings they pass. Each one creates
 * a native object that this wrapper owns and releases in delete.
 */
package com.evtatec.snt.dms;

public class DegradedCloudDriveWrapper {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public DegradedCloudDriveWrapper(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DegradedCloudDriveWrapper obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once, because ownership is cleared before the native delete
   * and the pointer is zeroed afterwards.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_DegradedCloudDriveWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DegradedCloudDriveWrapper(ICloudDriveInterface cloudInterface, int degradedDownload, int degradedUpload) {
    this(NeboDMSJNI.new_DegradedCloudDriveWrapper__SWIG_0(cloudInterface, degradedDownload, degradedUpload), true);
  }

  /**
   * Passes no upload setting, so its value comes from the native constructor.
   */
  public DegradedCloudDriveWrapper(ICloudDriveInterface cloudInterface, int degradedDownload) {
    this(NeboDMSJNI.new_DegradedCloudDriveWrapper__SWIG_1(cloudInterface, degradedDownload), true);
  }

  /**
   * Passes only the interface, so both settings take the values chosen on the native side.
   */
  public DegradedCloudDriveWrapper(ICloudDriveInterface cloudInterface) {
    this(NeboDMSJNI.new_DegradedCloudDriveWrapper__SWIG_2(cloudInterface), true);
  }

  public int getDegradedDownload() {
    return NeboDMSJNI.DegradedCloudDriveWrapper_getDegradedDownload(swigCPtr, this);
  }

  public void setDegradedDownload(int degradedDownload) {
    NeboDMSJNI.DegradedCloudDriveWrapper_setDegradedDownload(swigCPtr, this, degradedDownload);
  }

  public int getDegradedUpload() {
    return NeboDMSJNI.DegradedCloudDriveWrapper_getDegradedUpload(swigCPtr, this);
  }

  public void setDegradedUpload(int degradedUpload) {
    NeboDMSJNI.DegradedCloudDriveWrapper_setDegradedUpload(swigCPtr, this, degradedUpload);
  }

}
