package com.evtatec.snt.core;

import com.evtatec.atk.ui.SWIGActionMenuEntryList;

/** Actions to perform on an item containing child pages. <p> Java wrapper for atk::diagram::ChildPageAction. */

public class ChildPageAction {
	/**
	 * When true, this wrapper frees the native object in delete(). When false, the native side
	 * owns it.
	 */
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	public ChildPageAction(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(ChildPageAction obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized, and ownership is cleared before the native delete, so the native object is
	 * freed at most once even if delete() and finalize() both run. Later calls do nothing because
	 * the pointer is zeroed.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NeboEngineJNI.delete_ChildPageAction(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/** Pointer to a callback that is passed the actions' results. <p> Java wrapper for atk::diagram::ChildPageAction::callback. <p> Java modifiable, C modifiable. */

	public void setCallback(SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t value) {
		NeboEngineJNI.ChildPageAction_callback_set(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t.getCPtr(value));
	}

	public SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t getCallback() {
		long cPtr = NeboEngineJNI.ChildPageAction_callback_get(swigCPtr, this);
		// Returns null when no native callback pointer is set. The wrapper never releases it.
		return (cPtr == 0) ? null : new SWIGTYPE_p_std__shared_ptrT_atk__diagram__ChildPageActionCallback_t(cPtr, false);
	}

	/** List of actions to perform. <p> Java wrapper for atk::diagram::ChildPageAction::actions. <p> Java modifiable, C modifiable. */

	public void setActions(SWIGActionMenuEntryList value) {
		value = new SWIGActionMenuEntryList(value);
		// The Java object is passed next to its pointer so it stays reachable for the whole native
		// call.
		NeboEngineJNI.ChildPageAction_actions_set(swigCPtr, this, SWIGActionMenuEntryList.getCPtr(value), value);
	}

	public SWIGActionMenuEntryList getActions() {
		long cPtr = NeboEngineJNI.ChildPageAction_actions_get(swigCPtr, this);
		// The returned list wraps native storage without owning it and never frees it; do not use
		// it after delete().
		return (cPtr == 0) ? null : new SWIGActionMenuEntryList(cPtr, false);
	}

	/** Default constructor. <p> Java wrapper for atk::diagram::ChildPageAction::ChildPageAction. */
	public ChildPageAction() {
		this(NeboEngineJNI.new_ChildPageAction(), true);
	}

}
