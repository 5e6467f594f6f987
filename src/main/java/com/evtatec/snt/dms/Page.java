/*
 * Wraps a native page record, either built from a PageKey and a PageInfo or adopted from an
 * existing handle, and reads its properties through NeboDMSJNI calls. Text results are decoded
 * from UTF-8 bytes, enum results are mapped back with swigToEnum, and vectors come back as list
 * wrappers that own their memory. Static helpers convert between content-type strings and PageType
 * without needing an instance.
 */
package com.evtatec.snt.dms;

import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.SWIGVectorColors;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class Page implements AutoCloseable {
	private transient long swigCPtr;
	private transient boolean swigCMemOwn;
	
	public Page(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(Page obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings({ "deprecation", "removal" })
	protected void finalize() {
		delete();
	}
	
	/**
	 * Releases the native page only if owned, then zeroes the handle so later deletes do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NeboDMSJNI.delete_Page(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void close() {
		delete();
	}
	
	/**
	 * Allocates a native page from key and info; the new wrapper owns it.
	 */
	public Page(PageKey key, PageInfo info) {
		this(NeboDMSJNI.new_Page(PageKey.getCPtr(key), key, PageInfo.getCPtr(info), info), true);
	}
	
	/**
	 * Each call returns a new PageKey that owns its native value.
	 */
	public PageKey getKey() {
		return new PageKey(NeboDMSJNI.Page_getKey(swigCPtr, this), true);
	}
	
	/**
	 * Instance form; the static contentType(PageType) further down calls a separate native
	 * overload.
	 */
	public String contentType() {
		return new String(NeboDMSJNI.Page_contentType__SWIG_0(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	public PageType getType() {
		return PageType.swigToEnum(NeboDMSJNI.Page_getType(swigCPtr, this));
	}
	
	public String getTitle() {
		return new String(NeboDMSJNI.Page_getTitle(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	public String userTitle() {
		return new String(NeboDMSJNI.Page_userTitle(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	public String language() {
		return new String(NeboDMSJNI.Page_language(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	public String getBackgroundPattern() {
		return new String(NeboDMSJNI.Page_getBackgroundPattern(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	public boolean hasContent() {
		return NeboDMSJNI.Page_hasContent(swigCPtr, this);
	}
	
	public boolean isCorrupted() {
		return NeboDMSJNI.Page_isCorrupted(swigCPtr, this);
	}
	
	public float width() {
		return NeboDMSJNI.Page_width(swigCPtr, this);
	}
	
	public float height() {
		return NeboDMSJNI.Page_height(swigCPtr, this);
	}
	
	public boolean isContainer() {
		return NeboDMSJNI.Page_isContainer(swigCPtr, this);
	}
	
	public long creationDate() {
		return NeboDMSJNI.Page_creationDate(swigCPtr, this);
	}
	
	public long getLastModificationDate() {
		return NeboDMSJNI.Page_getLastModificationDate(swigCPtr, this);
	}
	
	public long metadataModificationDate() {
		return NeboDMSJNI.Page_metadataModificationDate(swigCPtr, this);
	}
	
	public long thumbnailGenerationDate() {
		return NeboDMSJNI.Page_thumbnailGenerationDate(swigCPtr, this);
	}
	
	public int childPages() {
		return NeboDMSJNI.Page_childPages(swigCPtr, this);
	}
	
	public boolean isMigrationNeeded() {
		return NeboDMSJNI.Page_isMigrationNeeded(swigCPtr, this);
	}
	
	public boolean isSupported() {
		return NeboDMSJNI.Page_isSupported(swigCPtr, this);
	}
	
	public SyncState syncState() {
		return SyncState.swigToEnum(NeboDMSJNI.Page_syncState(swigCPtr, this));
	}
	
	public boolean isCloudOnly() {
		return NeboDMSJNI.Page_isCloudOnly(swigCPtr, this);
	}
	
	public boolean isTrashed() {
		return NeboDMSJNI.Page_isTrashed(swigCPtr, this);
	}
	
	public long rowId() {
		return NeboDMSJNI.Page_rowId(swigCPtr, this);
	}
	
	/**
	 * contentType must be non-null; the native integer result is turned into a constant by
	 * PageType.swigToEnum.
	 */
	public static PageType fromContentType(String contentType) {
		return PageType.swigToEnum(NeboDMSJNI.Page_fromContentType(contentType.getBytes()));
	}
	
	public static String contentType(PageType pageType) { return new String(NeboDMSJNI.Page_contentType__SWIG_1(pageType.swigValue()), StandardCharsets.UTF_8); }
	
	/**
	 * The hash value is computed natively from the wrapped page.
	 */
	public int hashCode() {
		return NeboDMSJNI.Page_hashCode(swigCPtr, this);
	}
	
	/**
	 * Compares through native code; a null other is sent as handle 0.
	 */
	public boolean nativeEquals(Page other) {
		return NeboDMSJNI.Page_nativeEquals(swigCPtr, this, Page.getCPtr(other), other);
	}
	
	public String toString() {
		return new String(NeboDMSJNI.Page_toString(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	public int getBackgroundColor() {
		return NeboDMSJNI.Page_getBackgroundColor(swigCPtr, this);
	}
	
	/**
	 * The returned list owns its native color vector.
	 */
	public List<Integer> getCoverColors() {
		return new SWIGVectorColors(NeboDMSJNI.Page_getCoverColors(swigCPtr, this), true);
	}
	
	/**
	 * Wraps the handle returned by Page_derivedRef in a new owning Page; a null page is sent as 0,
	 * and a 0 result gives null.
	 */
	public static Page derivedRef(Page page) {
		long cPtr = NeboDMSJNI.Page_derivedRef(getCPtr(page), page);
		return (cPtr == 0) ? null : new Page(cPtr, true);
	}
}
