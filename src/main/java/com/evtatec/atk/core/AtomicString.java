/*
 * Java handle for a native string container, with load, store, length and clear all carried out in
 * native code. The handle frees its native object on delete() or finalize() only while it owns it,
 * and a wrapper built with the no-argument constructor always does.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class AtomicString {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public AtomicString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AtomicString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Freeing happens once: ownership is cleared before the native delete, and the address is zeroed
   * afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_AtomicString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public AtomicString() {
    this(ATKCoreJNI.new_AtomicString(), true);
  }

  public String load() {
    return new String(ATKCoreJNI.AtomicString_load(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * The string is passed as platform-default-encoded bytes; load() decodes the stored bytes as
   * UTF-8.
   */
  public void store(String s) {
    ATKCoreJNI.AtomicString_store(swigCPtr, this, s.getBytes());
  }

  public boolean empty() {
    return ATKCoreJNI.AtomicString_empty(swigCPtr, this);
  }

  /**
   * The count is computed in native code and returned as a long.
   */
  public long length() {
    return ATKCoreJNI.AtomicString_length(swigCPtr, this);
  }

  public void clear() {
    ATKCoreJNI.AtomicString_clear(swigCPtr, this);
  }

}
