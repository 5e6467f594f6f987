/*
 * Wraps a native custom resource made of a path and a CustomResourceType. Its ownership and
 * release rules match the other wrappers. Setters write the native fields directly, and getters
 * decode them on each call. A list of these resources is copied into a native vector when content
 * resources are set.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class CustomResource {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public CustomResource(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(CustomResource obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if(swigCPtr != 0) {
			if(swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_CustomResource(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public CustomResource(String resourcePath, CustomResourceType type) {
		// Allocates a new native resource that this wrapper owns. The one-argument overload below
		// leaves the type to the native side.
		this(ATKCoreJNI.new_CustomResource__SWIG_0(resourcePath.getBytes(), type.swigValue()), true);
	}
	
	public CustomResource(String resourcePath) {
		this(ATKCoreJNI.new_CustomResource__SWIG_1(resourcePath.getBytes()), true);
	}
	
	public void setResourcePath(String set) {
		ATKCoreJNI.CustomResource_resourcePath_set(swigCPtr, this, set.getBytes());
	}
	
	public String getResourcePath() {
		// Decodes as UTF-8 on every call, so each call returns a new String.
		return new String(ATKCoreJNI.CustomResource_resourcePath_get(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	public void setType(CustomResourceType set) {
		ATKCoreJNI.CustomResource_type_set(swigCPtr, this, set.swigValue());
	}
	
	public CustomResourceType getType() {
		// Throws IllegalArgumentException if the native side returns a value that matches no
		// constant.
		return CustomResourceType.swigToEnum(ATKCoreJNI.CustomResource_type_get(swigCPtr, this));
	}
	
	@Override
	public String toString() {
		// The text comes from native code and is decoded as UTF-8, so it does not depend on Java
		// object identity.
		return new String(ATKCoreJNI.CustomResource_toString(swigCPtr, this), StandardCharsets.UTF_8);
	}
}
