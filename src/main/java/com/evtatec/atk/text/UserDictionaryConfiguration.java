/*
 * Holds a native dictionary configuration behind a pointer. It exposes the root directory and
 * resource file name as byte-array setters and UTF-8 decoded getters, plus a lexicon path the
 * native side derives. The string constructor creates an owned native object, while the pointer
 * constructor can wrap one without owning it.
 */
package com.evtatec.atk.text;

import java.nio.charset.StandardCharsets;

public class UserDictionaryConfiguration {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public UserDictionaryConfiguration(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(UserDictionaryConfiguration obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Frees only when owning, but zeroes the pointer either way, so repeated calls do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKTextJNI.delete_UserDictionaryConfiguration(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public UserDictionaryConfiguration(String rootDir, String resourceFileName) {
		this(ATKTextJNI.new_UserDictionaryConfiguration(rootDir.getBytes(), resourceFileName.getBytes()), true);
	}

	public String lexiconPath() {
		// Derived natively from the configuration's stored values, then decoded as UTF-8.
		return new String(ATKTextJNI.UserDictionaryConfiguration_lexiconPath(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public void setRootDir(String value) {
		ATKTextJNI.UserDictionaryConfiguration_rootDir_set(swigCPtr, this, value.getBytes());
	}

	public String getRootDir() {
		return new String(ATKTextJNI.UserDictionaryConfiguration_rootDir_get(swigCPtr, this), StandardCharsets.UTF_8);
	}

	public void setResourceFileName(String value) {
		ATKTextJNI.UserDictionaryConfiguration_resourceFileName_set(swigCPtr, this, value.getBytes());
	}

	public String getResourceFileName() {
		return new String(ATKTextJNI.UserDictionaryConfiguration_resourceFileName_get(swigCPtr, this), StandardCharsets.UTF_8);
	}

}
