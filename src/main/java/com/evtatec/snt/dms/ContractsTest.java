/*
 * Runs native contract checks against a Java ICloudDriveInterface. The test is built from a
 * ContractsTestConfiguration and may be given a logger, and run returns the native boolean result.
 * The configuration and the logger are also exposed as fields, whose getters and setters forward
 * to NeboDMSJNI.
 */
package com.evtatec.snt.dms;

/**
 * \ingroup DMS_API
 *
 * @brief Launch ICloudDriveInterface contracts test
 *
 * Runs tests checking the behaviors of an ICloudDriveInterface
 * implementation.
 */
public class ContractsTest {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ContractsTest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ContractsTest obj) {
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
        NeboDMSJNI.delete_ContractsTest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ContractsTest(ContractsTestConfiguration testConfiguration) {
    // Owns the new native test. Both the configuration's pointer and the configuration object
    // itself are passed.
    this(NeboDMSJNI.new_ContractsTest(ContractsTestConfiguration.getCPtr(testConfiguration), testConfiguration), true);
  }

  public boolean run(ICloudDriveInterface driveInterface) {
    // The interface is passed as the Java object itself rather than as a native pointer.
    return NeboDMSJNI.ContractsTest_run(swigCPtr, this, driveInterface);
  }

  public void setLogger(CloudIntegrationLogger logger) {
    // Takes a Java logger object, while the overload below sets the logger field from a native
    // shared-pointer handle.
    NeboDMSJNI.ContractsTest_setLogger(swigCPtr, this, logger);
  }

  public void setConfiguration(ContractsTestConfiguration value) {
    NeboDMSJNI.ContractsTest_configuration_set(swigCPtr, this, ContractsTestConfiguration.getCPtr(value), value);
  }

  public ContractsTestConfiguration getConfiguration() {
    // Each call returns a new owning wrapper that frees its own native copy when deleted.
    return new ContractsTestConfiguration(NeboDMSJNI.ContractsTest_configuration_get(swigCPtr, this), true);
  }

  public void setLogger(SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t value) {
    NeboDMSJNI.ContractsTest_logger_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t getLogger() {
    long cPtr = NeboDMSJNI.ContractsTest_logger_get(swigCPtr, this);
    // Zero maps to null. Otherwise the handle is non-owning, so deleting it never releases the
    // logger.
    return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_snt__dms__cloudIntegrationTest__ICloudIntegrationLogger_t(cPtr, false);
  }

}
