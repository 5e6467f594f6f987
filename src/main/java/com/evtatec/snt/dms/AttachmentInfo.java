/*
 * Holds the record for one attachment behind a long handle: attachment and page objects, a URL, a
 * reference count, an extension and a signature, each read and written through NeboDMSJNI. The
 * no-argument constructor creates and owns a new record, and the (handle, flag) constructor wraps
 * an existing one. valid asks NeboDMSJNI whether the record is valid, so that check is not done in
 * Java.
 */
package com.evtatec.snt.dms;

public class AttachmentInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public AttachmentInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AttachmentInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases only when owning, and zeroes the handle either way, so later calls and finalize find
   * nothing to release.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboDMSJNI.delete_AttachmentInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAttachment(SWIGTYPE_p_snt__dms__Object value) {
    // Only the object's handle is passed to NeboDMSJNI, not the wrapper.
    NeboDMSJNI.AttachmentInfo_attachment_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  public SWIGTYPE_p_snt__dms__Object getAttachment() {
    long cPtr = NeboDMSJNI.AttachmentInfo_attachment_get(swigCPtr, this);
    // Zero maps to null; otherwise a new wrapper is built around the same handle with the owning
    // flag false, so each call gives a separate wrapper.
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setPage(SWIGTYPE_p_snt__dms__Object value) {
    NeboDMSJNI.AttachmentInfo_page_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(value));
  }

  public SWIGTYPE_p_snt__dms__Object getPage() {
    long cPtr = NeboDMSJNI.AttachmentInfo_page_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
  }

  public void setUrl(String value) {
    // String setters send value.getBytes(), so a null value throws NullPointerException; the
    // matching getters decode the returned bytes as UTF-8.
    NeboDMSJNI.AttachmentInfo_url_set(swigCPtr, this, value.getBytes());
  }

  public String getUrl() {
    return new String(NeboDMSJNI.AttachmentInfo_url_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setReferenceCount(int value) {
    // The count is passed as the given int, with no range check on the Java side.
    NeboDMSJNI.AttachmentInfo_referenceCount_set(swigCPtr, this, value);
  }

  public int getReferenceCount() {
    return NeboDMSJNI.AttachmentInfo_referenceCount_get(swigCPtr, this);
  }

  public void setExtension(String value) {
    NeboDMSJNI.AttachmentInfo_extension_set(swigCPtr, this, value.getBytes());
  }

  public String getExtension() {
    return new String(NeboDMSJNI.AttachmentInfo_extension_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setSignature(String value) {
    NeboDMSJNI.AttachmentInfo_signature_set(swigCPtr, this, value.getBytes());
  }

  public String getSignature() {
    return new String(NeboDMSJNI.AttachmentInfo_signature_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public AttachmentInfo() {
    this(NeboDMSJNI.new_AttachmentInfo(), true);
  }

  public boolean valid() {
    return NeboDMSJNI.AttachmentInfo_valid(swigCPtr, this);
  }

}
