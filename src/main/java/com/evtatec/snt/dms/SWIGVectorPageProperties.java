/*
 * Exposes a native vector of PageProperties as a Java List, with every read and append forwarded
 * through NeboDMSJNI using the address in swigCPtr. The derived List methods call size() and at()
 * once per step, so each loop step makes a native call. delete() frees the vector at most once,
 * and only when this wrapper owns it.
 */
package com.evtatec.snt.dms;

@SuppressWarnings("all")
public class SWIGVectorPageProperties extends java.util.ArrayList<PageProperties> {

	private static final long serialVersionUID = 1L;
	private transient long swigCPtr;
	/**
	 * When true, delete() frees the native vector; the constructors taking no pointer always set
	 * it.
	 */
	protected boolean swigCMemOwn;

	public SWIGVectorPageProperties(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SWIGVectorPageProperties obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGVectorPageProperties(Iterable<PageProperties> values)
	{
		// Starts from an empty vector owned by this wrapper, then appends each value in iteration
		// order; an empty Iterable leaves it empty.
		this(NeboDMSJNI.new_SWIGVectorPageProperties(), true);

		for (PageProperties value : values)
			push_back(value);
	}

	// The ArrayList methods below delegate to the native vector

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public PageProperties get(int index)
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

	public java.util.Iterator<PageProperties> iterator()
	{
		return new Itr();
	}

	private class Itr implements java.util.Iterator<PageProperties>
	{
		int cursor = 0;

		public boolean hasNext()
		{
			return cursor != size();
		}

		public PageProperties next()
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
				swigCMemOwn = false;
				NeboDMSJNI.delete_SWIGVectorPageProperties(swigCPtr);
			}
			// The address is reset even when the wrapper does not own the vector, so any later
			// native call receives 0.
			swigCPtr = 0;
		}
	}

	public void push_back(PageProperties value)
	{
		NeboDMSJNI.SWIGVectorPageProperties_push_back(swigCPtr, this, PageProperties.getCPtr(value), value);
	}

	public int size()
	{
		return NeboDMSJNI.SWIGVectorPageProperties_size(swigCPtr, this);
	}

	public PageProperties at(int n)
	{
		// There is no zero check here, so each call returns a new owning wrapper and never null;
		// indexOf(null) therefore returns -1 for any contents.
		return new PageProperties(NeboDMSJNI.SWIGVectorPageProperties_at(swigCPtr, this, n), true);
	}

	public SWIGVectorPageProperties()
	{
		this(NeboDMSJNI.new_SWIGVectorPageProperties(), true);
	}

}
