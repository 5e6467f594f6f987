/*
 * Wraps a native context and follows the same ownership and release rules as the content wrapper.
 * It is obtained through the static getInstance overloads, which take either a content path with a
 * version, or an engine handle. It exposes counts and adjustable limits for user objects and
 * handwriting contexts.
 */
package com.evtatec.atk.core;

public class Context {
	private transient long swigCPtr;
	/**
	 * Private here, unlike the protected flag in the sibling wrappers, so subclasses cannot change
	 * ownership.
	 */
	private transient boolean swigCMemOwn;
	
	public Context(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Context obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if(swigCPtr != 0)
		{
			if(swigCMemOwn)
			{
				swigCMemOwn = false;
				ATKCoreJNI.delete_Context(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public static Context getInstance(byte[] contentPath, long version, Object engineInstance, boolean failIfInvalidVersion) {
		// The content path is passed on as raw bytes without any conversion. A native result of 0
		// comes back as null rather than as a wrapper around address 0.
		long cPtr = ATKCoreJNI.Context_getInstance__SWIG_0(contentPath, version, engineInstance, failIfInvalidVersion);
		return (cPtr == 0) ? null : new Context(cPtr, true);
	}
	
	public static Context getInstance(byte[] contentPath, long version, Object engineInstance) {
		long cPtr = ATKCoreJNI.Context_getInstance__SWIG_1(contentPath, version, engineInstance);
		return (cPtr == 0) ? null : new Context(cPtr, true);
	}
	
	public static Context getInstance(byte[] contentPath, long version) {
		long cPtr = ATKCoreJNI.Context_getInstance__SWIG_2(contentPath, version);
		return (cPtr == 0) ? null : new Context(cPtr, true);
	}
	
	/**
	 * Identifies the engine by its native address rather than by a path and version. A zero result
	 * also comes back as null.
	 */
	public static Context getInstance(SWIGTYPE_p_voEngine engine, boolean failIfInvalidVersion) {
		long cPtr = ATKCoreJNI.Context_getInstance__SWIG_3(SWIGTYPE_p_voEngine.getCPtr(engine), failIfInvalidVersion);
		return (cPtr == 0) ? null : new Context(cPtr, true);
	}
	
	public long getUserObjectCount() {
		return ATKCoreJNI.Context_getUserObjectCount(swigCPtr, this);
	}

	public long getUserObjectLimit() {
		return ATKCoreJNI.Context_getUserObjectLimit(swigCPtr, this);
	}

	public void setUserObjectCountLimit(long userObjectCountLimit) {
		// Sets the user object limit on the native side. Both the current count and the current
		// limit can be read back with the two getters above.
		ATKCoreJNI.Context_setUserObjectCountLimit(swigCPtr, this, userObjectCountLimit);
	}

	public long userHandwritingContextCount() {
		return ATKCoreJNI.Context_userHandwritingContextCount(swigCPtr, this);
	}

	public long userHandwritingContextLimit() {
		return ATKCoreJNI.Context_userHandwritingContextLimit(swigCPtr, this);
	}

	/**
	 * Sets the handwriting context limit, which userHandwritingContextLimit() reads back.
	 */
	public void setUserHandwritingContextCountLimit(long userHandwritingContextCount) {
		ATKCoreJNI.Context_setUserHandwritingContextCountLimit(swigCPtr, this, userHandwritingContextCount);
	}
}
