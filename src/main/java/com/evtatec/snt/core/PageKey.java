/*
 * Identifies one page through a native key. The key is built from a document path and page id, a
 * NotebookKey and page id, a file name, a uuid, an absolute path or a serialized string. Accessors
 * return native bytes decoded as UTF-8. move applies a new relative path to an existing key and
 * reports success as a boolean. equals and hashCode both delegate to native code, so keys compare
 * by content. Each wrapper built here owns its native key, and delete frees it once before zeroing
 * swigCPtr.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

/** Page key - used to identify a page uniquely per device
 */
public class PageKey {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PageKey(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PageKey obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and a finalizer call cannot both see a nonzero pointer
   * and a set owned flag; ownership is cleared before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_PageKey(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The instanceof test rejects null and foreign types before the cast, and the identity check
   * avoids a native call for the same object.
   */
  public boolean equals(Object o) {
    if (o == null || !(o instanceof PageKey))
      return false;
    if (this == o)
      return true;
    return nativeEquals((PageKey)o);
  }

  public PageKey() {
    this(NeboEngineJNI.new_PageKey__SWIG_0(), true);
  }

  public PageKey(String documentPath, String pageId) {
    this(NeboEngineJNI.new_PageKey__SWIG_1(documentPath.getBytes(), pageId.getBytes()), true);
  }

  /** page in the document identified by the given notebook key */
  public PageKey(NotebookKey notebookKey, String pageId) {
    // NotebookKey.getCPtr maps a null notebookKey to a 0 pointer.
    this(NeboEngineJNI.new_PageKey__SWIG_2(NotebookKey.getCPtr(notebookKey), notebookKey, pageId.getBytes()), true);
  }

  public PageKey(String fileName) {
    this(NeboEngineJNI.new_PageKey__SWIG_3(fileName.getBytes()), true);
  }

  public boolean isValid() {
    return NeboEngineJNI.PageKey_isValid(swigCPtr, this);
  }

  /** relative path from root collection */
  public String relativeDocumentPath() {
    return new String(NeboEngineJNI.PageKey_relativeDocumentPath(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String loweredRelativeDocumentPath() {
    return new String(NeboEngineJNI.PageKey_loweredRelativeDocumentPath(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** used to identify a page in the document*/
  public String pageId() {
    return new String(NeboEngineJNI.PageKey_pageId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String uuid() {
    return new String(NeboEngineJNI.PageKey_uuid(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** applies a new relative path to this key */
  public boolean move(String newRelativePath) {
    return NeboEngineJNI.PageKey_move(swigCPtr, this, newRelativePath.getBytes());
  }

  /** serializes the key to a string */
  public String serialize() {
    return new String(NeboEngineJNI.PageKey_serialize(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** creates a key from its serialized form */
  public static PageKey deserialize(String value) {
    return new PageKey(NeboEngineJNI.PageKey_deserialize(value.getBytes()), true);
  }

  public static PageKey createKeyFromAbsolutePath(String collectionPath, String fileName, String pageId) {
    return new PageKey(NeboEngineJNI.PageKey_createKeyFromAbsolutePath(collectionPath.getBytes(), fileName.getBytes(), pageId.getBytes()), true);
  }

  public static PageKey createKeyFromUuid(String uuid) {
    return new PageKey(NeboEngineJNI.PageKey_createKeyFromUuid(uuid.getBytes()), true);
  }

  public int hashCode() {
    // Narrows the native long hash to its low 32 bits.
    return (int)NeboEngineJNI.PageKey_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(PageKey o) {
    return NeboEngineJNI.PageKey_nativeEquals(swigCPtr, this, getCPtr(o), o);
  }

  public String toString() {
    return new String(NeboEngineJNI.PageKey_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Holds a native object with only construction and deletion exposed to Java.
   */
  public static class Hash {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public Hash(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Hash obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          NeboEngineJNI.delete_PageKey_Hash(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public Hash() {
      this(NeboEngineJNI.new_PageKey_Hash(), true);
    }

  }

}
