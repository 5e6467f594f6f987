/*
 * Opaque handle that ChildPageAction's callback getter and setter use to pass a native callback
 * pointer across JNI unchanged.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t {
	private transient long swigCPtr;

	/**
	 * ChildPageAction.getCallback builds one with false and returns null instead when the address
	 * is 0.
	 */
	public SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	public SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t() {
		swigCPtr = 0;
	}

	public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
