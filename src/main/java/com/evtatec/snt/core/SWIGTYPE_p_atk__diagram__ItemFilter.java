/*
 * Opaque handle for a native address; the no-argument constructor gives a zero address.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_atk__diagram__ItemFilter {
	private transient long swigCPtr;

	public SWIGTYPE_p_atk__diagram__ItemFilter(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	public SWIGTYPE_p_atk__diagram__ItemFilter() {
		swigCPtr = 0;
	}

	/**
	 * Passing null yields 0, the same value a default-constructed handle holds.
	 */
	public static long getCPtr(SWIGTYPE_p_atk__diagram__ItemFilter obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
