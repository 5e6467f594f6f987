/*
 * Wraps a native sanitizer that checks and repairs pages. Its static calls take a page plus its
 * key, given as a PageKey or a string, and return a SanitizerResult. Each Java object holds a
 * native pointer in swigCPtr and a flag, swigCMemOwn, saying whether delete must free it. delete
 * runs explicitly or from finalize, and it zeroes the pointer so later calls do nothing.
 * SanitizerStatus maps native integer codes to constants, and SanitizerResult reads and writes its
 * status, source, reason and message through native accessors.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Page;

import java.nio.charset.StandardCharsets;

/** Nebo sanitization of pages */
public class NeboSanitizer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NeboSanitizer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, which the native side receives as the pointer.
   */
  public static long getCPtr(NeboSanitizer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native free, so a second delete cannot free the same object
      // twice, even one from finalize after an explicit call; the method is synchronized for the
      // same reason.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_NeboSanitizer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * overload of sanitizePage taking the page identifier as a string
   */
  public static SanitizerResult sanitizePage(String path, Page page) {
    // The result is wrapped with ownership true, so the returned object frees its native result
    // when deleted or finalized.
    return new SanitizerResult(NeboEngineJNI.NeboSanitizer_sanitizePage__SWIG_0(path.getBytes(), Page.getCPtr(page), page), true);
  }

  /**
   * sanitizes the given page
   * @param path  page key
   * @param page page to sanitize
   * @return sanitizer result
   */
  public static SanitizerResult sanitizePage(PageKey path, Page page) {
    return new SanitizerResult(NeboEngineJNI.NeboSanitizer_sanitizePage__SWIG_1(PageKey.getCPtr(path), path, Page.getCPtr(page), page), true);
  }

  /** tree, graphics consistency checks */
  public static boolean isPageTreeInvalid(Page page) {
    // Static like both sanitizePage overloads, so no sanitizer instance is needed to check a page.
    return NeboEngineJNI.NeboSanitizer_isPageTreeInvalid(Page.getCPtr(page), page);
  }

  public NeboSanitizer() {
    this(NeboEngineJNI.new_NeboSanitizer(), true);
  }

  /** sanitization qualifier*/
  public enum SanitizerStatus {
    Ok,
    ResetedFields,
    Corrupted;

    public final int swigValue() {
      return swigValue;
    }

    public static SanitizerStatus swigToEnum(int swigValue) {
      SanitizerStatus[] swigValues = SanitizerStatus.class.getEnumConstants();
      // Fast path for codes that equal their ordinal: code 1 indexes ResetedFields, whose value is
      // 1, and returns it directly. Otherwise the loop scans every constant, and a code such as 5
      // matches none and throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SanitizerStatus swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SanitizerStatus.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SanitizerStatus() {
      // With no explicit values, the counter gives Ok 0, ResetedFields 1 and Corrupted 2 in
      // declaration order.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SanitizerStatus(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private SanitizerStatus(SanitizerStatus swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because Java forbids an enum constructor from reading a
     * non-constant static field of its own enum.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }


  /** Sanitization result : status, source, reason and message */
  public static class SanitizerResult {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public SanitizerResult(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(SanitizerResult obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboEngineJNI.delete_NeboSanitizer_SanitizerResult(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setStatus(SanitizerStatus value) {
      // Status crosses to native code as its integer value and comes back through swigToEnum,
      // which throws on an unknown code.
      NeboEngineJNI.NeboSanitizer_SanitizerResult_status_set(swigCPtr, this, value.swigValue());
    }

    public SanitizerStatus getStatus() {
      return SanitizerStatus.swigToEnum(NeboEngineJNI.NeboSanitizer_SanitizerResult_status_get(swigCPtr, this));
    }

    public void setSource(String value) {
      NeboEngineJNI.NeboSanitizer_SanitizerResult_source_set(swigCPtr, this, value.getBytes());
    }

    public String getSource() {
      // Native strings come back as bytes and are decoded as UTF-8, as in the other getters.
      return new String(NeboEngineJNI.NeboSanitizer_SanitizerResult_source_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setReason(String value) {
      NeboEngineJNI.NeboSanitizer_SanitizerResult_reason_set(swigCPtr, this, value.getBytes());
    }

    public String getReason() {
      return new String(NeboEngineJNI.NeboSanitizer_SanitizerResult_reason_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public void setMessage(String value) {
      NeboEngineJNI.NeboSanitizer_SanitizerResult_message_set(swigCPtr, this, value.getBytes());
    }

    public String getMessage() {
      return new String(NeboEngineJNI.NeboSanitizer_SanitizerResult_message_get(swigCPtr, this), StandardCharsets.UTF_8);
    }

    public SanitizerResult() {
      this(NeboEngineJNI.new_NeboSanitizer_SanitizerResult(), true);
    }

  }

}
