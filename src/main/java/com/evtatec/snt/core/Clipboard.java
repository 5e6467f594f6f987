/*
 * Wraps a native clipboard that stores string values under keys, which are either plain strings or
 * MimeType enum values, and passes all of them to NeboEngineJNI. It is created empty or filled
 * from a native string-to-string map, and it owns the native object it allocates. Reads decode
 * values as UTF-8, and MimeType keys cross as their integer swigValue.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.SWIGVectorAtkStringType;
import com.evtatec.atk.ui.ClipboardData;
import com.evtatec.atk.ui.SWIGClipboarMimeTypeList;

import java.util.List;

public class Clipboard {
  /**
   * Set when this wrapper allocated or adopted the native object; delete clears it before freeing.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Clipboard(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Clipboard obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once: the flag is cleared before the native delete and the
   * pointer is zeroed afterward, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_Clipboard(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Clipboard(SWIGTYPE_p_std__mapT_std__string___std__string_t data) {
    this(NeboEngineJNI.new_Clipboard__SWIG_0(SWIGTYPE_p_std__mapT_std__string___std__string_t.getCPtr(data)), true);
  }

  public Clipboard() {
    this(NeboEngineJNI.new_Clipboard__SWIG_1(), true);
  }

  public List<String> getKeys() {
    // Wraps the native key vector as a List<String> that owns it.
    return new SWIGVectorAtkStringType(NeboEngineJNI.Clipboard_getKeys(swigCPtr, this), true);
  }

  public List<ClipboardData.MimeType> getMimeTypes() {
    return new SWIGClipboarMimeTypeList(NeboEngineJNI.Clipboard_getMimeTypes(swigCPtr, this), true);
  }

  public boolean hasKey(String key) {
    // Here and in get and put, a null String key or value throws NullPointerException at getBytes
    // before reaching native code.
    return NeboEngineJNI.Clipboard_hasKey__SWIG_0(swigCPtr, this, key.getBytes());
  }

  public boolean hasKey(ClipboardData.MimeType key) {
    return NeboEngineJNI.Clipboard_hasKey__SWIG_1(swigCPtr, this, key.swigValue());
  }

  public String get(String key) {
    byte[] bytes = NeboEngineJNI.Clipboard_get__SWIG_0(swigCPtr, this, key.getBytes());
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public String get(ClipboardData.MimeType key) {
    byte[] bytes = NeboEngineJNI.Clipboard_get__SWIG_1(swigCPtr, this, key.swigValue());
    return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
  }

  public void put(ClipboardData.MimeType key, String value) {
    NeboEngineJNI.Clipboard_put__SWIG_0(swigCPtr, this, key.swigValue(), value.getBytes());
  }

  public void put(String key, String value) {
    NeboEngineJNI.Clipboard_put__SWIG_1(swigCPtr, this, key.getBytes(), value.getBytes());
  }

}
