/*
 * Wraps a native notebook page container behind the IPaginatedContainer interface. A long handle
 * and an ownership flag stand for the native object, and every page operation forwards that
 * handle, together with this wrapper, to a NeboDMSJNI call. Page ids go out as byte arrays, and
 * text returned by native code is decoded as UTF-8. Instances come from create or newRef, and each
 * owning instance should be closed once; after that, calls pass a zero handle.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.BackgroundPattern;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.snt.core.ChildPageThumbnailGenerator;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.PageKey;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class NotebookManager implements AutoCloseable, IPaginatedContainer {
	/**
	 * Native object address. It is 0 once deleted, and getCPtr also reports 0 for a null wrapper.
	 */
	private transient long swigCPtr;
	/**
	 * True only when this wrapper must free the native object. It is cleared before the free, so a
	 * second delete cannot free it again.
	 */
	private transient boolean swigCMemOwn;
	
	/**
	 * Adopts an existing handle without any native call; pass true only when nothing else will
	 * free it.
	 */
	public NotebookManager(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(NotebookManager obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Fallback cleanup for an instance that was never closed before the garbage collector reclaims
	 * it.
	 */
	@SuppressWarnings({ "deprecation", "removal" })
	protected void finalize() {
		delete();
	}
	
	/**
	 * Synchronized so that close and the finalizer cannot free the same handle concurrently; a
	 * non-owning wrapper only forgets its handle.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NeboDMSJNI.delete_NotebookManager(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Allows use in try-with-resources; calls after the first do nothing.
	 */
	public void close() {
		delete();
	}
	
	/**
	 * Returns null when native creation yields handle 0, otherwise a wrapper that owns the result
	 * and must be closed.
	 */
	public static NotebookManager create(DMS dms, PageKey key) {
		long cPtr = NeboDMSJNI.NotebookManager_create(DMS.getCPtr(dms), dms, PageKey.getCPtr(key), key);
		return (cPtr == 0) ? null : new NotebookManager(cPtr, true);
	}
	
	/**
	 * Passing this alongside the handle keeps the wrapper reachable, so the finalizer cannot free
	 * the native object mid-call. pageId must be non-null because getBytes is called on it.
	 */
	public boolean isValidPageId(String pageId) {
		return NeboDMSJNI.NotebookManager_isValidPageId(swigCPtr, this, pageId.getBytes());
	}
	
	/**
	 * The returned list owns the native vector it wraps and frees it itself.
	 */
	public List<PageProperties> pages() {
		return new SWIGVectorPageProperties(NeboDMSJNI.NotebookManager_pages(swigCPtr, this), true);
	}
	
	public long pageCount() {
		return NeboDMSJNI.NotebookManager_pageCount(swigCPtr, this);
	}
	
	public PageProperties pageProperties(String pageId) {
		return new PageProperties(NeboDMSJNI.NotebookManager_pageProperties(swigCPtr, this, pageId.getBytes()), true);
	}
	
	/**
	 * index is passed to native code unchecked; the returned id bytes are decoded as UTF-8.
	 */
	public String pageAt(long index) {
		return new String(NeboDMSJNI.NotebookManager_pageAt(swigCPtr, this, index), StandardCharsets.UTF_8);
	}
	
	public String selectedPage() {
		return new String(NeboDMSJNI.NotebookManager_selectedPage(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	/**
	 * before is forwarded as given; the one-argument overload below calls a separate native entry
	 * that takes no such flag.
	 */
	public String createPage(String templateId, boolean before) {
		return new String(NeboDMSJNI.NotebookManager_createPage__SWIG_0(swigCPtr, this, templateId.getBytes(), before), StandardCharsets.UTF_8);
	}
	public String createPage(String templateId) { return new String(NeboDMSJNI.NotebookManager_createPage__SWIG_1(swigCPtr, this, templateId.getBytes()), StandardCharsets.UTF_8); }
	
	public String duplicatePage(String pageId, boolean before) {
		return new String(NeboDMSJNI.NotebookManager_duplicatePage__SWIG_0(swigCPtr, this, pageId.getBytes(), before), StandardCharsets.UTF_8);
	}
	public String duplicatePage(String pageId) { return new String(NeboDMSJNI.NotebookManager_duplicatePage__SWIG_1(swigCPtr, this, pageId.getBytes()), StandardCharsets.UTF_8); }
	
	public void movePage(String pageId, String position, boolean after) {
		NeboDMSJNI.NotebookManager_movePage__SWIG_0(swigCPtr, this, pageId.getBytes(), position.getBytes(), after);
	}
	public void movePage(String pageId, String position) { NeboDMSJNI.NotebookManager_movePage__SWIG_1(swigCPtr, this, pageId.getBytes(), position.getBytes()); }
	
	/**
	 * The ids are turned into a native string vector. vec is passed together with its pointer so
	 * it stays reachable until the native call returns.
	 */
	public void removePages(List<String> pageIds) {
		SWIGVectorString vec = new SWIGVectorString(pageIds);
		NeboDMSJNI.NotebookManager_removePages(swigCPtr, this, SWIGVectorString.getCPtr(vec), vec);
	}
	
	public void removePage(String pageId) {
		NeboDMSJNI.NotebookManager_removePage(swigCPtr, this, pageId.getBytes());
	}
	
	public void selectPage(String pageId, boolean notify) { NeboDMSJNI.NotebookManager_selectPage__SWIG_0(swigCPtr, this, pageId.getBytes(), notify); }
	public void selectPage(String pageId) { NeboDMSJNI.NotebookManager_selectPage__SWIG_1(swigCPtr, this, pageId.getBytes()); }
	
	/**
	 * The pattern is sent as its integer swigValue, so a null pattern throws before any native
	 * call.
	 */
	public void setPageBackgroundPattern(String pageId, BackgroundPattern pattern) { NeboDMSJNI.NotebookManager_setPageBackgroundPattern(swigCPtr, this, pageId.getBytes(), pattern.swigValue()); }
	
	public List<PageAction> pageActions(String pageId) {
		return new SWIGVectorPageAction(NeboDMSJNI.NotebookManager_pageActions(swigCPtr, this, pageId.getBytes()), true);
	}
	
	/**
	 * Wraps the handle returned by NotebookManager_newRef in a new owning instance, which must be
	 * closed separately from the argument. A null argument is sent as handle 0, and a 0 result
	 * gives null.
	 */
	public static NotebookManager newRef(NotebookManager notebook) {
		long cPtr = NeboDMSJNI.NotebookManager_newRef(getCPtr(notebook), notebook);
		return (cPtr == 0) ? null : new NotebookManager(cPtr, true);
	}
	
	public void setPageBackgroundColor(String pageId, int color) { NeboDMSJNI.NotebookManager_setPageBackgroundColor(swigCPtr, this, pageId.getBytes(), color); }
	
	public void addListener(IPaginatedContainerListener listener) { NeboDMSJNI.NotebookManager_addListener(swigCPtr, this, listener); }
	public void removeListener(IPaginatedContainerListener listener) { NeboDMSJNI.NotebookManager_removeListener(swigCPtr, this, listener); }
	
	/**
	 * Returns null when native code returns 0; otherwise the caller owns the generator and should
	 * delete it.
	 */
	public ChildPageThumbnailGenerator createChildPageThumbnailGenerator(IThumbnailerImageRequester requester, IColorInversionPolicy inversionPolicy) {
		long cPtr = NeboDMSJNI.NotebookManager_createChildPageThumbnailGenerator(swigCPtr, this, requester, inversionPolicy);
		return (cPtr == 0) ? null : new ChildPageThumbnailGenerator(cPtr, true);
	}
}
