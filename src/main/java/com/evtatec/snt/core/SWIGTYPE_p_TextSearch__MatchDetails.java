/*
 * Holds a native address as an opaque handle that getCPtr reads back, giving 0 for null.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_TextSearch__MatchDetails {
	private transient long swigCPtr;

	/**
	 * The boolean is ignored, and nothing here frees the native memory.
	 */
	public SWIGTYPE_p_TextSearch__MatchDetails(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	public SWIGTYPE_p_TextSearch__MatchDetails() {
		swigCPtr = 0;
	}

	public static long getCPtr(SWIGTYPE_p_TextSearch__MatchDetails obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
