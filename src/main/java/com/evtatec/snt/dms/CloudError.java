/*
 * Native-backed error that can be thrown as a RuntimeException. Its id, message and handled flag
 * live in the native object and are read through NeboDMSJNI, not kept in Throwable's own fields.
 * Each constructor allocates an owned native object, and delete() frees it once.
 */
package com.evtatec.snt.dms;

public class CloudError extends RuntimeException {
  private static final long serialVersionUID = -687991492884005033L;
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudError(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudError obj) {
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
        NeboDMSJNI.delete_CloudError(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public String toString() {
    // With NOT_FOUND and the message "missing", this gives "com.evtatec.snt.dms.CloudError:
    // [NOT_FOUND] missing".
    return getClass().getName() + ": [" + getErrorId() + "] " + getMessage();
  }
  /**
   * errorId.swigValue() sends the enum's integer code, so ACTION_FAILED goes as 4. A null errorId
   * or message throws NullPointerException before any native allocation.
   */
  public CloudError(CloudErrorType errorId, String message, boolean handled) {
    this(NeboDMSJNI.new_CloudError__SWIG_0(errorId.swigValue(), message.getBytes(), handled), true);
  }
  
  public CloudError(CloudErrorType errorId, String message) {
    this(NeboDMSJNI.new_CloudError__SWIG_1(errorId.swigValue(), message.getBytes()), true);
  }
  
  public CloudError(CloudErrorType errorId) {
    this(NeboDMSJNI.new_CloudError__SWIG_2(errorId.swigValue()), true);
  }
  
  /**
   * Overrides Throwable.getMessage, so stack traces show the native message. The native String is
   * returned as it is, without the UTF-8 byte decoding used by the other wrappers.
   */
  public String getMessage() {
    return NeboDMSJNI.CloudError_getMessage(swigCPtr, this);
  }
  
  public CloudErrorType getErrorId() {
    // Maps the native code back through CloudErrorType.swigToEnum, which throws
    // IllegalArgumentException for any code that has no constant.
    return CloudErrorType.swigToEnum(NeboDMSJNI.CloudError_getErrorId(swigCPtr, this));
  }
  
  public boolean handled() {
    return NeboDMSJNI.CloudError_handled(swigCPtr, this);
  }
  
}
