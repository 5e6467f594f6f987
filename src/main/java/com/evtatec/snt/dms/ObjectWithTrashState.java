/*
 * Exposes a native record that holds an object pointer and a nested Trash record, read and written
 * through NeboDMSJNI getters and setters. Trash in turn holds a TrashState, stored natively as its
 * integer swigValue, and a long timestamp. Both classes follow the same handle rule: their
 * no-argument constructors allocate native memory they own, while the getters return wrappers that
 * own nothing.
 */
package com.evtatec.snt.dms;

public class ObjectWithTrashState {
	private transient long swigCPtr;
	/**
	 * Cleared by delete before freeing, so the native record is released at most once.
	 */
	protected transient boolean swigCMemOwn;
	
	public ObjectWithTrashState(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(ObjectWithTrashState obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings({ "deprecation", "removal" })
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that concurrent delete and finalizer calls cannot both free the record;
	 * afterwards the handle reads 0.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NeboDMSJNI.delete_ObjectWithTrashState(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Only the raw pointer of object is stored; null stores 0.
	 */
	public void setObject(SWIGTYPE_p_snt__dms__Object object) {
		NeboDMSJNI.ObjectWithTrashState_object_set(swigCPtr, this, SWIGTYPE_p_snt__dms__Object.getCPtr(object));
	}
	
	/**
	 * A 0 field gives null. Otherwise it gives a non-owning wrapper, so dropping it never frees
	 * the pointed-to object.
	 */
	public SWIGTYPE_p_snt__dms__Object getObject() {
		long cPtr = NeboDMSJNI.ObjectWithTrashState_object_get(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_snt__dms__Object(cPtr, false);
	}
	
	/**
	 * trash is passed as both pointer and object, which keeps it reachable during the call; null
	 * is sent as 0.
	 */
	public void setTrash(Trash trash) {
		NeboDMSJNI.ObjectWithTrashState_trash_set(swigCPtr, this, Trash.getCPtr(trash), trash);
	}
	
	/**
	 * The result does not own its memory, so deleting the returned Trash frees nothing.
	 */
	public Trash getTrash() {
		long cPtr = NeboDMSJNI.ObjectWithTrashState_trash_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Trash(cPtr, false);
	}
	
	/**
	 * Allocates a fresh native record that this wrapper owns.
	 */
	public ObjectWithTrashState() {
		this(NeboDMSJNI.new_ObjectWithTrashState(), true);
	}
	
	public static class Trash {
		private transient long swigCPtr;
		protected transient boolean swigCMemOwn;
		
		public Trash(long cPtr, boolean cMemoryOwn) {
			swigCMemOwn = cMemoryOwn;
			swigCPtr = cPtr;
		}
		
		public static long getCPtr(Trash obj) {
			return (obj == null) ? 0 : obj.swigCPtr;
		}
		
		@SuppressWarnings({ "deprecation", "removal" })
		protected void finalize() {
			delete();
		}
		
		public synchronized void delete() {
			if (swigCPtr != 0) {
				if (swigCMemOwn) {
					swigCMemOwn = false;
					NeboDMSJNI.delete_ObjectWithTrashState_Trash(swigCPtr);
				}
				swigCPtr = 0;
			}
		}
		
		/**
		 * Stores the enum's integer swigValue; a null state throws before reaching native code.
		 */
		public void setState(TrashState state) {
			NeboDMSJNI.ObjectWithTrashState_Trash_state_set(swigCPtr, this, state.swigValue());
		}
		
		/**
		 * Maps the stored integer back through TrashState.swigToEnum.
		 */
		public TrashState getState() {
			return TrashState.swigToEnum(NeboDMSJNI.ObjectWithTrashState_Trash_state_get(swigCPtr, this));
		}
		
		public void setTimestamp(long timestamp) {
			NeboDMSJNI.ObjectWithTrashState_Trash_timestamp_set(swigCPtr, this, timestamp);
		}
		
		public long getTimestamp() {
			return NeboDMSJNI.ObjectWithTrashState_Trash_timestamp_get(swigCPtr, this);
		}
		
		/**
		 * Allocates a native Trash record owned by this wrapper.
		 */
		public Trash() {
			this(NeboDMSJNI.new_ObjectWithTrashState_Trash(), true);
		}
	}
}
