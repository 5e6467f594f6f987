package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class JsonObjectIterator {
/*
Java proxy for a native MyScript::Json::Object::Iterator instance.
An iterator can be used to get key/values of a Json instance of type
JSON_OBJECT.

JsonObjectIterator iterator = json.getObjectIterator();
while (!iterator.isAtEnd())
  {
    String key = iterator.getKey();
    Json elem = iterator.getValue();
    iterator.next();
}
*/
  private transient long swigCPtr;
  /**
   * When set, delete() frees the native iterator. When clear, delete() only drops the pointer.
   */
  protected transient boolean swigCMemOwn;

  public JsonObjectIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(JsonObjectIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer is zeroed after it, so a second
   * call or the finalizer never frees twice. Calls made after delete() pass pointer 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_JsonObjectIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** 
  * Returns whether the iterator has reached the end of the object
  */
  public boolean isAtEnd() {
    return ATKCoreJNI.JsonObjectIterator_isAtEnd(swigCPtr, this);
  }

  /** 
  * Moves the iterator to the next key/value
  */
  public void next() {
    ATKCoreJNI.JsonObjectIterator_next(swigCPtr, this);
  }

  /** 
  * Compares with another iterator
  */
  public boolean equals(SWIGTYPE_p_myscript__engine__Iterator iterator) {
    return ATKCoreJNI.JsonObjectIterator_equals(swigCPtr, this, SWIGTYPE_p_myscript__engine__Iterator.getCPtr(iterator));
  }

  /** 
  * Returns the key of the Json value pointed to by that iterator
  */
  public String getKey() {
    // Key bytes are decoded as UTF-8 whatever the platform default charset is.
    return new String(ATKCoreJNI.JsonObjectIterator_getKey(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** 
  * Returns the Json value pointed to by that iterator
  */
  public Json getValue() {
    // Each call returns a new Json that owns its native value and frees it on its own delete().
    return new Json(ATKCoreJNI.JsonObjectIterator_getValue(swigCPtr, this), true);
  }

  public JsonObjectIterator(SWIGTYPE_p_std__nullptr_t parm0) {
    this(ATKCoreJNI.new_JsonObjectIterator__SWIG_0(SWIGTYPE_p_std__nullptr_t.getCPtr(parm0)), true);
  }

  public JsonObjectIterator(JsonObjectIterator other) {
    // The new proxy always owns the native iterator built from other. A null other passes pointer
    // 0.
    this(ATKCoreJNI.new_JsonObjectIterator__SWIG_1(JsonObjectIterator.getCPtr(other), other), true);
  }

}
