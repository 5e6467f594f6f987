package com.evtatec.snt.dms;

/**
 * \ingroup DMS_API
 *
 * @brief Reported corruption description
 */
public class CorruptionInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CorruptionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CorruptionInfo obj) {
    // A null record yields pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when owned; zeroing the pointer keeps a later call or finalize from
   * freeing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_CorruptionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * @brief identifier of root cause
   */
  public void setSource(String value) {
    // A null value throws NullPointerException from getBytes; the same holds for every string
    // setter in this class.
    NeboDMSJNI.CorruptionInfo_source_set(swigCPtr, this, value.getBytes());
  }

  /**
   * @brief identifier of root cause
   */
  public String getSource() {
    // Bytes from native code are decoded as UTF-8, as in every string getter here.
    return new String(NeboDMSJNI.CorruptionInfo_source_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * @brief reason why the object is considered corrupted
   */
  public void setReason(String value) {
    NeboDMSJNI.CorruptionInfo_reason_set(swigCPtr, this, value.getBytes());
  }

  /**
   * @brief reason why the object is considered corrupted
   */
  public String getReason() {
    return new String(NeboDMSJNI.CorruptionInfo_reason_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * @brief additional information about the cause
   */
  public void setMessage(String value) {
    NeboDMSJNI.CorruptionInfo_message_set(swigCPtr, this, value.getBytes());
  }

  /**
   * @brief additional information about the cause
   */
  public String getMessage() {
    return new String(NeboDMSJNI.CorruptionInfo_message_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * @brief signature of the notebook which has been detected corrupted
   */
  public void setSignature(String value) {
    NeboDMSJNI.CorruptionInfo_signature_set(swigCPtr, this, value.getBytes());
  }

  /**
   * @brief signature of the notebook which has been detected corrupted
   */
  public String getSignature() {
    return new String(NeboDMSJNI.CorruptionInfo_signature_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * @brief package version which has been detected corrupted
   */
  public void setVersion(String value) {
    NeboDMSJNI.CorruptionInfo_version_set(swigCPtr, this, value.getBytes());
  }

  /**
   * @brief package version which has been detected corrupted
   */
  public String getVersion() {
    return new String(NeboDMSJNI.CorruptionInfo_version_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * @brief time when the corruption happened
   */
  public void setTimestamp(long value) {
    // Stored as a raw long; this wrapper applies no unit or range check.
    NeboDMSJNI.CorruptionInfo_timestamp_set(swigCPtr, this, value);
  }

  /**
   * @brief time when the corruption happened
   */
  public long getTimestamp() {
    return NeboDMSJNI.CorruptionInfo_timestamp_get(swigCPtr, this);
  }

  public CorruptionInfo() {
    // Creates an empty native record that this wrapper owns; fields are then filled through the
    // setters.
    this(NeboDMSJNI.new_CorruptionInfo(), true);
  }

}
