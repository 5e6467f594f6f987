/*
 * Wraps a native clipboard that maps keys, given either as MimeType values or as strings, to
 * string contents. Strings go to native code as bytes from getBytes() and come back decoded as
 * UTF-8, while a MimeType crosses as its swigValue. Every constructor creates an owned native
 * object that delete() or finalization frees.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.core.SWIGVectorMimeType;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class SWIGClipboard {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SWIGClipboard(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGClipboard obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_SWIGClipboard(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds from a native map passed as an opaque pointer; a null wrapper passes address 0.
   */
  public SWIGClipboard(SWIGTYPE_p_std__mapT_atk__core__MimeType_std__string_t clipboard) {
    this(ATKTextJNI.new_SWIGClipboard__SWIG_0(SWIGTYPE_p_std__mapT_atk__core__MimeType_std__string_t.getCPtr(clipboard)), true);
  }

  public SWIGClipboard(SWIGTYPE_p_std__mapT_std__string_std__string_t clipboard) {
    this(ATKTextJNI.new_SWIGClipboard__SWIG_1(SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(clipboard)), true);
  }

  public SWIGClipboard() {
    this(ATKTextJNI.new_SWIGClipboard__SWIG_2(), true);
  }

  public List<MimeType> getKeys() {
    // Each call returns a new owned vector, released with that list rather than with the
    // clipboard.
    return new SWIGVectorMimeType(ATKTextJNI.SWIGClipboard_getKeys(swigCPtr, this), true);
  }

  public List<MimeType> getMimeTypes() {
    return new SWIGVectorMimeType(ATKTextJNI.SWIGClipboard_getMimeTypes(swigCPtr, this), true);
  }

  public boolean hasKey(String key) {
    // key.getBytes() throws NullPointerException for a null key before native code is reached.
    return ATKTextJNI.SWIGClipboard_hasKey__SWIG_0(swigCPtr, this, key.getBytes());
  }

  public boolean hasKey(MimeType type) {
    return ATKTextJNI.SWIGClipboard_hasKey__SWIG_1(swigCPtr, this, type.swigValue());
  }

  public String get(String key) {
    return new String(ATKTextJNI.SWIGClipboard_get__SWIG_0(swigCPtr, this, key.getBytes()), StandardCharsets.UTF_8);
  }

  public String get(MimeType type) {
    return new String(ATKTextJNI.SWIGClipboard_get__SWIG_1(swigCPtr, this, type.swigValue()), StandardCharsets.UTF_8);
  }

  public void put(MimeType key, String value) {
    ATKTextJNI.SWIGClipboard_put__SWIG_0(swigCPtr, this, key.swigValue(), value.getBytes());
  }

  public void put(String key, String value) {
    ATKTextJNI.SWIGClipboard_put__SWIG_1(swigCPtr, this, key.getBytes(), value.getBytes());
  }

}
