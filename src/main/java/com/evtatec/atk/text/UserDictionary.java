/*
 * Wraps a native user dictionary through a raw pointer in swigCPtr. swigCMemOwn records whether
 * this wrapper must free that pointer. Each instance method hands the pointer and this wrapper to
 * ATKTextJNI. delete, close and finalize share one release path.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class UserDictionary implements AutoCloseable {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;

	public UserDictionary(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(UserDictionary obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized, so concurrent close and finalize calls cannot both free the object.
	 * swigCMemOwn is cleared before the native delete, so any later call skips it. A non-owning
	 * wrapper just drops its pointer.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKTextJNI.delete_UserDictionary(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public void close() {
		delete();
	}

	public UserDictionary(UserDictionaryConfiguration configuration) {
		// The native object built from the configuration is owned by this wrapper.
		this(ATKTextJNI.new_UserDictionary(UserDictionaryConfiguration.getCPtr(configuration), configuration), true);
	}

	public void store() {
		ATKTextJNI.UserDictionary_store(swigCPtr, this);
	}

	public void clear() {
		ATKTextJNI.UserDictionary_clear(swigCPtr, this);
	}

	public void addLabel(String label) {
		ATKTextJNI.UserDictionary_addLabel(swigCPtr, this, label.getBytes());
	}

	public void removeLabel(String label) {
		ATKTextJNI.UserDictionary_removeLabel(swigCPtr, this, label.getBytes());
	}

	public List<String> getLabels() {
		// The list wraps the native vector as its owner.
		return new SWIGVectorString(ATKTextJNI.UserDictionary_getLabels(swigCPtr, this), true);
	}

	public String getFilepath() {
		return new String(ATKTextJNI.UserDictionary_getFilepath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public SWIGTYPE_p_myscript__text__Lexicon stealLexicon() {
		// The lexicon wrapper is created as owner, so releasing the native lexicon is its job.
		return new SWIGTYPE_p_myscript__text__Lexicon(ATKTextJNI.UserDictionary_stealLexicon(swigCPtr, this), true);
	}

	public static UserDictionary newRef(UserDictionary handler) {
		long cPtr = ATKTextJNI.UserDictionary_newRef(UserDictionary.getCPtr(handler), handler);
		// A 0 result, including one from a null handler whose getCPtr gives 0, maps to null.
		// Otherwise the wrapper owns the new reference.
		return (cPtr == 0) ? null : new UserDictionary(cPtr, true);
	}

}
