/*
 * Records cloud operations in a native logger: sessions are started and ended, actions are ended
 * with a result and details, errors are added, and dump() returns the collected text. Every method
 * calls straight into NeboDMSJNI, and the Java side enforces no order of calls. Strings go out as
 * getBytes() bytes, and returned text is decoded as UTF-8.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class CloudOperationLogger {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CloudOperationLogger(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CloudOperationLogger obj) {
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
        NeboDMSJNI.delete_CloudOperationLogger(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public CloudOperationLogger() {
    // Allocates a native logger that this wrapper owns and frees in delete().
    this(NeboDMSJNI.new_CloudOperationLogger(), true);
  }
  
  public void startSession(String action, int count, String path) {
    // count is passed through unchanged as an int, with no check in Java.
    NeboDMSJNI.CloudOperationLogger_startSession(swigCPtr, this, action.getBytes(), count, path.getBytes());
  }
  
  public void endSession(String pathOperated) {
    NeboDMSJNI.CloudOperationLogger_endSession(swigCPtr, this, pathOperated.getBytes());
  }
  
  public String startAction() {
    // Returns the native result decoded as UTF-8; the native logger decides what the text
    // contains.
    return new String(NeboDMSJNI.CloudOperationLogger_startAction(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public void endAction(String action, String result, String details) {
    NeboDMSJNI.CloudOperationLogger_endAction__SWIG_0(swigCPtr, this, action.getBytes(), result.getBytes(), details.getBytes());
  }
  
  public void endAction(String action, String result) {
    // The two endAction overloads call separate native functions, and this one sends no details.
    NeboDMSJNI.CloudOperationLogger_endAction__SWIG_1(swigCPtr, this, action.getBytes(), result.getBytes());
  }
  
  public void endActionBatch(String action, String result, List<String> details) {
    // Builds a SWIGVectorString from the list for the native call. The wrapper is made new on each
    // call and is not stored in any field of this object.
    SWIGVectorString SWIGdetails = new SWIGVectorString(details);
    NeboDMSJNI.CloudOperationLogger_endActionBatch(swigCPtr, this, action.getBytes(), result.getBytes(), SWIGVectorString.getCPtr(SWIGdetails), SWIGdetails);
  }
  
  public void addError(String errorId, String message) {
    NeboDMSJNI.CloudOperationLogger_addError(swigCPtr, this, errorId.getBytes(), message.getBytes());
  }
  
  public String dump() {
    // Each call decodes the native bytes into a new String, so a later call reflects any entries
    // added since.
    return new String(NeboDMSJNI.CloudOperationLogger_dump(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
}
