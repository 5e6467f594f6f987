/*
 * Wraps a native collection key through JNI, built from a relative path, a notebook or page key, a
 * uuid, an absolute path or serialized text. equals and hashCode both defer to native code, and
 * string results are decoded from UTF-8 bytes. Each wrapper owns its native object and frees it
 * through delete or finalize; the nested Hash class wraps a separate native object with the same
 * lifecycle.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class CollectionKey {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Owns a native hash object; the no-argument constructor allocates one and takes ownership of
     * it.
     */
    public static class Hash {
        protected transient boolean swigCMemOwn;
        private transient long swigCPtr;

        public Hash(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        public static long getCPtr(Hash obj) {
            return obj == null ? 0 : obj.swigCPtr;
        }

        protected void finalize() {
            delete();
        }

        public synchronized void delete() {
            if (this.swigCPtr != 0) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    NeboEngineJNI.delete_CollectionKey_Hash(this.swigCPtr);
                }
                this.swigCPtr = 0;
            }
        }

        public Hash() {
            this(NeboEngineJNI.new_CollectionKey_Hash(), true);
        }
    }

    public CollectionKey(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(CollectionKey obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before freeing, so repeated calls such as delete followed by finalize
     * free the native key at most once.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                NeboEngineJNI.delete_CollectionKey(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    /**
     * Rejects null and non-keys before the identity check; two distinct wrappers are compared by
     * native equality, so the result depends on native content rather than on wrapper identity.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CollectionKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return nativeEquals((CollectionKey) obj);
    }

    public CollectionKey() {
        this(NeboEngineJNI.new_CollectionKey__SWIG_0(), true);
    }

    public CollectionKey(String relativePath) {
        this(NeboEngineJNI.new_CollectionKey__SWIG_1(relativePath.getBytes()), true);
    }

    /**
     * Passes both the pointer and the wrapper to the native constructor; a null nbKey becomes
     * pointer 0.
     */
    public CollectionKey(NotebookKey nbKey) {
        this(NeboEngineJNI.new_CollectionKey__SWIG_2(NotebookKey.getCPtr(nbKey), nbKey), true);
    }

    public CollectionKey(PageKey pgKey) {
        this(NeboEngineJNI.new_CollectionKey__SWIG_3(PageKey.getCPtr(pgKey), pgKey), true);
    }

    public boolean isValid() {
        return NeboEngineJNI.CollectionKey_isValid(this.swigCPtr, this);
    }

    public String relativePath() {
        return new String(NeboEngineJNI.CollectionKey_relativePath(this.swigCPtr, this), StandardCharsets.UTF_8);
    }

    public String uuid() {
        return new String(NeboEngineJNI.CollectionKey_uuid(this.swigCPtr, this), StandardCharsets.UTF_8);
    }

    public long pathSize() {
        return NeboEngineJNI.CollectionKey_pathSize(this.swigCPtr, this);
    }

    public String serialize() {
        return new String(NeboEngineJNI.CollectionKey_serialize(this.swigCPtr, this), StandardCharsets.UTF_8);
    }

    /**
     * This factory and those below wrap the native result as an owned key with no check for a 0
     * pointer; isValid can be queried afterwards.
     */
    public static CollectionKey deserialize(String relativePath) {
        return new CollectionKey(NeboEngineJNI.CollectionKey_deserialize(relativePath.getBytes()), true);
    }

    public static CollectionKey createKeyFromUuid(String uuid) {
        return new CollectionKey(NeboEngineJNI.CollectionKey_createKeyFromUuid(uuid.getBytes()), true);
    }

    public static CollectionKey createKey(String relativePath) {
        return new CollectionKey(NeboEngineJNI.CollectionKey_createKey(relativePath.getBytes()), true);
    }

    public static CollectionKey createKeyFromAbsolutePath(String absolutePath, String dataPath) {
        return new CollectionKey(NeboEngineJNI.CollectionKey_createKeyFromAbsolutePath(absolutePath.getBytes(), dataPath.getBytes()), true);
    }

    /**
     * Computed natively, as is equality between distinct wrappers in equals.
     */
    public int hashCode() {
        return NeboEngineJNI.CollectionKey_hashCode(this.swigCPtr, this);
    }

    /**
     * A null argument is passed to native code as pointer 0.
     */
    public boolean nativeEquals(CollectionKey nbKey) {
        return NeboEngineJNI.CollectionKey_nativeEquals(this.swigCPtr, this, getCPtr(nbKey), nbKey);
    }

    public String toString() {
        return new String(NeboEngineJNI.CollectionKey_toString(this.swigCPtr, this), StandardCharsets.UTF_8);
    }
}
