package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.PageFormat;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.atk.core.Selection;

import java.util.List;

/** Pagination rendering: apply some pagination onto this rendering. <p> Java wrapper for PaginationRendering. */

public class PaginationRendering {
	/**
	 * When true, delete() frees the native object; wrappers built with false leave that to the
	 * native side.
	 */
	protected transient boolean swigCMemOwn;
	private transient long swigCPtr;

	public PaginationRendering(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(PaginationRendering obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Frees the native object at most once: ownership is cleared first and the pointer zeroed, so
	 * repeat calls from finalize() do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				NeboEngineJNI.delete_PaginationRendering(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	Construct with existing controller.

	<p>Java wrapper for PaginationRendering::PaginationRendering.
	@param controller [inout] a rendering controller to render with.

	@param pageFormat [in] format used to render on pages.

	@param moveX [in] x coordinate offset applied to all pages elements

	@param moveY [in] y coordinate offset applied to all pages elements
	*/
	public PaginationRendering(PageController controller, PageFormat pageFormat, float moveX, float moveY) {
		// The Java controller and pageFormat are passed next to their pointers so they cannot be
		// collected during the native call. The new native object is owned by this wrapper.
		this(NeboEngineJNI.new_PaginationRendering(PageController.getCPtr(controller), controller, PageFormat.getCPtr(pageFormat), pageFormat, moveX, moveY), true);
	}

	/**
	Create a renderer which will render raw elements according to the pagination.

	<p>Java wrapper for PaginationRendering::createRenderer.
	 */
	public Renderer createRenderer() {
		long cPtr = NeboEngineJNI.PaginationRendering_createRenderer(swigCPtr, this);
		// The caller owns the returned Renderer and it is freed when that wrapper is deleted.
		// Returns null when the native side gives no renderer.
		return (cPtr == 0) ? null : new Renderer(cPtr, true);
	}

	/**
	Pagination format getter.

	<p>Java wrapper for PaginationRendering::getPageFormat.
	 */
	public PageFormat getPageFormat() {
		// Returns an owning wrapper, so deleting it does not affect this object's page format.
		return new PageFormat(NeboEngineJNI.PaginationRendering_getPageFormat(swigCPtr, this), true);
	}

	/**
	Page count getter.

	<p>Java wrapper for PaginationRendering::getPageCount.
	 */
	public int getPageCount() {
		return NeboEngineJNI.PaginationRendering_getPageCount(swigCPtr, this);
	}

	/**
	Page extents of current page projections.

	<p>Java wrapper for PaginationRendering::getExtents.
	 */
	public List<Extent> getExtents() {
		// The returned list owns its native vector.
		return new SWIGVectorExtent(NeboEngineJNI.PaginationRendering_getExtents(swigCPtr, this), true);
	}

	/**
	Create a selection corresponding to a page.

	<p>Java wrapper for PaginationRendering::selection.
	@param pageNo index of page
	*/
	public Selection selection(int pageNo) {
		// Owning wrapper; deleting the selection does not affect this pagination.
		return new Selection(NeboEngineJNI.PaginationRendering_selection__SWIG_0(swigCPtr, this, pageNo), true);
	}

	/**
	Compute a selection from an extent.

	<p>Java wrapper for PaginationRendering::selection.
	@param projectedScreenExtent a projected extent
	*/
	public Selection selection(Extent projectedScreenExtent) {
		return new Selection(NeboEngineJNI.PaginationRendering_selection__SWIG_1(swigCPtr, this, Extent.getCPtr(projectedScreenExtent), projectedScreenExtent), true);
	}

}
