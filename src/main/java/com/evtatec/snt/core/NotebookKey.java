/*
 * Identifies a notebook document through a native key. The key can be built empty, from a path,
 * from a linked page key, from a collection key plus an internal path, or from a uuid, an absolute
 * path or a serialized string. Queries such as relativePath, uuid and serialize return native
 * bytes decoded as UTF-8, and deserialize turns the output of serialize back into a key. Equality
 * and hashing both go to native code, so keys compare by content rather than by Java identity.
 * Memory follows the swigCPtr and swigCMemOwn pattern: delete frees only an owned pointer and then
 * zeroes it.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

/** Helper
 *
 * Use below structure to identify a document uniquely per device.
 */
public class NotebookKey {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NotebookKey(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NotebookKey obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_NotebookKey(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The type check comes first, so nativeEquals only ever receives another NotebookKey; the
   * identity test skips the native call when both references are the same object.
   */
  public boolean equals(Object o) {
    if (o == null || !(o instanceof NotebookKey))
      return false;
    if (this == o)
      return true;
    return nativeEquals((NotebookKey)o);
  }

  public NotebookKey() {
    // Every constructor and factory here wraps its new native key with ownership true, so the Java
    // object frees it on delete or finalize.
    this(NeboEngineJNI.new_NotebookKey__SWIG_0(), true);
  }

  public NotebookKey(String path) {
    this(NeboEngineJNI.new_NotebookKey__SWIG_1(path.getBytes()), true);
  }

  /** creates the notebook key linked to the given page key */
  public NotebookKey(PageKey linkedPagePath) {
    this(NeboEngineJNI.new_NotebookKey__SWIG_2(PageKey.getCPtr(linkedPagePath), linkedPagePath), true);
  }

  /** creates a key for a document in the target collection */
  public NotebookKey(CollectionKey destinationCollectionKey, String internalPath) {
    this(NeboEngineJNI.new_NotebookKey__SWIG_3(CollectionKey.getCPtr(destinationCollectionKey), destinationCollectionKey, internalPath.getBytes()), true);
  }

  public boolean isValid() {
    return NeboEngineJNI.NotebookKey_isValid(swigCPtr, this);
  }

  /** path relative to the collection */
  public String relativePath() {
    return new String(NeboEngineJNI.NotebookKey_relativePath(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** uuid identifying the document */
  public String uuid() {
    return new String(NeboEngineJNI.NotebookKey_uuid(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public long pathSize() {
    return NeboEngineJNI.NotebookKey_pathSize(swigCPtr, this);
  }

  /** serializes the key to a string */
  public String serialize() {
    return new String(NeboEngineJNI.NotebookKey_serialize(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /** creates a key from its serialized form */
  public static NotebookKey deserialize(String jsonKey) {
    return new NotebookKey(NeboEngineJNI.NotebookKey_deserialize(jsonKey.getBytes()), true);
  }

  public static NotebookKey createKeyFromUuid(String uuid) {
    return new NotebookKey(NeboEngineJNI.NotebookKey_createKeyFromUuid(uuid.getBytes()), true);
  }

  public static NotebookKey createKeyFromAbsolutePath(String collectionPath, String fileName) {
    return new NotebookKey(NeboEngineJNI.NotebookKey_createKeyFromAbsolutePath(collectionPath.getBytes(), fileName.getBytes()), true);
  }

  public static NotebookKey createKeyFromPageKey(PageKey key) {
    return new NotebookKey(NeboEngineJNI.NotebookKey_createKeyFromPageKey(PageKey.getCPtr(key), key), true);
  }

  public int hashCode() {
    // The native hash is a long, and the cast keeps only its low 32 bits.
    return (int)NeboEngineJNI.NotebookKey_hashCode(swigCPtr, this);
  }

  public boolean nativeEquals(NotebookKey o) {
    // getCPtr passes 0 as the pointer when o is null.
    return NeboEngineJNI.NotebookKey_nativeEquals(swigCPtr, this, getCPtr(o), o);
  }

  public String toString() {
    return new String(NeboEngineJNI.NotebookKey_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Exposes only the lifecycle of a native object; no hashing methods can be called from Java.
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
          NeboEngineJNI.delete_NotebookKey_Hash(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public Hash() {
      this(NeboEngineJNI.new_NotebookKey_Hash(), true);
    }

  }

}
