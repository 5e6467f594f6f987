/*
 * Wraps a native division box, a GridBox subtype whose children can be counted, fetched by index
 * and tested for vertical or horizontal orientation; each query or edit goes to NeboEngineJNI with
 * the stored native pointer. The wrapper keeps its own pointer and ownership flag apart from those
 * it hands to GridBox. delete frees the derived native object before running the base cleanup.
 * childAt reads each child's native type string to pick the Java wrapper it returns.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Selection;

public class DivisionBox extends GridBox {
    /**
     * True only while this wrapper must free the derived native object; it is cleared before the
     * native delete so the object is freed at most once.
     */
    private transient boolean swigCMemOwnDerived;
    private transient long swigCPtr;

    public DivisionBox(long cPtr, boolean cMemoryOwn) {
        // The base is always told it owns the upcast pointer, whatever cMemoryOwn says; ownership
        // of the derived object is tracked only by swigCMemOwnDerived.
        super(NeboEngineJNI.DivisionBox_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(DivisionBox obj) {
        // A null wrapper maps to 0, the value the other methods pass to native code for no object.
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so a finalizer and an explicit call cannot both free. Once the pointer is
     * zeroed, later calls skip the native delete but still reach super.delete.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NeboEngineJNI.delete_DivisionBox(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static String getTYPE() {
        // The native side returns raw bytes, decoded here as UTF-8; the other string getters below
        // work the same way.
        return new String(NeboEngineJNI.DivisionBox_TYPE_get(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String getATTR_VERTICAL() {
        return new String(NeboEngineJNI.DivisionBox_ATTR_VERTICAL_get(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public static boolean getVERTICAL() {
        return NeboEngineJNI.DivisionBox_VERTICAL_get();
    }

    public static boolean getHORIZONTAL() {
        return NeboEngineJNI.DivisionBox_HORIZONTAL_get();
    }

    public String getType() {
        return new String(NeboEngineJNI.DivisionBox_getType(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
    }

    public boolean fitTo(Extent extent, LayoutGrid grid, SWIGTYPE_p_snt__ReflowSettings reflowSettings) {
        return NeboEngineJNI.DivisionBox_fitTo(swigCPtr, this, Extent.getCPtr(extent), extent, LayoutGrid.getCPtr(grid), grid, SWIGTYPE_p_snt__ReflowSettings.getCPtr(reflowSettings));
    }

    public Selection selection() {
        return new Selection(NeboEngineJNI.DivisionBox_selection(swigCPtr, this), true);
    }

    public String toString() {
        return new String(NeboEngineJNI.DivisionBox_toString(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
    }

    public Extent extent() {
        return new Extent(NeboEngineJNI.DivisionBox_extent(swigCPtr, this), true);
    }

    public void move(float dx, float dy) {
        NeboEngineJNI.DivisionBox_move(swigCPtr, this, dx, dy);
    }

    public void remove() {
        NeboEngineJNI.DivisionBox_remove(swigCPtr, this);
    }

    public boolean hasValidContent() {
        return NeboEngineJNI.DivisionBox_hasValidContent(swigCPtr, this);
    }

    public int childCount() {
        return NeboEngineJNI.DivisionBox_childCount(swigCPtr, this);
    }

    /**
     * Returns null when the native lookup yields 0. Otherwise a non-owning GridBox probe reads the
     * type string, and an exact match picks the wrapper, e.g. type DivisionBox gives new
     * DivisionBox(cPtr, false); any string other than TextBox, DivisionBox or CompositeBox gives a
     * plain GridBox. Every child wrapper is non-owning, so it never frees the native child.
     */
    public GridBox childAt(int position) {
        long cPtr = NeboEngineJNI.DivisionBox_childAt(swigCPtr, this, position);
        if (cPtr == 0) return null;
        final GridBox gridBox = new GridBox(cPtr, false);
        final String type = gridBox.getType();
        if ("TextBox".equals(type)) {
            return new TextBox(cPtr, false);
        } else if ("DivisionBox".equals(type)) {
            return new DivisionBox(cPtr, false);
        } else if ("CompositeBox".equals(type)) {
            return new CompositeBox(cPtr, false);
        } else {
            return new GridBox(cPtr, false);
        }
    }

    public boolean isVertical() {
        return NeboEngineJNI.DivisionBox_isVertical(swigCPtr, this);
    }

    public boolean isHorizontal() {
        return NeboEngineJNI.DivisionBox_isHorizontal(swigCPtr, this);
    }

    public boolean empty() {
        return NeboEngineJNI.DivisionBox_empty(swigCPtr, this);
    }

}
