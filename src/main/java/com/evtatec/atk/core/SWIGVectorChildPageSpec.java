/*
 * Presents a native vector of ChildPageSpec values as a Java List, with each read going through a
 * JNI call on the stored native address. The inherited ArrayList storage is bypassed by size, get,
 * contains, indexOf and iterator, which all query the native vector. Elements are appended through
 * push_back, and delete, also run from finalize, frees the native vector once if this wrapper owns
 * it.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Wrapper around a std::vector collection of ChildPageSpec objects
 * @see ChildPageSpec
 */
public class SWIGVectorChildPageSpec extends ArrayList<ChildPageSpec> {
    private static final long serialVersionUID = 1L;

    /**
     * Address of the native vector; delete resets it to 0.
     */
    private transient long swigCPtr;

    /**
     * True when this wrapper must free the native vector; delete clears it first, so a second
     * delete does nothing.
     */
    protected boolean swigCMemOwn;

    public SWIGVectorChildPageSpec(long cPtr, boolean cMemoryOwn)
    {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorChildPageSpec obj)
    {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Allocates a new owned native vector, then appends the elements one by one in iteration
     * order.
     */
    public SWIGVectorChildPageSpec(Iterable<ChildPageSpec> list)
    {
        this(ATKCoreJNI.new_SWIGVectorChildPageSpec(), true);
        for (ChildPageSpec element : list) {
            this.push_back(element);
        }
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public ChildPageSpec get(int index) {
        return at(index);
    }

    @Override
    public boolean contains(Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public int indexOf(Object o) {
        // Size is read once; each probe calls at, which builds a new ChildPageSpec, so matches
        // depend on ChildPageSpec.equals, and an empty vector returns -1.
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
     * Read-only cursor over native indexes: size is queried on every hasNext and next, and remove
     * always throws.
     */
    private class Itr implements Iterator<ChildPageSpec> {
        int cursor;
        public boolean hasNext() {
            return cursor != SWIGVectorChildPageSpec.this.size();
        }
        public ChildPageSpec next() {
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
    public Iterator<ChildPageSpec> iterator() {
        return new Itr();
    }


    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so that finalize and an explicit delete cannot free the native vector twice;
     * without ownership only the address is dropped.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ATKCoreJNI.delete_SWIGVectorChildPageSpec(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void push_back(ChildPageSpec arg0) {
        // Passes the element's native address together with the Java object itself to the native
        // append.
        ATKCoreJNI.SWIGVectorChildPageSpec_push_back(swigCPtr, this, ChildPageSpec.getCPtr(arg0), arg0);
    }

    public int size() {
        return ATKCoreJNI.SWIGVectorChildPageSpec_size(swigCPtr, this);
    }

    public ChildPageSpec at(int arg0) {
        // Builds a new ChildPageSpec around the returned address on every call, passing true as
        // its second argument, so repeated gets give distinct objects.
        return new ChildPageSpec(ATKCoreJNI.SWIGVectorChildPageSpec_at(swigCPtr, this, arg0), true);
    }

    public SWIGVectorChildPageSpec() {
        this(ATKCoreJNI.new_SWIGVectorChildPageSpec(), true);
    }

}
