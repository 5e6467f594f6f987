/*
 * Presents a native vector of strings as a Java List, with each read going through a JNI call on
 * the stored native address and strings crossing as UTF-8 bytes. The inherited ArrayList storage
 * is bypassed by size, get, contains, indexOf and iterator, which all query the native vector.
 * Elements are added through push_back, and delete, also run from finalize, frees the native
 * vector once if this wrapper owns it.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Wrapper around a std::vector collection of AtkString objects
 */
public class SWIGVectorAtkStringType extends ArrayList<String> {
    private static final long serialVersionUID = 1L;

    /**
     * Address of the native vector; delete resets it to 0.
     */
    private transient long swigCPtr;

    /**
     * True when this wrapper must free the native vector; delete clears it before freeing, so the
     * free happens at most once.
     */
    protected boolean swigCMemOwn;

    public SWIGVectorAtkStringType(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorAtkStringType obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Creates a new owned native vector and appends each element in iteration order; a null
     * element throws in push_back.
     */
    public SWIGVectorAtkStringType(Iterable<String> list)
    {
        this(ATKCoreJNI.new_SWIGVectorAtkStringType(), true);
        for (String element : list) {
            this.push_back(element);
        }
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public String get(int index) {
        return at(index);
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public int indexOf(Object o) {
        // Size is read once; each get is a separate native call, and an empty vector returns -1 at
        // once.
        int size = size();
        int index = 0;
        if (o == null) {
            for (index = 0; index < size; index++) {
                if (get(index) == null) {
                    return index;
                }
            }
        } else {
            for (index = 0; index < size; index++) {
                if (o.equals(get(index))) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Read-only cursor: hasNext and next query the native size on each call, and remove always
     * throws.
     */
    private class Itr implements Iterator<String> {
        int cursor;
        public boolean hasNext() {
            return cursor != SWIGVectorAtkStringType.this.size();
        }
        public String next() {
            if (cursor >= size()) {
                throw new NoSuchElementException();
            }
            return get(cursor++);
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Iterator<String> iterator() {
        return new Itr();
    }


    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so that finalize and an explicit delete cannot free the same native vector
     * twice; a non-owning wrapper only drops its address.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ATKCoreJNI.delete_SWIGVectorAtkStringType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void push_back(String arg0) {
        // getBytes throws for a null argument before any native call is made.
        ATKCoreJNI.SWIGVectorAtkStringType_push_back(swigCPtr, this, arg0.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return ATKCoreJNI.SWIGVectorAtkStringType_size(swigCPtr, this);
    }

    public String at(int arg0) {
        // Each call decodes fresh bytes, so two gets for the same index return equal but distinct
        // Strings.
        byte[] b = ATKCoreJNI.SWIGVectorAtkStringType_at(swigCPtr, this, arg0);
        return new String(b, StandardCharsets.UTF_8);
    }

    public SWIGVectorAtkStringType() {
        this(ATKCoreJNI.new_SWIGVectorAtkStringType(), true);
    }

}
