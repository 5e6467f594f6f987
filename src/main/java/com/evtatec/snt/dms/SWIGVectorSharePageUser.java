/*
 * Wraps a native vector of SharePageUser objects as a Java List whose reads and appends go through
 * NeboDMSJNI using the address in swigCPtr. The List queries are derived from size() and at(), so
 * each element access is a native call. delete() frees the native vector only if this wrapper owns
 * it and then zeroes the address, and finalize() calls it as a fallback.
 */
package com.evtatec.snt.dms;

@SuppressWarnings("all")
public class SWIGVectorSharePageUser extends java.util.ArrayList<SharePageUser> {

	private static final long serialVersionUID = 1L;
	private transient long swigCPtr;
	/**
	 * Decides whether delete() frees the native vector or only forgets its address.
	 */
	protected boolean swigCMemOwn;

	public SWIGVectorSharePageUser(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SWIGVectorSharePageUser obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGVectorSharePageUser(Iterable<SharePageUser> values)
	{
		this(NeboDMSJNI.new_SWIGVectorSharePageUser(), true);

		for (SharePageUser value : values)
			push_back(value);
	}

	// The ArrayList methods below delegate to the native vector

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public SharePageUser get(int index)
	{
		return at(index);
	}

	public boolean contains(Object o)
	{
		return indexOf(o) >= 0;
	}

	public int indexOf(Object o)
	{
		// This is a linear scan that calls get(i), and through it native at(), once or twice per
		// element; a null argument matches only an element for which at() returned null, meaning a
		// zero native pointer.
		for (int i = 0, ii = size(); i < ii; ++i)
			if (o == null ? get(i) == null : o.equals(get(i)))
				return i;
		return -1;
	}

	public java.util.Iterator<SharePageUser> iterator()
	{
		return new Itr();
	}

	private class Itr implements java.util.Iterator<SharePageUser>
	{
		int cursor = 0;

		public boolean hasNext()
		{
			return cursor != size();
		}

		public SharePageUser next()
		{
			if (cursor >= size())
				throw new java.util.NoSuchElementException();
			return get(cursor++);
		}

		public void remove()
		{
			throw new java.lang.UnsupportedOperationException();
		}

	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				// The flag is dropped before the free, so a second delete() or finalize() does
				// nothing more.
				swigCMemOwn = false;
				NeboDMSJNI.delete_SWIGVectorSharePageUser(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void push_back(SharePageUser value)
	{
		NeboDMSJNI.SWIGVectorSharePageUser_push_back(swigCPtr, this, SharePageUser.getCPtr(value), value);
	}

	public int size()
	{
		return NeboDMSJNI.SWIGVectorSharePageUser_size(swigCPtr, this);
	}

	public SharePageUser at(int n)
	{
		long cPtr = NeboDMSJNI.SWIGVectorSharePageUser_at(swigCPtr, this, n);
		// A zero result becomes null; otherwise the new SharePageUser wrapper is created as owning
		// its native object.
		return (cPtr == 0) ? null : new SharePageUser(cPtr, true);
	}

	public SWIGVectorSharePageUser()
	{
		this(NeboDMSJNI.new_SWIGVectorSharePageUser(), true);
	}

}
