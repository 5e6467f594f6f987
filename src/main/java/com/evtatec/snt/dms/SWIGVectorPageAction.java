/*
 * Wraps a native vector of PageAction enum values so it can be read as a Java List through
 * NeboDMSJNI calls keyed by the address in swigCPtr. Elements cross the boundary as ints:
 * push_back() sends swigValue() and at() maps the result back with swigToEnum(). Reads such as
 * get, contains and iteration all go through size() and at(), and delete() releases the native
 * vector only when this wrapper owns it.
 */
package com.evtatec.snt.dms;

@SuppressWarnings("all")
public class SWIGVectorPageAction extends java.util.ArrayList<PageAction> {

	private static final long serialVersionUID = 1L;
	/**
	 * Native vector address, 0 once deleted; transient, so it is not serialized.
	 */
	private transient long swigCPtr;
	protected boolean swigCMemOwn;

	public SWIGVectorPageAction(long cPtr, boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(SWIGVectorPageAction obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGVectorPageAction(Iterable<PageAction> values)
	{
		this(NeboDMSJNI.new_SWIGVectorPageAction(), true);

		for (PageAction value : values)
			push_back(value);
	}

	// The ArrayList methods below delegate to the native vector

	public boolean isEmpty()
	{
		return size() == 0;
	}

	public PageAction get(int index)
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

	public java.util.Iterator<PageAction> iterator()
	{
		return new Itr();
	}

	private class Itr implements java.util.Iterator<PageAction>
	{
		int cursor = 0;

		public boolean hasNext()
		{
			// The size is fetched again on every call, so the loop follows the native length as it
			// is at each step.
			return cursor != size();
		}

		public PageAction next()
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
				// Clearing the flag first makes repeated delete() calls, including the one from
				// finalize(), free nothing more.
				swigCMemOwn = false;
				NeboDMSJNI.delete_SWIGVectorPageAction(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void push_back(PageAction value)
	{
		NeboDMSJNI.SWIGVectorPageAction_push_back(swigCPtr, this, value.swigValue());
	}

	public int size()
	{
		return NeboDMSJNI.SWIGVectorPageAction_size(swigCPtr, this);
	}

	public PageAction at(int n)
	{
		return PageAction.swigToEnum(NeboDMSJNI.SWIGVectorPageAction_at(swigCPtr, this, n));
	}

	public SWIGVectorPageAction()
	{
		this(NeboDMSJNI.new_SWIGVectorPageAction(), true);
	}

}
