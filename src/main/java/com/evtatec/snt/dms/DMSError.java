/*
 * Carries an error message and the UUID of the object it concerns in a native object behind a long
 * handle, with the same handle, ownership and delete rules as the configuration wrapper. Strings
 * are sent as bytes and read back decoded as UTF-8, and the no-argument constructor creates a new
 * native error owned by this wrapper.
 */
package com.evtatec.snt.dms;

import java.nio.charset.StandardCharsets;

public class DMSError//
{
	public DMSError(final long cPtr, final boolean cMemoryOwn)
	{
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(final DMSError obj)
	{
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize()
	{
		delete();
	}

	public synchronized void delete()
	{
		if (swigCPtr != 0)
		{
			if (swigCMemOwn)
			{
				swigCMemOwn = false;
				NeboDMSJNI.delete_DMSError(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * value must be non-null because getBytes is called on it directly.
	 */
	public void setMessage(String value)
	{
		NeboDMSJNI.DMSError_message_set(swigCPtr, this, value.getBytes());
	}

	public String getMessage()
	{
		byte[] bytes = NeboDMSJNI.DMSError_message_get(swigCPtr, this);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public void setObjectUuid(String value)
	{
		NeboDMSJNI.DMSError_objectUuid_set(swigCPtr, this, value.getBytes());
	}

	public String getObjectUuid()
	{
		byte[] bytes = NeboDMSJNI.DMSError_objectUuid_get(swigCPtr, this);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public DMSError()
	{
		this(NeboDMSJNI.new_DMSError(), true);
	}

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
}
