/*
 * Wraps a native paginated container created from a PageController, with the same page operations
 * as NotebookManager. Each method forwards the handle and this wrapper to a PDFManager_ entry in
 * NeboDMSJNI. Ids are sent as bytes and returned ids are decoded as UTF-8. Lists, property records
 * and thumbnail generators are handed back as wrappers that own their native memory.
 */
package com.evtatec.snt.dms;

import com.evtatec.atk.core.BackgroundPattern;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.snt.core.ChildPageThumbnailGenerator;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.PageController;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class PDFManager implements AutoCloseable, IPaginatedContainer {
	/**
	 * Native address, reset to 0 by delete; getCPtr maps a null wrapper to 0.
	 */
	private transient long swigCPtr;
	/**
	 * Set when this wrapper is responsible for freeing the native manager.
	 */
	private transient boolean swigCMemOwn;
	
	public PDFManager(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(PDFManager obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings({ "deprecation", "removal" })
	protected void finalize() {
		delete();
	}
	
	/**
	 * Frees the native manager at most once and only if owned, then zeroes the handle;
	 * synchronized against the finalizer.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NeboDMSJNI.delete_PDFManager(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 * Lets try-with-resources release the manager; repeated calls are harmless.
	 */
	public void close() {
		delete();
	}
	
	/**
	 * Yields null if native creation returns 0, otherwise an owning wrapper.
	 */
	public static PDFManager create(PageController controller) {
		long cPtr = NeboDMSJNI.PDFManager_create(PageController.getCPtr(controller), controller);
		return (cPtr == 0) ? null : new PDFManager(cPtr, true);
	}
	
	/**
	 * this is passed with the handle so the wrapper cannot be finalized during the native call.
	 */
	public boolean isValidPageId(String pageId) {
		return NeboDMSJNI.PDFManager_isValidPageId(swigCPtr, this, pageId.getBytes());
	}
	
	/**
	 * The list owns the native vector behind it.
	 */
	public List<PageProperties> pages() {
		return new SWIGVectorPageProperties(NeboDMSJNI.PDFManager_pages(swigCPtr, this), true);
	}
	
	public long pageCount() {
		return NeboDMSJNI.PDFManager_pageCount(swigCPtr, this);
	}
	
	/**
	 * Each call returns a new PageProperties that owns its native copy.
	 */
	public PageProperties pageProperties(String pageId) {
		return new PageProperties(NeboDMSJNI.PDFManager_pageProperties(swigCPtr, this, pageId.getBytes()), true);
	}
	
	/**
	 * The index reaches native code unchecked; the result is decoded as UTF-8.
	 */
	public String pageAt(long index) {
		return new String(NeboDMSJNI.PDFManager_pageAt(swigCPtr, this, index), StandardCharsets.UTF_8);
	}
	
	public String selectedPage() {
		return new String(NeboDMSJNI.PDFManager_selectedPage(swigCPtr, this), StandardCharsets.UTF_8);
	}
	
	/**
	 * The single-argument overload below uses a different native entry that has no before flag.
	 */
	public String createPage(String templateId, boolean before) {
		return new String(NeboDMSJNI.PDFManager_createPage__SWIG_0(swigCPtr, this, templateId.getBytes(), before), StandardCharsets.UTF_8);
	}
	public String createPage(String templateId) { return new String(NeboDMSJNI.PDFManager_createPage__SWIG_1(swigCPtr, this, templateId.getBytes()), StandardCharsets.UTF_8); }
	
	public String duplicatePage(String pageId, boolean before) {
		return new String(NeboDMSJNI.PDFManager_duplicatePage__SWIG_0(swigCPtr, this, pageId.getBytes(), before), StandardCharsets.UTF_8);
	}
	public String duplicatePage(String pageId) { return new String(NeboDMSJNI.PDFManager_duplicatePage__SWIG_1(swigCPtr, this, pageId.getBytes()), StandardCharsets.UTF_8); }
	
	/**
	 * Both strings are sent via getBytes, so neither may be null; the two-argument form calls a
	 * native entry without after.
	 */
	public void movePage(String pageId, String position, boolean after) {
		NeboDMSJNI.PDFManager_movePage__SWIG_0(swigCPtr, this, pageId.getBytes(), position.getBytes(), after);
	}
	public void movePage(String pageId, String position) { NeboDMSJNI.PDFManager_movePage__SWIG_1(swigCPtr, this, pageId.getBytes(), position.getBytes()); }
	
	public void removePage(String pageId) {
		NeboDMSJNI.PDFManager_removePage(swigCPtr, this, pageId.getBytes());
	}
	
	/**
	 * The ids are packed into a native string vector, kept reachable by passing vec along with its
	 * pointer.
	 */
	public void removePages(List<String> pageIds) {
		SWIGVectorString vec = new SWIGVectorString(pageIds);
		NeboDMSJNI.PDFManager_removePages(swigCPtr, this, SWIGVectorString.getCPtr(vec), vec);
	}
	
	/**
	 * notify is forwarded only by this overload; the shorter one calls a native entry without it.
	 */
	public void selectPage(String pageId, boolean notify) { NeboDMSJNI.PDFManager_selectPage__SWIG_0(swigCPtr, this, pageId.getBytes(), notify); }
	public void selectPage(String pageId) { NeboDMSJNI.PDFManager_selectPage__SWIG_1(swigCPtr, this, pageId.getBytes()); }
	
	public List<PageAction> pageActions(String pageId) {
		return new SWIGVectorPageAction(NeboDMSJNI.PDFManager_pageActions(swigCPtr, this, pageId.getBytes()), true);
	}
	
	/**
	 * The parameter is named notebook but takes a PDFManager. The result is a new owning wrapper
	 * around what PDFManager_newRef returns; a null argument becomes handle 0, and a 0 result
	 * becomes null.
	 */
	public static PDFManager newRef(PDFManager notebook) {
		long cPtr = NeboDMSJNI.PDFManager_newRef(getCPtr(notebook), notebook);
		return (cPtr == 0) ? null : new PDFManager(cPtr, true);
	}
	
	public void setPageBackgroundColor(String pageId, int color) { NeboDMSJNI.PDFManager_setPageBackgroundColor(swigCPtr, this, pageId.getBytes(), color); }
	
	/**
	 * Sends the pattern as its swigValue integer; pattern must be non-null.
	 */
	public void setPageBackgroundPattern(String pageId, BackgroundPattern pattern) { NeboDMSJNI.PDFManager_setPageBackgroundPattern(swigCPtr, this, pageId.getBytes(), pattern.swigValue()); }
	
	public void addListener(IPaginatedContainerListener listener) { NeboDMSJNI.PDFManager_addListener(swigCPtr, this, listener); }
	public void removeListener(IPaginatedContainerListener listener) { NeboDMSJNI.PDFManager_removeListener(swigCPtr, this, listener); }
	
	/**
	 * Returns null on a 0 handle; otherwise the caller owns the generator.
	 */
	public ChildPageThumbnailGenerator createChildPageThumbnailGenerator(IThumbnailerImageRequester requester, IColorInversionPolicy inversionPolicy) {
		long cPtr = NeboDMSJNI.PDFManager_createChildPageThumbnailGenerator(swigCPtr, this, requester, inversionPolicy);
		return (cPtr == 0) ? null : new ChildPageThumbnailGenerator(cPtr, true);
	}
}
