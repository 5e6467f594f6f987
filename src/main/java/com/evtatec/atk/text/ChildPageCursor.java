/*
 * Java handle for a native child-page cursor with an id and an index; every accessor forwards the
 * stored address to ATKTextJNI, and strings cross as UTF-8 bytes.
 */
package com.evtatec.atk.text;

import java.nio.charset.StandardCharsets;

public class ChildPageCursor {
  /**
   * Native address, set to zero once deleted.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native cursor.
   */
  protected transient boolean swigCMemOwn;

  public ChildPageCursor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

        /**
         * Maps null to address 0 for native calls.
         */
        public static long getCPtr(ChildPageCursor obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
  protected void finalize() {
        delete();
    }
  /**
   * Ownership is cleared before freeing and the address is zeroed, so a second call, or finalize
   * after an explicit delete, does nothing.
   */
  public synchronized void delete() {
                if (swigCPtr != 0) {
            if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_ChildPageCursor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChildPageCursor() {
    this(ATKTextJNI.new_ChildPageCursor__SWIG_0(), true);
  }

  public ChildPageCursor(String id, long index) {
    // A null id throws NullPointerException from getBytes before any native call.
    this(ATKTextJNI.new_ChildPageCursor__SWIG_1(id.getBytes(StandardCharsets.UTF_8), index), true);
  }

  public void clear() {
    ATKTextJNI.ChildPageCursor_clear(swigCPtr, this);
  }

  public void setId(String value) {
    ATKTextJNI.ChildPageCursor_id_set(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public  String getId() {
    return new String(ATKTextJNI.ChildPageCursor_id_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setIndex(long value) {
    ATKTextJNI.ChildPageCursor_index_set(swigCPtr, this, value);
  }

  public long getIndex() {
    return ATKTextJNI.ChildPageCursor_index_get(swigCPtr, this);
  }

}
