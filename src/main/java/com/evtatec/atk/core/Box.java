package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

/**
 * An ATK Box, wrapping a native box instance.
 *
 * @see Page
 */
public class Box {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer. When cMemoryOwn is true, delete() frees it; parent() and the
   * brother accessors pass true, so every Box they return owns its pointer.
   */
  public Box(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so native calls receive a null pointer instead of a NullPointerException
   * being thrown here.
   */
  public static long getCPtr(Box obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The finalizer is only a fallback, since finalization may run late or not at all. Call delete()
   * to release native memory promptly.
   */
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * This method is synchronized, so a finalizer and an explicit call cannot both reach the native
   * delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before freeing, so a repeated call skips the native delete.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Box(swigCPtr);
      }
      // The pointer is zeroed even when it is not owned, so later calls on this Box pass a null
      // pointer to native code.
      swigCPtr = 0;
    }
  }

  /** Return a copy of the ID of the box. */
  public String id() {return new String(ATKCoreJNI.Box_id(swigCPtr, this), StandardCharsets.UTF_8);}

  /** Update the selection of the box. */
  public void updateSelection() {ATKCoreJNI.Box_updateSelection(swigCPtr, this);}

  /** Retrieve the Page the Box belongs to. */
  public Page page() {return new Page(ATKCoreJNI.Box_page(swigCPtr, this), true);}

  /** Retrieve the Layout that the Box holds. @see Layout */
  public Layout layout() {return new Layout(ATKCoreJNI.Box_layout(swigCPtr, this), true);}

  /** Retrieve the Content of the Box. @see Content */
  public Content content() {return new Content(ATKCoreJNI.Box_content(swigCPtr, this), true);}

  /** Compute a typeset request on the content of the Box for the given text type.
   @param text_type is of type ActiveBackend.TextType*/
  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest(SWIGTYPE_p_atk__core__ActiveBackend__TextType text_type) {return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(ATKCoreJNI.Box_typesetRequest__SWIG_0(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TextType.getCPtr(text_type)), true);}

  /** Compute a typeset request on the content of the Box. */
  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest() {return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest(ATKCoreJNI.Box_typesetRequest__SWIG_1(swigCPtr, this), true);}

  /** Create settings for a typeset request.
   @param request is of type ActiveBackend.TypesetRequest*/
  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest request) {return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(ATKCoreJNI.Box_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(request)), true);}

  /** Get the box's type. */
  public String type() {return new String(ATKCoreJNI.Box_type(swigCPtr, this), StandardCharsets.UTF_8);}

  /** Return true if this box's content is considered empty. */
  public boolean empty() {return ATKCoreJNI.Box_empty(swigCPtr, this);}

  /** Retrieve the associated Selection. @see Selection */
  public Selection selection() {return new Selection(ATKCoreJNI.Box_selection(swigCPtr, this), true);}

  /**
   * remove() leaves swigCPtr and ownership untouched, and delete() still decides whether the
   * native object is freed.
   */
  public void remove() {ATKCoreJNI.Box_remove(swigCPtr, this);}

  /** Get a string describing the box (useful for debugging). */
  @Override
  public String toString() {return new String(ATKCoreJNI.Box_toString(swigCPtr, this), StandardCharsets.UTF_8);}

  /** Compute the real bounding box of the Box. */
  public Extent extent() {return new Extent(ATKCoreJNI.Box_extent(swigCPtr, this), true);}

  /** Move the Box for a given delta. */
  public void move(float dx, float dy) {ATKCoreJNI.Box_move(swigCPtr, this, dx, dy);}

  /** Returns the tag ID that identifies the box. */
  public long tagId() {return ATKCoreJNI.Box_tagId(swigCPtr, this);}

  /** Retrieve the layout group that this box belongs to. */
  public LayoutGroup layoutGroup() {return new LayoutGroup(ATKCoreJNI.Box_layoutGroup(swigCPtr, this), true);}

  /** Returns true if this is a root box. */
  public boolean isRoot() {return ATKCoreJNI.Box_isRoot(swigCPtr, this);}

  /** Returns the Box that this box is a sub-box of, or null if none. */
  public Box parent() {long cPtr = ATKCoreJNI.Box_parent(swigCPtr, this); return (cPtr == 0) ? null : new Box(cPtr, true);}

  /** Returns the Box's previous brother if any, or null. */
  public Box previousBrother() {long cPtr = ATKCoreJNI.Box_previousBrother(swigCPtr, this); return (cPtr == 0) ? null : new Box(cPtr, true);}

  /** Returns the Box's next brother if any, or null. */
  public Box nextBrother() {long cPtr = ATKCoreJNI.Box_nextBrother(swigCPtr, this); return (cPtr == 0) ? null : new Box(cPtr, true);}

  /** Returns a boolean indicating if the box should be considered "dirty" and requires a recognition. */
  public boolean needCheckReco() {return ATKCoreJNI.Box_needCheckReco(swigCPtr, this);}

  /** Returns true if this box has a valid content to export. */
  public boolean hasValidContent() {return ATKCoreJNI.Box_hasValidContent(swigCPtr, this);}

}
