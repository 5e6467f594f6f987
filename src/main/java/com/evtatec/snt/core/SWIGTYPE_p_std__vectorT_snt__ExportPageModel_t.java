/*
 * Opaque handle for a native address, with no element access, only getCPtr to pass it back.
 */
package com.evtatec.snt.core;

public class SWIGTYPE_p_std__vectorT_snt__ExportPageModel_t {
	private transient long swigCPtr;

	public SWIGTYPE_p_std__vectorT_snt__ExportPageModel_t(long cPtr, boolean futureUse) {
		swigCPtr = cPtr;
	}

	/**
	 * Holds address 0, which getCPtr cannot tell apart from a null handle.
	 */
	public SWIGTYPE_p_std__vectorT_snt__ExportPageModel_t() {
		swigCPtr = 0;
	}

	public static long getCPtr(SWIGTYPE_p_std__vectorT_snt__ExportPageModel_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

}
