/*
 * Wraps a native logger held as a raw pointer, where each call passes that pointer and this
 * wrapper to the native bridge. The no-argument constructor creates a native logger that this
 * wrapper owns and frees on delete.
 */
package com.evtatec.snt.dms;

public class DefaultCloudIntegrationLogger {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public DefaultCloudIntegrationLogger(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DefaultCloudIntegrationLogger obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Safe to call more than once, since the pointer is zeroed after the first call and finalize
   * then does nothing; a wrapper that does not own the object only forgets the pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_DefaultCloudIntegrationLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null text throws NullPointerException before the native call, because it is turned into
   * bytes first.
   */
  public void log(String text) {
    NeboDMSJNI.DefaultCloudIntegrationLogger_log(swigCPtr, this, text.getBytes());
  }

  public void logLine(String msg) {
    NeboDMSJNI.DefaultCloudIntegrationLogger_logLine__SWIG_0(swigCPtr, this, msg.getBytes());
  }

  public void logLine() {
    NeboDMSJNI.DefaultCloudIntegrationLogger_logLine__SWIG_1(swigCPtr, this);
  }

  public void flush() {
    NeboDMSJNI.DefaultCloudIntegrationLogger_flush(swigCPtr, this);
  }

  public boolean allowColors() {
    return NeboDMSJNI.DefaultCloudIntegrationLogger_allowColors(swigCPtr, this);
  }

  public DefaultCloudIntegrationLogger() {
    this(NeboDMSJNI.new_DefaultCloudIntegrationLogger(), true);
  }

}
