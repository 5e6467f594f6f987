/*
 * Makes a native vector of SharePage objects readable as a Java List, forwarding size, element
 * access and appends to NeboDMSJNI with the address held in swigCPtr. get, isEmpty, contains,
 * indexOf and the iterator are all derived from size() and at(). The native vector is released by
 * delete(), or by finalize() as a fallback, only when this wrapper owns it.
 */
package com.evtatec.snt.dms;

@SuppressWarnings("all")
public class SWIGVectorSharePage extends java.util.ArrayList<SharePage> {

	private static final long serialVersionUID = 1L;
	private transient long swigCPtr;
	protected boolean swigCMemOwn;

	public SWIGVectorSharePage(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SWIGVectorSharePage obj)
	{
		// A null wrapper maps to address 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGVectorSharePage(Iterable<SharePage> values)
	{
		this(NeboDMSJNI.new_SWIGVectorSharePage(), true);

		for (SharePage value : values)
			push_back(value);
	}

	// The ArrayList methods below delegate to the native vector

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public SharePage get(int index)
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

	public java.util.Iterator<SharePage> iterator()
	{
		return new Itr();
	}

	private class Itr implements java.util.Iterator<SharePage>
	{
		int cursor = 0;

		public boolean hasNext()
		{
			return cursor != size();
		}

		public SharePage next()
		{
			// Once cursor reaches the current size, next() throws NoSuchElementException; for a
			// vector of size 2, the third call throws.
			if (cursor >= size())
				throw new java.util.NoSuchElementException();
			return get(cursor++);
		}

		public void remove()
		{
			// Removal through the iterator is rejected.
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
				swigCMemOwn = false;
				NeboDMSJNI.delete_SWIGVectorSharePage(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void push_back(SharePage value)
	{
		NeboDMSJNI.SWIGVectorSharePage_push_back(swigCPtr, this, SharePage.getCPtr(value), value);
	}

	public int size()
	{
		return NeboDMSJNI.SWIGVectorSharePage_size(swigCPtr, this);
	}

	public SharePage at(int n)
	{
		long cPtr = NeboDMSJNI.SWIGVectorSharePage_at(swigCPtr, this, n);
		// A zero native pointer comes back as null; otherwise the new wrapper is marked as owning
		// its native object.
		return (cPtr == 0) ? null : new SharePage(cPtr, true);
	}

	public SWIGVectorSharePage()
	{
		this(NeboDMSJNI.new_SWIGVectorSharePage(), true);
	}

}
