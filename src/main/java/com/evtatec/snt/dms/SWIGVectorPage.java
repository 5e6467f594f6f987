/*
 * Presents a native vector of Page objects as a Java List, reached through the address in swigCPtr
 * and the NeboDMSJNI calls. size(), at() and push_back() go straight to native code, and isEmpty,
 * get, contains, indexOf and the iterator are built on those two readers. delete() frees the
 * native vector at most once, and finalize() calls it as a fallback.
 */
package com.evtatec.snt.dms;

@SuppressWarnings("all")
public class SWIGVectorPage extends java.util.ArrayList<Page> {

	private static final long serialVersionUID = 1L;
	/**
	 * Native vector address; it is transient, so Java serialization does not write it, and it is 0
	 * after delete().
	 */
	private transient long swigCPtr;
	protected boolean swigCMemOwn;

	public SWIGVectorPage(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SWIGVectorPage obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGVectorPage(Iterable<Page> values)
	{
		this(NeboDMSJNI.new_SWIGVectorPage(), true);

		for (Page value : values)
			push_back(value);
	}

	// The ArrayList methods below delegate to the native vector

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public Page get(int index)
	{
		return at(index);
	}

	public boolean contains(Object o)
	{
		return indexOf(o) >= 0;
	}

	public int indexOf(Object o)
	{
		for (int i = 0, ii = size(); i < ii; ++i)
			if (o == null ? get(i) == null : o.equals(get(i)))
				return i;
		return -1;
	}

	public java.util.Iterator<Page> iterator()
	{
		return new Itr();
	}

	private class Itr implements java.util.Iterator<Page>
	{
		int cursor = 0;

		public boolean hasNext()
		{
			return cursor != size();
		}

		public Page next()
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
				// The ownership flag is cleared before the native free, so a later delete() or
				// finalize() cannot free the same vector twice.
				swigCMemOwn = false;
				NeboDMSJNI.delete_SWIGVectorPage(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void push_back(Page value)
	{
		NeboDMSJNI.SWIGVectorPage_push_back(swigCPtr, this, Page.getCPtr(value), value);
	}

	public int size()
	{
		return NeboDMSJNI.SWIGVectorPage_size(swigCPtr, this);
	}

	public Page at(int n)
	{
		long cPtr = NeboDMSJNI.SWIGVectorPage_at(swigCPtr, this, n);
		// A zero native result becomes null; otherwise the new Page wrapper is created as owning
		// its native object.
		return (cPtr == 0) ? null : new Page(cPtr, true);
	}

	public SWIGVectorPage()
	{
		this(NeboDMSJNI.new_SWIGVectorPage(), true);
	}

}
