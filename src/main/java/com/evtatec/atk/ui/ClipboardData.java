/*
 * Java handle to a native clipboard data object, plus static helpers that map between MimeType
 * values, their names and file extensions, and read native string constants. Every string crossing
 * JNI comes back as a byte array decoded as UTF-8. MimeType carries the native integer of each
 * type, and swigToEnum turns an integer from native code back into a constant.
 */
package com.evtatec.atk.ui;

import java.nio.charset.StandardCharsets;

public class ClipboardData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ClipboardData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ClipboardData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native object only when this handle owns it, then zeroes the pointer so repeated
   * calls and finalize are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ClipboardData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The native side receives the integer from swigValue, not the Java enum.
   */
  public static String mimeTypeName(MimeType mimeTypeId) {
    return new String(ATKSharedUIJNI.ClipboardData_mimeTypeName(mimeTypeId.swigValue()), StandardCharsets.UTF_8);
  }
  
  /**
   * Throws IllegalArgumentException through swigToEnum if the native side returns an integer with
   * no matching constant.
   */
  public static MimeType mimeType(String mimeTypeName) {
    return MimeType.swigToEnum(ATKSharedUIJNI.ClipboardData_mimeType(mimeTypeName.getBytes()));
  }
  
  public static String mimeTypeExtension(MimeType mimeTypeId) {
    return new String(ATKSharedUIJNI.ClipboardData_mimeTypeExtension(mimeTypeId.swigValue()), StandardCharsets.UTF_8);
  }
  
  public static String getCLIP_BASE_DIR() {
    return new String(ATKSharedUIJNI.ClipboardData_CLIP_BASE_DIR_get(), StandardCharsets.UTF_8);
  }
  
  public static String getCLIP_BASE_NAME() {
    return new String(ATKSharedUIJNI.ClipboardData_CLIP_BASE_NAME_get(), StandardCharsets.UTF_8);
  }
  
  public static String getCLIP_FILE_NAME() {
    return new String(ATKSharedUIJNI.ClipboardData_CLIP_FILE_NAME_get(), StandardCharsets.UTF_8);
  }
  
  public static String getCLIP_OFFICE_FILE_NAME() {
    return new String(ATKSharedUIJNI.ClipboardData_CLIP_OFFICE_FILE_NAME_get(), StandardCharsets.UTF_8);
  }
  
  public static String getCLIP_PNG_NAME() {
    return new String(ATKSharedUIJNI.ClipboardData_CLIP_PNG_NAME_get(), StandardCharsets.UTF_8);
  }
  
  public static String getCLIP_HTML_DATA_DIR_KEY() {
    return new String(ATKSharedUIJNI.ClipboardData_CLIP_HTML_DATA_DIR_KEY_get(), StandardCharsets.UTF_8);
  }
  
  public ClipboardData() {
    this(ATKSharedUIJNI.new_ClipboardData(), true);
  }
  
  /**
   * Values are single bits, so ALL is their union: 1 + 2 + 4 + 8 + 16 + 32 = 63.
   */
  public enum MimeType {
    NONE(0),
    APPLICATION(1),
    TEXT(2),
    HTML(4),
    PNG(8),
    OFFICE_CLIPBOARD(16),
    PTR_ATK_CORE_PAGE(32),
    ALL(63);
    
    public final int swigValue() {
      return swigValue;
    }
    
    /**
     * First tries the array index equal to the value, which matches only for NONE, APPLICATION and
     * TEXT (0, 1, 2), then scans every constant. Example: 8 checks index 3, finds HTML with 4,
     * then the scan returns PNG; 3 matches nothing and throws.
     */
    public static MimeType swigToEnum(int swigValue) {
      MimeType[] swigValues = MimeType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (MimeType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MimeType.class + " with value " + swigValue);
    }
    
    @SuppressWarnings("unused")
    private MimeType() {
      // Continues numbering from the last explicit value, so a constant declared without one would
      // get the previous value plus one.
      this.swigValue = SwigNext.next++;
    }
    
    /**
     * Records the next free value for any later constant without an explicit one.
     */
    private MimeType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }
    
    @SuppressWarnings("unused")
    private MimeType(MimeType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }
    
    private final int swigValue;
    
    /**
     * The counter sits in a nested class because an enum constructor may not touch the enum's own
     * static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }
  
}
