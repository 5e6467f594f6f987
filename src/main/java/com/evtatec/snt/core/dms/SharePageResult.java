/*
 * Holds the outcome of a share request in a native structure: a success flag, a long timestamp
 * value, a shared link string and a result code. Each getter and setter is one DMSCoreJNI call on
 * the handle swigCPtr. Strings are sent through getBytes() and read back as UTF-8.
 */
package com.evtatec.snt.core.dms;

import java.nio.charset.StandardCharsets;

public class SharePageResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SharePageResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SharePageResult obj) {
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
        DMSCoreJNI.delete_SharePageResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsSuccess(boolean value) {
    DMSCoreJNI.SharePageResult_isSuccess_set(swigCPtr, this, value);
  }

  public boolean getIsSuccess() {
    return DMSCoreJNI.SharePageResult_isSuccess_get(swigCPtr, this);
  }

  public void setUploadedDateMicroSeconds(long value) {
    DMSCoreJNI.SharePageResult_uploadedDateMicroSeconds_set(swigCPtr, this, value);
  }

  public long getUploadedDateMicroSeconds() {
    return DMSCoreJNI.SharePageResult_uploadedDateMicroSeconds_get(swigCPtr, this);
  }

  public void setSharedLink(String value) {
    DMSCoreJNI.SharePageResult_sharedLink_set(swigCPtr, this, value.getBytes());
  }

  public String getSharedLink() {
    return new String(DMSCoreJNI.SharePageResult_sharedLink_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setReturnCode(SharePageRequestResultCode value) {
    // Stores the enum's integer rather than its ordinal, for example 102 for NOT_FOUND_ERROR.
    DMSCoreJNI.SharePageResult_returnCode_set(swigCPtr, this, value.swigValue());
  }

  public SharePageRequestResultCode getReturnCode() {
    // Throws IllegalArgumentException if native code holds an integer with no matching constant.
    return SharePageRequestResultCode.swigToEnum(DMSCoreJNI.SharePageResult_returnCode_get(swigCPtr, this));
  }

  public SharePageResult() {
    // Allocates and owns a new native structure, unlike SharePageManagerTaskParam.getResult, which
    // wraps one without ownership.
    this(DMSCoreJNI.new_SharePageResult(), true);
  }

}
