/*
 * Stores a native address as a plain long that only getCPtr exposes; nothing here reads through
 * it.
 */
package com.evtatec.snt.core;

@SuppressWarnings("all")
public class SWIGTYPE_p_std__vectorT_unsigned_int_t {
	private transient long swigCPtr;

	public SWIGTYPE_p_std__vectorT_unsigned_int_t(long cPtr, boolean futureUse) {
		this.swigCPtr = cPtr;
	}

	public SWIGTYPE_p_std__vectorT_unsigned_int_t() {
		this.swigCPtr = 0L;
	}

	/**
	 * A null reference and a no-argument instance both yield 0L.
	 */
	public static long getCPtr(SWIGTYPE_p_std__vectorT_unsigned_int_t obj) {
		return obj == null ? 0L : obj.swigCPtr;
	}
}
