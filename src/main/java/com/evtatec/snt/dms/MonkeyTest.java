/*
 * Drives a test run set up by a MonkeyTestConfiguration. The constructor builds the object behind
 * the handle from the configuration's handle, and run, run2, setLogger and v1Dir each forward to a
 * NeboDMSJNI call with that handle.
 */
package com.evtatec.snt.dms;

public class MonkeyTest {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public MonkeyTest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MonkeyTest obj) {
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
        NeboDMSJNI.delete_MonkeyTest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MonkeyTest(MonkeyTestConfiguration config) {
    // The configuration object is passed along with its handle, which keeps the Java reference
    // reachable for the call; a null config sends handle 0.
    this(NeboDMSJNI.new_MonkeyTest(MonkeyTestConfiguration.getCPtr(config), config), true);
  }

    public String v1Dir() {
    return new String(NeboDMSJNI.MonkeyTest_v1Dir(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * Both run overloads pass only the vectors' handles, and the shorter one omits the listeners;
   * each returns the boolean result of the call.
   */
  public boolean run(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t fromDriveInterfaces, SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__DMSListener_t_t fromListeners) {
    return NeboDMSJNI.MonkeyTest_run__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t.getCPtr(fromDriveInterfaces), SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__DMSListener_t_t.getCPtr(fromListeners));
  }

  public boolean run(SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t fromDriveInterfaces) {
    return NeboDMSJNI.MonkeyTest_run__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__vectorT_std__shared_ptrT_snt__dms__CloudDriveInterface_t_t.getCPtr(fromDriveInterfaces));
  }

  public void setLogger(CloudIntegrationLogger logger) {
    NeboDMSJNI.MonkeyTest_setLogger(swigCPtr, this, logger);
  }

    /**
     * Unlike run, this takes two drive interfaces and two listeners as Java objects rather than
     * handles, in pairs labelled A and B.
     */
    public boolean run2(com.evtatec.snt.dms.ICloudDriveInterface iCloudA, com.evtatec.snt.dms.ICloudDriveInterface iCloudB, com.evtatec.snt.dms.IDMSListener iDMSListenerA, com.evtatec.snt.dms.IDMSListener iDMSListenerB) {
    return NeboDMSJNI.MonkeyTest_run2(swigCPtr, this, iCloudA, iCloudB, iDMSListenerA, iDMSListenerB);
  }

}
