/*
 * Wraps a native object that holds a selected text and its context, reached through a native
 * pointer. Each accessor forwards to a JNI call that takes the pointer. The getters decode the
 * returned bytes as UTF-8. The owning flag decides whether delete() frees the native object,
 * whether delete() is called directly or from finalization.
 */
package com.evtatec.snt.core;

public class TextSelectionWithContext {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TextSelectionWithContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TextSelectionWithContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a direct call and the finalizer cannot both free the object. Clearing the
   * flag before the native delete, then zeroing the pointer, turns any repeat call into a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_TextSelectionWithContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSelectedText(String value) {
    // A null value throws NullPointerException from getBytes() before any native call is made.
    NeboEngineJNI.TextSelectionWithContext_selectedText_set(swigCPtr, this, value.getBytes());
  }

  public String getSelectedText() {
    return new String(NeboEngineJNI.TextSelectionWithContext_selectedText_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public void setContext(String value) {
    NeboEngineJNI.TextSelectionWithContext_context_set(swigCPtr, this, value.getBytes());
  }

  public String getContext() {
    return new String(NeboEngineJNI.TextSelectionWithContext_context_get(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public TextSelectionWithContext() {
    this(NeboEngineJNI.new_TextSelectionWithContext(), true);
  }

}
