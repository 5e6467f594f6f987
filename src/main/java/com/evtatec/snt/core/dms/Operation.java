/*
 * Wraps a native operation record that holds a type, origin and new paths, cloud identifiers and
 * dates. Every call hands the held pointer to DMSCoreJNI. The public constructors create the
 * native object and own it, and returned bytes are decoded as UTF-8. delete, called directly or
 * from finalize, frees owned memory once and then zeroes the pointer.
 */
package com.evtatec.snt.core.dms;

import java.nio.charset.StandardCharsets;

public class Operation {
  /**
   * Address of the native object; it is 0 after delete has run or when the wrapper was built with
   * 0.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is the one that must free the native object.
   */
  private transient boolean swigCMemOwn;
  
  public Operation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so a missing operation reaches native code as a zero pointer.
   */
  public static long getCPtr(Operation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a repeated delete or a later finalize
        // never frees the same object twice.
        swigCMemOwn = false;
        DMSCoreJNI.delete_Operation(swigCPtr);
      }
      // Zeroing happens even for non-owning wrappers, so after delete no call carries a stale
      // address.
      swigCPtr = 0;
    }
  }
  
  /**
   * Each string is converted with getBytes, so a null argument throws NullPointerException before
   * any native object is made, and nothing leaks.
   */
  public Operation(OperationType type, String originPath, String cloudId, String newPath, String parentCloudId, long creationDate) {
    this(DMSCoreJNI.new_Operation__SWIG_0(type.swigValue(), originPath.getBytes(), cloudId.getBytes(), newPath.getBytes(), parentCloudId.getBytes(), creationDate), true);
  }
  
  public Operation(OperationType type, String originPath, String cloudId, String newPath, String parentCloudId) {
    this(DMSCoreJNI.new_Operation__SWIG_1(type.swigValue(), originPath.getBytes(), cloudId.getBytes(), newPath.getBytes(), parentCloudId.getBytes()), true);
  }
  
  public Operation(OperationType type, String originPath, String cloudId, String newPath) {
    this(DMSCoreJNI.new_Operation__SWIG_2(type.swigValue(), originPath.getBytes(), cloudId.getBytes(), newPath.getBytes()), true);
  }
  
  public Operation(OperationType type, String originPath, String newPath) {
    this(DMSCoreJNI.new_Operation__SWIG_3(type.swigValue(), originPath.getBytes(), newPath.getBytes()), true);
  }
  
  /**
   * The other operation's pointer comes from getCPtr, so a null argument arrives as pointer 0.
   */
  public boolean isEqual(Operation other) {
    return DMSCoreJNI.Operation_isEqual(swigCPtr, this, Operation.getCPtr(other), other);
  }
  
  public OperationType type() {
    return OperationType.swigToEnum(DMSCoreJNI.Operation_type(swigCPtr, this));
  }
  
  public String originPath() {
    return new String(DMSCoreJNI.Operation_originPath(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public String cloudId() {
    return new String(DMSCoreJNI.Operation_cloudId(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public String newPath() {
    return new String(DMSCoreJNI.Operation_newPath(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public String parentCloudId() {
    return new String(DMSCoreJNI.Operation_parentCloudId(swigCPtr, this), StandardCharsets.UTF_8);
  }
  
  public long creationDate() {
    return DMSCoreJNI.Operation_creationDate(swigCPtr, this);
  }
  
  public void setCreationDate(long creationDate) {
    DMSCoreJNI.Operation_setCreationDate(swigCPtr, this, creationDate);
  }
  
  public long lastModificationDate() {
    return DMSCoreJNI.Operation_lastModificationDate(swigCPtr, this);
  }
  
  public void setLastModificationDate(long lastModificationDate) {
    DMSCoreJNI.Operation_setLastModificationDate(swigCPtr, this, lastModificationDate);
  }
  
}
