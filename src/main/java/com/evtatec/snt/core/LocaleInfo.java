/*
 * Wraps a native locale record that holds a name, a language and a country, reached through a
 * native handle. Each setter passes the string's bytes to native code, and each getter decodes the
 * returned bytes as UTF-8.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class LocaleInfo {
  /**
   * Native address of the record; zero means no record is held, either because none was given or
   * because delete already released it.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record; false for handles this wrapper only borrows.
   */
  protected transient boolean swigCMemOwn;

  public LocaleInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LocaleInfo obj) {
    // A null wrapper maps to the zero handle.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing ownership before the native free and zeroing the handle afterwards make every
      // later call a no-op, including the one from finalize.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_LocaleInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setName(String value) {
    NeboEngineJNI.LocaleInfo_name_set(swigCPtr, this, value.getBytes());
  }

  public String getName() {
    return new String(NeboEngineJNI.LocaleInfo_name_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setLanguage(String value) {
    NeboEngineJNI.LocaleInfo_language_set(swigCPtr, this, value.getBytes());
  }

  public String getLanguage() {
    return new String(NeboEngineJNI.LocaleInfo_language_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setCountry(String value) {
    NeboEngineJNI.LocaleInfo_country_set(swigCPtr, this, value.getBytes());
  }

  public String getCountry() {
    return new String(NeboEngineJNI.LocaleInfo_country_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public LocaleInfo() {
    // Allocates a fresh native record and takes ownership of it.
    this(NeboEngineJNI.new_LocaleInfo(), true);
  }

}
