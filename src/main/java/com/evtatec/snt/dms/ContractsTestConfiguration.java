/*
 * Holds the settings for a contracts test in native memory: a temp directory, an existing file
 * path, a filter string and a batch upload threshold. Setters encode strings with getBytes,
 * getters decode the returned bytes as UTF-8, and the int threshold passes through unchanged.
 * Instances are freed through delete or finalize, at most once.
 */
package com.evtatec.snt.dms;

/**
 * \ingroup DMS_API
 *
 * @brief Configuration to launch ICloudDriveInterface contracts test
 */
public class ContractsTestConfiguration {
  private transient long swigCPtr;
  /**
   * Private here, so unlike CollectionInfo a subclass cannot change ownership.
   */
  private transient boolean swigCMemOwn;

  public ContractsTestConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ContractsTestConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means nothing to free. The flag is cleared before the native delete, so a
    // repeat call, or finalize after delete, does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_ContractsTestConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTempDir(String value) {
    NeboDMSJNI.ContractsTestConfiguration_tempDir_set(swigCPtr, this, value.getBytes());
  }

  public String getTempDir() {
    return new String(NeboDMSJNI.ContractsTestConfiguration_tempDir_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setExistingFilePath(String value) {
    NeboDMSJNI.ContractsTestConfiguration_existingFilePath_set(swigCPtr, this, value.getBytes());
  }

  public String getExistingFilePath() {
    return new String(NeboDMSJNI.ContractsTestConfiguration_existingFilePath_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setFilter(String value) {
    // A null filter throws NullPointerException from getBytes.
    NeboDMSJNI.ContractsTestConfiguration_filter_set(swigCPtr, this, value.getBytes());
  }

  public String getFilter() {
    return new String(NeboDMSJNI.ContractsTestConfiguration_filter_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setBatchUploadThreshold(int value) {
    // No range check in Java, so any int, negative included, goes straight to native code.
    NeboDMSJNI.ContractsTestConfiguration_batchUploadThreshold_set(swigCPtr, this, value);
  }

  public int getBatchUploadThreshold() {
    return NeboDMSJNI.ContractsTestConfiguration_batchUploadThreshold_get(swigCPtr, this);
  }

  public ContractsTestConfiguration(String tempDir, String existingFilePath, int batchUploadThreshold) {
    // Sets the threshold explicitly. The filter is not a constructor argument and can only be set
    // afterwards with setFilter.
    this(NeboDMSJNI.new_ContractsTestConfiguration__SWIG_0(tempDir.getBytes(), existingFilePath.getBytes(), batchUploadThreshold), true);
  }

  public ContractsTestConfiguration(String tempDir, String existingFilePath) {
    // Leaves the threshold to the native two-argument constructor. A null tempDir or
    // existingFilePath throws in getBytes first.
    this(NeboDMSJNI.new_ContractsTestConfiguration__SWIG_1(tempDir.getBytes(), existingFilePath.getBytes()), true);
  }

}
