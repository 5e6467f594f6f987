/*
 * Wraps one native content object so Java code can drive it. The wrapper holds the object's
 * address and a flag saying whether Java must free it. Every public method forwards to a matching
 * ATKCoreJNI entry point, passing the address together with this wrapper. String arguments go
 * across as byte arrays. Native objects that come back are wrapped again, and the new wrapper owns
 * them. A wrapper comes from the no-argument constructor, which allocates and owns a new object,
 * or from the address constructor. Either delete or finalize releases the native object, and after
 * that the stored address is 0.
 */
package com.evtatec.atk.core;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Marked deprecated, so callers get a compiler warning. How the class behaves is not changed by
 * this.
 */
@Deprecated
public class Content {
	/**
	 * Address of the wrapped native object, where 0 means there is none or it has been released.
	 * It is transient, so Java serialization never writes it out.
	 */
	private transient long swigCPtr;
	/**
	 * When true, this wrapper is responsible for freeing the native object. When false, the object
	 * is only borrowed and some other owner frees it.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Wraps an existing address as it is, with no allocation and no copy. The cMemoryOwn argument
	 * decides whether delete will later free the object.
	 */
	public Content(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * Returns 0 for a null wrapper, so callers can hand an absent content to native code without a
	 * null check of their own.
	 */
	public static long getCPtr(Content obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Lets garbage collection free an owned native object. If delete was already called, the
	 * address is 0 and this call does nothing.
	 */
	@Override
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized, so an explicit delete and the finalizer thread cannot both free the same
	 * object. Example: an owned wrapper at a nonzero address is freed on the first call. A second
	 * call finds the address is 0 and returns at once.
	 */
	public synchronized void delete() {
		if(swigCPtr != 0 ) {
			if(swigCMemOwn) {
				// The flag is cleared before the native free, so no later call can reach
				// delete_Content a second time for this wrapper.
				swigCMemOwn = false;
				ATKCoreJNI.delete_Content(swigCPtr);
			}
			// The address is zeroed even for a wrapper that does not own its object, so the
			// wrapper lets go of a borrowed object without freeing it.
			swigCPtr = 0;
		}
	}
	
	/**
	 * A relative File is resolved against the working directory before the String overload is
	 * called. A null File throws NullPointerException.
	 */
	public void addConfigurationSearchDir(File searchDir) {
		addConfigurationSearchDir(searchDir.getAbsolutePath());
	}
	
	/**
	 * Allocates a new native content object, and this wrapper owns it.
	 */
	public Content() {
		this(ATKCoreJNI.new_Content(), true);
	}
	
	public void addConfigurationSearchDir(String searchDir) {
		// String.getBytes() encodes the text with the platform default charset. A null argument
		// throws NullPointerException before the native call is made, and the same holds for every
		// String parameter in this class.
		ATKCoreJNI.Content_addConfigurationSearchDir(swigCPtr, this, searchDir.getBytes());
	}
	
	public List<String> getSearchDirs() {
		// SWIGVectorString serves as the List view of the returned native vector. It owns that
		// vector, so the vector is freed together with the list wrapper.
		return new SWIGVectorString(ATKCoreJNI.Content_getSearchDirs(swigCPtr, this), true);
	}
	
	public void clearSearchPath() {
		ATKCoreJNI.Content_clearSearchPath(swigCPtr, this);
	}
	
	public void process(String fieldName) {
		ATKCoreJNI.Content_process(swigCPtr, this, fieldName.getBytes());
	}
	
	public void skipOneProcess(String fieldName) {
		ATKCoreJNI.Content_skipOneProcess(swigCPtr, this, fieldName.getBytes());
	}
	
	public void cleanSkipOneProcess(String fieldName) {
		ATKCoreJNI.Content_cleanSkipOneProcess(swigCPtr, this, fieldName.getBytes());
	}
	
	public boolean hasFieldToSkip() {
		return ATKCoreJNI.Content_hasFieldToSkip(swigCPtr, this);
	}
	
	public void cancelProcessing() {
		ATKCoreJNI.Content_cancelProcessing(swigCPtr, this);
	}
	
	public boolean isCanceling() {
		return ATKCoreJNI.Content_isCanceling(swigCPtr, this);
	}
	
	public boolean autoProcess() {
		return ATKCoreJNI.Content_autoProcess(swigCPtr, this);
	}
	
	public void enableAutoProcess() {
		ATKCoreJNI.Content_enableAutoProcess(swigCPtr, this);
	}
	
	/**
	 * The cancel flag is passed on to the native disable call. The overload below uses a separate
	 * entry point that takes no flag.
	 */
	public void disableAutoProcess(boolean cancel) {
		ATKCoreJNI.Content_disableAutoProcess__SWIG_0(swigCPtr, this, cancel);
	}
	
	public void disableAutoProcess() {
		ATKCoreJNI.Content_disableAutoProcess__SWIG_1(swigCPtr, this);
	}
	
	public boolean isProcessPendingOrRequired(ContentFieldType fieldType) {
		// Sends the enum's numeric value, for example 2 for MATH, rather than the Java object. The
		// no-argument overload below asks without naming a field type.
		return ATKCoreJNI.Content_isProcessPendingOrRequired__SWIG_0(swigCPtr, this, fieldType.swigValue());
	}
	
	public boolean isProcessPendingOrRequired() {
		return ATKCoreJNI.Content_isProcessPendingOrRequired__SWIG_1(swigCPtr, this);
	}
	
	public boolean isProcessPending(SWIGTYPE_p_myscript__document__ContentField field) {
		// Looks up the field by its native address. The String overload below looks it up by field
		// name instead.
		return ATKCoreJNI.Content_isProcessPending__SWIG_0(swigCPtr, this, SWIGTYPE_p_myscript__document__ContentField.getCPtr(field));
	}
	
	public boolean isProcessPending(String field) {
		return ATKCoreJNI.Content_isProcessPending__SWIG_1(swigCPtr, this, field.getBytes());
	}
	
	public boolean isProcessPendingOnPage() {
		return ATKCoreJNI.Content_isProcessPendingOnPage(swigCPtr, this);
	}
	
	public void setMaxRecognitionThreadCount(ContentFieldType type, long count) {
		ATKCoreJNI.Content_setMaxRecognitionThreadCount(swigCPtr, this, type.swigValue(), count);
	}
	
	public void enableAutoBeautification(SWIGTYPE_p_myscript__document__ContentField field, boolean enable) {
		ATKCoreJNI.Content_enableAutoBeautification(swigCPtr, this, SWIGTYPE_p_myscript__document__ContentField.getCPtr(field), enable);
	}
	
	public TypesetData getTypesetData(String pathname, Selection selection) {
		// Each overload has its own numbered native entry point. Both give back a new owned
		// TypesetData, whether the field is named by path or given as a pointer.
		return new TypesetData(ATKCoreJNI.Content_getTypesetData__SWIG_0(swigCPtr, this, pathname.getBytes(), Selection.getCPtr(selection), selection), true);
	}
	
	public TypesetData getTypesetData(SWIGTYPE_p_myscript__document__ContentField field, Selection selection) {
		return new TypesetData(ATKCoreJNI.Content_getTypesetData__SWIG_1(swigCPtr, this, SWIGTYPE_p_myscript__document__ContentField.getCPtr(field), Selection.getCPtr(selection), selection), true);
	}
	
	public boolean applyTypesetData(TypesetData data, Selection selection) {
		// Passes both the address and the Java object for data and selection. Because the proxies
		// are arguments, they stay reachable for the whole native call.
		return ATKCoreJNI.Content_applyTypesetData(swigCPtr, this, TypesetData.getCPtr(data), data, Selection.getCPtr(selection), selection);
	}
	
	public Selection addGuide(String fieldName, String label, String options, GuideData data, String optionalID, boolean dryRun) {
		// The six overloads that return a Selection differ only in whether they send positioning,
		// optionalID and dryRun. What the left-out arguments become is decided on the native side.
		// A caller with no ID must use a shorter overload, because a null optionalID throws.
		return new Selection(ATKCoreJNI.Content_addGuide__SWIG_0(swigCPtr, this, fieldName.getBytes(), label.getBytes(), options.getBytes(), GuideData.getCPtr(data), data, optionalID.getBytes(), dryRun), true);
	}
	
	public Selection addGuide(String fieldName, String label, String options, GuideData data, String optionalID) {
		return new Selection(ATKCoreJNI.Content_addGuide__SWIG_1(swigCPtr, this, fieldName.getBytes(), label.getBytes(), options.getBytes(), GuideData.getCPtr(data), data, optionalID.getBytes()), true);
	}
	
	public Selection addGuide(String fieldName, String label, String options, GuideData data) {
		return new Selection(ATKCoreJNI.Content_addGuide__SWIG_2(swigCPtr, this, fieldName.getBytes(), label.getBytes(), options.getBytes(), GuideData.getCPtr(data), data), true);
	}
	
	public Selection addGuide(String fieldName, String label, String options, GuideData data, GuidePositioning positioning, String optionalID, boolean dryRun) {
		return new Selection(ATKCoreJNI.Content_addGuide__SWIG_3(swigCPtr, this, fieldName.getBytes(), label.getBytes(), options.getBytes(), GuideData.getCPtr(data), data, GuidePositioning.getCPtr(positioning), positioning, optionalID.getBytes(), dryRun), true);
	}
	
	public Selection addGuide(String fieldName, String label, String options, GuideData data, GuidePositioning positioning, String optionalID) {
		return new Selection(ATKCoreJNI.Content_addGuide__SWIG_4(swigCPtr, this, fieldName.getBytes(), label.getBytes(), options.getBytes(), GuideData.getCPtr(data), data, GuidePositioning.getCPtr(positioning), positioning, optionalID.getBytes()), true);
	}
	
	public Selection addGuide(String fieldName, String label, String options, GuideData data, GuidePositioning positioning) {
		return new Selection(ATKCoreJNI.Content_addGuide__SWIG_5(swigCPtr, this, fieldName.getBytes(), label.getBytes(), options.getBytes(), GuideData.getCPtr(data), data, GuidePositioning.getCPtr(positioning), positioning), true);
	}
	
	public void removeGuide(String fieldName) {
		ATKCoreJNI.Content_removeGuide(swigCPtr, this, fieldName.getBytes());
	}
	
	public boolean hasGuide(String fieldName) {
		return ATKCoreJNI.Content_hasGuide(swigCPtr, this, fieldName.getBytes());
	}
	
	public GuideData getGuide(String fieldName) {
		// Each call returns a new owned GuideData wrapper.
		return new GuideData(ATKCoreJNI.Content_getGuide(swigCPtr, this, fieldName.getBytes()), true);
	}
	
	public boolean addGuide(String fieldName, String label) {
		// Unlike the other addGuide overloads, this one sends only the name and label and reports
		// the result as a boolean instead of returning a Selection.
		return ATKCoreJNI.Content_addGuide__SWIG_6(swigCPtr, this, fieldName.getBytes(), label.getBytes());
	}
	
	public GuideIterator getGuides(String fieldName) {
		// The returned iterator owns its native object, so it should be deleted or left for
		// collection once the iteration is done.
		return new GuideIterator(ATKCoreJNI.Content_getGuides(swigCPtr, this, fieldName.getBytes()), true);
	}
	
	public void setLineSpacing(String fieldName, float spacing) {
		ATKCoreJNI.Content_setLineSpacing(swigCPtr, this, fieldName.getBytes(), spacing);
	}
	
	public boolean hasLineSpacing(String fieldName) {
		return ATKCoreJNI.Content_hasLineSpacing(swigCPtr, this, fieldName.getBytes());
	}
	
	public float getLineSpacing(String fieldName) {
		return ATKCoreJNI.Content_getLineSpacing(swigCPtr, this, fieldName.getBytes());
	}
	
	public void removeLineSpacing(String fieldName) {
		ATKCoreJNI.Content_removeLineSpacing(swigCPtr, this, fieldName.getBytes());
	}
	
	public void transformGuide(String fieldName, Transform t) {
		ATKCoreJNI.Content_transformGuide(swigCPtr, this, fieldName.getBytes(), Transform.getCPtr(t), t);
	}
	
	public void setMathRecognizerTimeOut(float timeout) {
		ATKCoreJNI.Content_setMathRecognizerTimeOut(swigCPtr, this, timeout);
	}
	
	public void addContentField(String contentType, ContentFieldType type) {
		ATKCoreJNI.Content_addContentField(swigCPtr, this, contentType.getBytes(), type.swigValue());
	}
	
	public void configure(String configName, String engineName, String engineLanguage, String engineActivationKey) {
		ATKCoreJNI.Content_configure__SWIG_0(swigCPtr, this, configName.getBytes(), engineName.getBytes(), engineLanguage.getBytes(), engineActivationKey.getBytes());
	}
	
	public void configure(String configName, String engineName, String engineLanguage) {
		ATKCoreJNI.Content_configure__SWIG_1(swigCPtr, this, configName.getBytes(), engineName.getBytes(), engineLanguage.getBytes());
	}
	
	public void configure(String configName, String engineName) {
		ATKCoreJNI.Content_configure__SWIG_2(swigCPtr, this, configName.getBytes(), engineName.getBytes());
	}
	
	public void configure(String configName) {
		ATKCoreJNI.Content_configure__SWIG_3(swigCPtr, this, configName.getBytes());
	}
	
	public void setCustomResources(ContentFieldType type, List<CustomResource> paths) {
		// Copies the given list into a new native vector on every call, and the type argument's
		// numeric value picks the field type.
		SWIGVectorCustomResource resources = new SWIGVectorCustomResource(paths);
		// Sending the resources object as well keeps the temporary vector reachable until the
		// native call returns.
		ATKCoreJNI.Content_setCustomResources(swigCPtr, this, type.swigValue(), SWIGVectorCustomResource.getCPtr(resources), resources);
	}
	
	public boolean valid() {
		return ATKCoreJNI.Content_valid(swigCPtr, this);
	}
	
	public boolean addContentFieldFromOtherContentField(String derivedFieldName, String baseFieldName) {
		return ATKCoreJNI.Content_addContentFieldFromOtherContentField(swigCPtr, this, derivedFieldName.getBytes(), baseFieldName.getBytes());
	}
	
	public boolean removeContentField(String name) {
		return ATKCoreJNI.Content_removeContentField(swigCPtr, this, name.getBytes());
	}
	
	public boolean hasContentField(String name) {
		return ATKCoreJNI.Content_hasContentField(swigCPtr, this, name.getBytes());
	}
	
	public boolean addItems(String fieldName, Selection selection) {
        return ATKCoreJNI.Content_addItems(swigCPtr, this, fieldName.getBytes(), Selection.getCPtr(selection), selection);
    }
	
	public boolean removeItems(String sourceName, Selection selection) {
        return ATKCoreJNI.Content_removeItems(swigCPtr, this, sourceName.getBytes(), Selection.getCPtr(selection), selection);
    }
	
	public boolean clearField(String sourceName) {
        return ATKCoreJNI.Content_clearField(swigCPtr, this, sourceName.getBytes());
    }
	
	public int getActiveAreaCount() {
		return ATKCoreJNI.Content_getActiveAreaCount(swigCPtr, this);
	}
	
	public boolean activeAreaExist(String areaName) {
		return ATKCoreJNI.Content_activeAreaExist(swigCPtr, this, areaName.getBytes());
	}
	
	public ActiveArea addActiveArea(Extent extent, String name) {
		return new ActiveArea(ATKCoreJNI.Content_addActiveArea(swigCPtr, this, Extent.getCPtr(extent), name.getBytes()), true);
	}
	
	public ActiveArea getActiveArea(String name) {
		return new ActiveArea(ATKCoreJNI.Content_getActiveArea(swigCPtr, this, name.getBytes()), true);
	}
	
	public boolean removeActiveArea(String name) {
		return ATKCoreJNI.Content_removeActiveArea(swigCPtr, this, name.getBytes());
	}
	
	public ActiveArea getActiveAreaAt(int i) {
		// Takes a raw index, which is best bounded by getActiveAreaCount(). Each call wraps the
		// result in a new owned ActiveArea.
		return new ActiveArea(ATKCoreJNI.Content_getActiveAreaAt(swigCPtr, this, i), true);
	}
	
	public int getFieldCount(ContentFieldType type) {
		return ATKCoreJNI.Content_getFieldCount(swigCPtr, this, type.swigValue());
	}
	
	public String getFieldName(ContentFieldType type, int fieldIndex) {
		// Decodes the returned bytes as UTF-8. By contrast, field() below gets its String straight
		// from the native call.
		return new String(ATKCoreJNI.Content_getFieldName(swigCPtr, this, type.swigValue(), fieldIndex), StandardCharsets.UTF_8);
	}
	
	public String field(ContentFieldType type, int fieldIndx) {
		return ATKCoreJNI.Content_field(swigCPtr, this, type.swigValue(), fieldIndx);
	}
	
	public long tagId(String fieldName) {
		return ATKCoreJNI.Content_tagId(swigCPtr, this, fieldName.getBytes());
	}
	
	public Selection getFieldInput(String fieldName) {
		return new Selection(ATKCoreJNI.Content_getFieldInput__SWIG_0(swigCPtr, this, fieldName.getBytes()), true);
	}
	
	public Selection getFieldInput(SWIGTYPE_p_myscript__document__ContentField field) {
		return new Selection(ATKCoreJNI.Content_getFieldInput__SWIG_1(swigCPtr, this, SWIGTYPE_p_myscript__document__ContentField.getCPtr(field)), true);
	}
	
	public Selection fieldsInput(String fieldName, ContentFieldType type) {
		return new Selection(ATKCoreJNI.Content_fieldsInput(swigCPtr, this, fieldName.getBytes(), type.swigValue()), true);
	}
	
	public void sync() {
		ATKCoreJNI.Content_sync(swigCPtr, this);
	}
	
	public Page page() {
		// Each call wraps the result in a new owned Page, so two calls give two separate wrappers.
		return new Page(ATKCoreJNI.Content_page(swigCPtr, this), true);
	}
	
	public SWIGTYPE_p_std__shared_ptrT_atk__core__Scheduler_t patchApplicationScheduler() {
		// Wraps the returned scheduler handle in a new owned proxy. Deleting that proxy releases
		// only this handle.
		return new SWIGTYPE_p_std__shared_ptrT_atk__core__Scheduler_t(ATKCoreJNI.Content_patchApplicationScheduler(swigCPtr, this), true);
	}
}
