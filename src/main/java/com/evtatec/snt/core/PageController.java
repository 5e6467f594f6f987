/*
 * Wraps a native page controller behind a Java handle: each instance holds a native pointer and an
 * ownership flag, and nearly every method forwards to one static NeboEngineJNI entry point,
 * passing that pointer together with this object. String arguments cross as byte arrays from
 * String.getBytes(), which uses the platform default charset. String results come back as byte
 * arrays decoded as UTF-8. Enum arguments cross as their swigValue integers, and object arguments
 * cross as the pointer from their own getCPtr plus the object itself. Native results are wrapped
 * in new Java objects that own their handle, and some of them are mapped to null when the handle
 * is zero. The native controller is released by delete(), which close(), finalize() or a direct
 * call reaches, and after which the stored pointer is zero.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.BackgroundPattern;
import com.evtatec.atk.core.Box;
import com.evtatec.atk.core.ButtonType;
import com.evtatec.atk.core.ChildPageSpec;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.IMessageListener;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.IURIListener;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.KeyboardAction;
import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.core.MotionPredictionParams;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.PageFormat;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.PointerType;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorChildPageSpec;
import com.evtatec.atk.core.SWIGVectorMimeType;
import com.evtatec.atk.core.SWIGVectorPointerInfo;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.SelectionState;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.text.ClipboardConfiguration;
import com.evtatec.atk.text.CursorPlatformBehavior;
import com.evtatec.atk.text.IKeyboardListener;
import com.evtatec.atk.text.INativeClipboard;
import com.evtatec.atk.text.KeyboardListenerTransaction;
import com.evtatec.atk.text.UserDictionary;
import com.evtatec.atk.ui.ActionMenuEntry;
import com.evtatec.atk.ui.IActionMenuListener;
import com.evtatec.atk.ui.MenuType;
import com.evtatec.atk.ui.SWIGActionMenuEntryList;

import java.nio.charset.StandardCharsets;

/**
 * Implements AutoCloseable so that a try-with-resources block releases the native controller
 * through close(), which delegates to delete().
 */
public class PageController implements AutoCloseable, IChildPageManager {
  /**
   * Native address of the controller. It is zero when the wrapper was built with zero and after
   * delete() has run. Every instance method passes this value as it stands, so a call made after
   * delete() hands zero to native code. Being transient, it is skipped by Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object. delete() clears it
   * before freeing, so one wrapper frees its pointer at most once.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without touching the native object; cMemoryOwn decides
   * whether delete() will later free it. Every wrapper this class builds from a native result,
   * including newRef, passes true.
   */
  public PageController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that it accepts null: a null wrapper becomes pointer zero, which is how absent
   * objects are sent to native calls. newRef applies it to its argument before calling native
   * code.
   */
  public static long getCPtr(PageController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Last-resort release when the garbage collector finalizes the object. It relies on delete()
   * doing nothing once close() has already cleared the pointer. The annotation silences the
   * warnings that come from overriding Object.finalize, which the platform deprecates.
   */
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that close() on one thread and finalization on another cannot both free the
   * same pointer. Example with an owned pointer p: the first call clears the flag, frees p and
   * stores 0; a second call sees 0 and returns without doing anything. An unowned pointer is only
   * forgotten, never freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a re-entrant call on this wrapper cannot
        // reach the free a second time.
        swigCMemOwn = false;
        NeboEngineJNI.delete_PageController(swigCPtr);
      }
      // Zeroing happens for owned and unowned pointers alike, so this wrapper cannot reach the
      // native object after delete().
      swigCPtr = 0;
    }
  }

  /**
   * Same effect as delete(). It declares no checked exception, so try-with-resources callers need
   * no catch block.
   */
  public void close() {
    delete();
  }

  /**
   * Runs f inside a keyboard-listener transaction opened by startKeyboardListenerTransaction().
   * Try-with-resources closes the transaction after f returns or throws, so an exception from f
   * does not leave the transaction open. A null f still opens and closes an empty transaction.
   */
  public void notifyKeyboardListenerAtMostOnce(java.lang.Runnable f) {
    try (KeyboardListenerTransaction transaction = startKeyboardListenerTransaction()) {
      if (f != null) {
        f.run();
      }
    }
  }

  /**
   * Kind of text in the current inline selection, returned by currentInlineSelectionTextType().
   * Each constant here uses the no-argument constructor, so the values run from 0 to 4 in
   * declaration order.
   */
  public enum InlineSelectionTextType {
    MIX_HANDWRITING_TYPESET,
    ONLY_HANDWRITING,
    ONLY_TYPESET,
    PDF_CONTENT,
    NONE;

    /**
     * Integer that crosses JNI for this constant. Here it equals the ordinal, but swigToEnum does
     * not depend on that being true.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * Maps a native integer back to a constant. The fast path indexes the constants array directly
     * and accepts the slot only if it carries the same value; otherwise a linear scan runs.
     * Example: 2 lands on index 2, ONLY_TYPESET, at once. Both 7 and -1 fail the bounds test,
     * match nothing in the scan, and end in IllegalArgumentException.
     */
    public static InlineSelectionTextType swigToEnum(int swigValue) {
      // getEnumConstants lists constants in declaration order, which is what lets the index
      // shortcut work when values match their positions.
      InlineSelectionTextType[] swigValues = InlineSelectionTextType.class.getEnumConstants();
      // The bounds test comes first, so the array is never indexed with a negative or too-large
      // value.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Fallback for values that differ from their position, as happens once a constant is
      // declared with an explicit value.
      for (InlineSelectionTextType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + InlineSelectionTextType.class + " with value " + swigValue);
    }

    /**
     * Takes the current counter value and then advances it. This gives MIX_HANDWRITING_TYPESET 0,
     * ONLY_HANDWRITING 1, ONLY_TYPESET 2, PDF_CONTENT 3 and NONE 4.
     */
    @SuppressWarnings("unused")
    private InlineSelectionTextType() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Explicit value. It resets the counter to value+1, so later implicit constants continue from
     * it; for example, an explicit 10 followed by an implicit constant gives 11. No constant
     * declared here uses it.
     */
    @SuppressWarnings("unused")
    private InlineSelectionTextType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's value and continues counting after it. No constant declared here
     * uses it.
     */
    @SuppressWarnings("unused")
    private InlineSelectionTextType(InlineSelectionTextType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Holds the counter outside the enum because Java forbids enum constructors from accessing the
     * enum's own non-constant static fields. A static field in a nested class is allowed and is
     * set to 0 before the first constructor reads it.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Each call builds a new wrapper that owns the returned native handle, so two calls give two
   * Java objects. The three context getters differ only in which native getter they call.
   */
  public static SWIGTYPE_p_std__mapT_std__string_std__string_t getDefaultOptionContext() {
    return new SWIGTYPE_p_std__mapT_std__string_std__string_t(NeboEngineJNI.PageController_DefaultOptionContext_get(), true);
  }

  public static SWIGTYPE_p_std__mapT_std__string_std__string_t getFreeformTypesetOptionContext() {
    return new SWIGTYPE_p_std__mapT_std__string_std__string_t(NeboEngineJNI.PageController_FreeformTypesetOptionContext_get(), true);
  }

  public static SWIGTYPE_p_std__mapT_std__string_std__string_t getNoStackingOptionContext() {
    return new SWIGTYPE_p_std__mapT_std__string_std__string_t(NeboEngineJNI.PageController_NoStackingOptionContext_get(), true);
  }

  /**
   * Updates a text box in native code and wraps the result; a zero handle becomes null. A null
   * textBox is sent as pointer zero, but a null text throws NullPointerException from getBytes
   * before any native call.
   */
  public TextBox updateTextBox(TextBox textBox, String text, SWIGTYPE_p_atk__core__ActiveBackend__TextType type) {
    long cPtr = NeboEngineJNI.PageController_updateTextBox__SWIG_0(swigCPtr, this, TextBox.getCPtr(textBox), textBox, text.getBytes(), SWIGTYPE_p_atk__core__ActiveBackend__TextType.getCPtr(type));
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  /**
   * Same as the overload above but calls a separate native entry point that takes no text type.
   */
  public TextBox updateTextBox(TextBox textBox, String text) {
    long cPtr = NeboEngineJNI.PageController_updateTextBox__SWIG_1(swigCPtr, this, TextBox.getCPtr(textBox), textBox, text.getBytes());
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  /**
   * Converts the native integer with SelectionState.swigToEnum.
   */
  public SelectionState getCurrentActiveInputManagerState() {
    return SelectionState.swigToEnum(NeboEngineJNI.PageController_getCurrentActiveInputManagerState(swigCPtr, this));
  }

  /**
   * Four insertText overloads drop trailing parameters one at a time: notify, then direction, then
   * offset. Each shorter form calls its own native entry point, so the omitted values are decided
   * natively. The overloads that take style spans and an extent, further down, return a TextBox
   * instead.
   */
  public void insertText(String text, int offset, int direction, boolean notify) {
    NeboEngineJNI.PageController_insertText__SWIG_0(swigCPtr, this, text.getBytes(), offset, direction, notify);
  }

  public void insertText(String text, int offset, int direction) {
    NeboEngineJNI.PageController_insertText__SWIG_1(swigCPtr, this, text.getBytes(), offset, direction);
  }

  public void insertText(String text, int offset) {
    NeboEngineJNI.PageController_insertText__SWIG_2(swigCPtr, this, text.getBytes(), offset);
  }

  public void insertText(String text) {
    NeboEngineJNI.PageController_insertText__SWIG_3(swigCPtr, this, text.getBytes());
  }

  /**
   * Sends the action as its swigValue; a null action throws NullPointerException in Java before
   * the native call.
   */
  public void keyboardAction(KeyboardAction action) {
    NeboEngineJNI.PageController_keyboardAction(swigCPtr, this, action.swigValue());
  }

  /**
   * Places the cursor by paragraph and glyph index. Java passes both indices to native code
   * without any range check.
   */
  public void setCursorIndex(int paragraphIndex, int glyphIndex) {
    NeboEngineJNI.PageController_setCursorIndex(swigCPtr, this, paragraphIndex, glyphIndex);
  }

  /**
   * pointerId selects which pointer's cursor is affected; the same id is used by setCursorPosition
   * and penAbort.
   */
  public void unsetCursor(int pointerId) {
    NeboEngineJNI.PageController_unsetCursor(swigCPtr, this, pointerId);
  }

  /**
   * The pointer goes over both as a handle and as an object, which keeps it reachable for the
   * length of the native call.
   */
  public void setCursorPosition(int pointerId, PointerInfo pointer, boolean isCandidatePage) {
    NeboEngineJNI.PageController_setCursorPosition(swigCPtr, this, pointerId, PointerInfo.getCPtr(pointer), pointer, isCandidatePage);
  }

  /**
   * Takes no arguments besides the controller and returns nothing, so Java cannot see whether any
   * callback fired.
   */
  public void callKeyboardCallbacksAgain() {
    NeboEngineJNI.PageController_callKeyboardCallbacksAgain(swigCPtr, this);
  }

  /**
   * A null behavior is sent as pointer zero rather than throwing, because the static getCPtr
   * tolerates null.
   */
  public void setCursorPlatformBehavior(CursorPlatformBehavior behavior) {
    NeboEngineJNI.PageController_setCursorPlatformBehavior(swigCPtr, this, CursorPlatformBehavior.getCPtr(behavior), behavior);
  }

  /**
   * As with the cursor behavior, a null configuration becomes pointer zero.
   */
  public void setClipboardConfiguration(ClipboardConfiguration configuration) {
    NeboEngineJNI.PageController_setClipboardConfiguration(swigCPtr, this, ClipboardConfiguration.getCPtr(configuration), configuration);
  }

  /**
   * The property list goes across as the raw bytes of the string, and Java does no parsing. The
   * small and big setters and setWritingPosition differ only in their native entry point.
   */
  public void setSmallTypesetExtraStyle(String propertyList) {
    NeboEngineJNI.PageController_setSmallTypesetExtraStyle(swigCPtr, this, propertyList.getBytes());
  }

  public void setBigTypesetExtraStyle(String propertyList) {
    NeboEngineJNI.PageController_setBigTypesetExtraStyle(swigCPtr, this, propertyList.getBytes());
  }

  public void setWritingPosition(String propertyList) {
    NeboEngineJNI.PageController_setWritingPosition(swigCPtr, this, propertyList.getBytes());
  }

  /**
   * Native initialisation with no arguments. The Java side records nothing about whether it has
   * run, so no call order is enforced here.
   */
  public void init() {
    NeboEngineJNI.PageController_init(swigCPtr, this);
  }

  /**
   * Returns the native boolean unchanged. The three-argument form also sends a namespace; the
   * two-argument form uses a separate entry point without one. All strings must be non-null
   * because getBytes is called on each.
   */
  public boolean configure(String option, String value, String namespace) {
    return NeboEngineJNI.PageController_configure__SWIG_0(swigCPtr, this, option.getBytes(), value.getBytes(), namespace.getBytes());
  }

  public boolean configure(String option, String value) {
    return NeboEngineJNI.PageController_configure__SWIG_1(swigCPtr, this, option.getBytes(), value.getBytes());
  }

  /**
   * Passes the Java listener object itself rather than a handle, so native code holds a Java
   * reference. Unlike the add/remove pairs further down, this listener has only a setter.
   */
  public void setTypesetListener(ITypesetListener listener) {
    NeboEngineJNI.PageController_setTypesetListener(swigCPtr, this, listener);
  }

  /**
   * recognize, convertSelection, convert, remove and clear take no arguments and return nothing,
   * so their outcome is invisible to Java.
   */
  public void recognize() {
    NeboEngineJNI.PageController_recognize(swigCPtr, this);
  }

  public void convertSelection() {
    NeboEngineJNI.PageController_convertSelection(swigCPtr, this);
  }

  public void convert() {
    NeboEngineJNI.PageController_convert(swigCPtr, this);
  }

  public void remove() {
    NeboEngineJNI.PageController_remove(swigCPtr, this);
  }

  public void clear() {
    NeboEngineJNI.PageController_clear(swigCPtr, this);
  }

  /**
   * undo and redo each have pre and post variants, every one a separate native call. Java imposes
   * no ordering among them.
   */
  public void undo() {
    NeboEngineJNI.PageController_undo(swigCPtr, this);
  }

  public void preUndo() {
    NeboEngineJNI.PageController_preUndo(swigCPtr, this);
  }

  public void postUndo() {
    NeboEngineJNI.PageController_postUndo(swigCPtr, this);
  }

  public void redo() {
    NeboEngineJNI.PageController_redo(swigCPtr, this);
  }

  public void preRedo() {
    NeboEngineJNI.PageController_preRedo(swigCPtr, this);
  }

  public void postRedo() {
    NeboEngineJNI.PageController_postRedo(swigCPtr, this);
  }

  /**
   * Takes no size arguments; any dimensions come from state already held natively, for example by
   * setViewport.
   */
  public void resize() {
    NeboEngineJNI.PageController_resize(swigCPtr, this);
  }

  /**
   * Three copy overloads exist: one with no argument, one with a block plus a target page, and one
   * with a block, selection, mime type and source mask. Null block, selection or content become
   * pointer zero, while a null mimeType throws before the call.
   */
  public void copy() {
    NeboEngineJNI.PageController_copy__SWIG_0(swigCPtr, this);
  }

  public void copy(GridBox block, Page content) {
    NeboEngineJNI.PageController_copy__SWIG_1(swigCPtr, this, GridBox.getCPtr(block), block, Page.getCPtr(content), content);
  }

  public void copy(GridBox block, Selection selection, boolean keepContext, String mimeType, SWIGTYPE_p_atk__core__SelectionSourceFlags sourcesMask, Page content) {
    NeboEngineJNI.PageController_copy__SWIG_2(swigCPtr, this, GridBox.getCPtr(block), block, Selection.getCPtr(selection), selection, keepContext, mimeType.getBytes(), SWIGTYPE_p_atk__core__SelectionSourceFlags.getCPtr(sourcesMask), Page.getCPtr(content), content);
  }

  /**
   * The menu origin crosses as its swigValue integer; listify additionally sends the type string
   * as bytes.
   */
  public void textify(MenuType origin) {
    NeboEngineJNI.PageController_textify(swigCPtr, this, origin.swigValue());
  }

  public void listify(String type, MenuType origin) {
    NeboEngineJNI.PageController_listify(swigCPtr, this, type.getBytes(), origin.swigValue());
  }

  /**
   * Style text is passed as bytes with no validation in Java.
   */
  public void setInlineSelectionOverrideStyle(String style) {
    NeboEngineJNI.PageController_setInlineSelectionOverrideStyle(swigCPtr, this, style.getBytes());
  }

  /**
   * Returns an owning wrapper around a native pair of a point and a float. The wrapper is created
   * even when the handle is zero.
   */
  public SWIGTYPE_p_std__pairT_atk__core__Point_float_t cursorDimensionAtCharIndex(int idx) {
    return new SWIGTYPE_p_std__pairT_atk__core__Point_float_t(NeboEngineJNI.PageController_cursorDimensionAtCharIndex(swigCPtr, this, idx), true);
  }

  /**
   * bypassSessionTimerOnce takes a flag, whereas bypassCurrentSessionTimer below takes none. Each
   * is a separate native call.
   */
  public void bypassSessionTimerOnce(boolean bypass) {
    NeboEngineJNI.PageController_bypassSessionTimerOnce(swigCPtr, this, bypass);
  }

  public void bypassCurrentSessionTimer() {
    NeboEngineJNI.PageController_bypassCurrentSessionTimer(swigCPtr, this);
  }

  /**
   * Each call returns a fresh wrapper that owns the native shared-pointer handle it receives. The
   * same pattern is used by the other shared-pointer getters in this class.
   */
  public SWIGTYPE_p_std__shared_ptrT_atk__core__ComponentData_t componentData() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__ComponentData_t(NeboEngineJNI.PageController_componentData(swigCPtr, this), true);
  }

  /**
   * Decoded as UTF-8 from the native bytes. The three id getters here differ only in their native
   * call.
   */
  public String activeAreaId() {
    return new String(NeboEngineJNI.PageController_activeAreaId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String defaultActiveAreaId() {
    return new String(NeboEngineJNI.PageController_defaultActiveAreaId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String defaultLayoutGroupId() {
    return new String(NeboEngineJNI.PageController_defaultLayoutGroupId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * The data string is sent as bytes, and the native boolean result is returned unchanged.
   */
  public boolean loadActiveAreaData(String data) {
    return NeboEngineJNI.PageController_loadActiveAreaData(swigCPtr, this, data.getBytes());
  }

  /**
   * isEmpty, isBusy, hasSelection and the two isXActionAllowed checks are plain native queries.
   * Nothing is cached in Java, so each call asks native code again.
   */
  public boolean isEmpty() {
    return NeboEngineJNI.PageController_isEmpty(swigCPtr, this);
  }

  public boolean isBusy() {
    return NeboEngineJNI.PageController_isBusy(swigCPtr, this);
  }

  public boolean hasSelection() {
    return NeboEngineJNI.PageController_hasSelection(swigCPtr, this);
  }

  public boolean isIndentActionAllowed() {
    return NeboEngineJNI.PageController_isIndentActionAllowed(swigCPtr, this);
  }

  public boolean isConvertActionAllowed() {
    return NeboEngineJNI.PageController_isConvertActionAllowed(swigCPtr, this);
  }

  /**
   * Static, so no controller is needed, only a page handle. A null content is sent as pointer
   * zero, and acceptMath is passed through.
   */
  public static boolean onlyContainsText(Page content, boolean acceptMath) {
    return NeboEngineJNI.PageController_onlyContainsText(Page.getCPtr(content), content, acceptMath);
  }

  /**
   * Static like onlyContainsText. Both page and selection are sent as handle-plus-object pairs,
   * and null for either becomes pointer zero.
   */
  public static boolean atLeastContainsOneText(Page content, Selection selection) {
    return NeboEngineJNI.PageController_atLeastContainsOneText(Page.getCPtr(content), content, Selection.getCPtr(selection), selection);
  }

  /**
   * Maps the native integer through InlineSelectionTextType.swigToEnum above, so a value outside 0
   * to 4 throws IllegalArgumentException.
   */
  public InlineSelectionTextType currentInlineSelectionTextType() {
    return InlineSelectionTextType.swigToEnum(NeboEngineJNI.PageController_currentInlineSelectionTextType(swigCPtr, this));
  }

  /**
   * Returns a new owning Selection whatever handle comes back, so the result is never null even
   * when the handle is zero.
   */
  public Selection contentSelection() {
    return new Selection(NeboEngineJNI.PageController_contentSelection(swigCPtr, this), true);
  }

  /**
   * The policy crosses as its swigValue integer; the overload below uses a separate entry point
   * without a policy.
   */
  public Extent contentExtent(Selection.ExtentPolicy policy) {
    return new Extent(NeboEngineJNI.PageController_contentExtent__SWIG_0(swigCPtr, this, policy.swigValue()), true);
  }

  public Extent contentExtent() {
    return new Extent(NeboEngineJNI.PageController_contentExtent__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Like contentSelection, always builds a wrapper rather than mapping zero to null.
   */
  public Selection contentSelectionFromGroup() {
    return new Selection(NeboEngineJNI.PageController_contentSelectionFromGroup(swigCPtr, this), true);
  }

  /**
   * Only the handle of the shared pointer is passed, not the wrapper object, unlike the methods
   * that take PointerInfo or Box. monitor and unmonitor form a pair that Java does not match up.
   */
  public void monitor(SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t monitor) {
    NeboEngineJNI.PageController_monitor(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t.getCPtr(monitor));
  }

  public void unmonitor(SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t monitor) {
    NeboEngineJNI.PageController_unmonitor(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__ProcessMonitor_t.getCPtr(monitor));
  }

  /**
   * The pending stroke goes across as a shared-pointer handle, and the native boolean result is
   * returned unchanged.
   */
  public boolean createSectionAt(SWIGTYPE_p_std__shared_ptrT_atk__core__PendingStroke_t stroke) {
    return NeboEngineJNI.PageController_createSectionAt(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_atk__core__PendingStroke_t.getCPtr(stroke));
  }

  /**
   * clean, preventUndo and releaseCurrentSelection take no arguments and return nothing.
   */
  public void clean() {
    NeboEngineJNI.PageController_clean(swigCPtr, this);
  }

  public void preventUndo() {
    NeboEngineJNI.PageController_preventUndo(swigCPtr, this);
  }

  public void releaseCurrentSelection() {
    NeboEngineJNI.PageController_releaseCurrentSelection(swigCPtr, this);
  }

  /**
   * Returns a fresh owning wrapper of a shared-pointer handle on every call.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t boxFactory() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__GridBoxFactory_t(NeboEngineJNI.PageController_boxFactory(swigCPtr, this), true);
  }

  /**
   * A zero handle becomes null, so callers must check for null before using the renderer.
   */
  public Renderer getRenderer() {
    long cPtr = NeboEngineJNI.PageController_getRenderer(swigCPtr, this);
    return (cPtr == 0) ? null : new Renderer(cPtr, true);
  }

  /**
   * Each call wraps the tool handle anew; activeTool and currentTool further down each call their
   * own native entry point.
   */
  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t activeTool() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t(NeboEngineJNI.PageController_activeTool(swigCPtr, this), true);
  }

  /**
   * The kind is passed only as a handle. A null kind becomes pointer zero because getCPtr is
   * static.
   */
  public void setActiveToolKind(SWIGTYPE_p_atk__core__Tool__Kind kind) {
    NeboEngineJNI.PageController_setActiveToolKind(swigCPtr, this, SWIGTYPE_p_atk__core__Tool__Kind.getCPtr(kind));
  }

  /**
   * Builds an owning wrapper even if the native handle is zero.
   */
  public SWIGTYPE_p_atk__core__Tool__Kind activeToolKind() {
    return new SWIGTYPE_p_atk__core__Tool__Kind(NeboEngineJNI.PageController_activeToolKind(swigCPtr, this), true);
  }

  /**
   * A zero handle becomes null, the same as for getRenderer.
   */
  public LayoutGrid getGrid() {
    long cPtr = NeboEngineJNI.PageController_getGrid(swigCPtr, this);
    return (cPtr == 0) ? null : new LayoutGrid(cPtr, true);
  }

  /**
   * backendDispatcher, inputDispatcher, pageLayoutListener and mainBackend each return a new
   * owning shared-pointer wrapper and differ only in the native getter.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__BackendDispatcher_t backendDispatcher() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__BackendDispatcher_t(NeboEngineJNI.PageController_backendDispatcher(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__PlatformInputDispatcher_t inputDispatcher() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__PlatformInputDispatcher_t(NeboEngineJNI.PageController_inputDispatcher(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_snt__PageLayoutListener_t pageLayoutListener() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__PageLayoutListener_t(NeboEngineJNI.PageController_pageLayoutListener(swigCPtr, this), true);
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t mainBackend() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__ActiveBackend_t(NeboEngineJNI.PageController_mainBackend(swigCPtr, this), true);
  }

  /**
   * Decoded as UTF-8; the result is a plain Java string with no link back to the native state.
   */
  public String fullPageMainBoxId() {
    return new String(NeboEngineJNI.PageController_fullPageMainBoxId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * The strategy is sent as a handle-plus-object pair; null becomes pointer zero.
   */
  public void setGridStrategy(IGridFactoryStrategy strategy) {
    NeboEngineJNI.PageController_setGridStrategy(swigCPtr, this, IGridFactoryStrategy.getCPtr(strategy), strategy);
  }

  /**
   * Four overloads drop density, then reset, then force, each through its own entry point. All of
   * them return the native boolean unchanged.
   */
  public boolean setGridAndStylesheet(LayoutGrid grid, boolean force, boolean reset, float density) {
    return NeboEngineJNI.PageController_setGridAndStylesheet__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, force, reset, density);
  }

  public boolean setGridAndStylesheet(LayoutGrid grid, boolean force, boolean reset) {
    return NeboEngineJNI.PageController_setGridAndStylesheet__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, force, reset);
  }

  public boolean setGridAndStylesheet(LayoutGrid grid, boolean force) {
    return NeboEngineJNI.PageController_setGridAndStylesheet__SWIG_2(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, force);
  }

  public boolean setGridAndStylesheet(LayoutGrid grid) {
    return NeboEngineJNI.PageController_setGridAndStylesheet__SWIG_3(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  /**
   * compact crosses as its swigValue, so a null compact throws in Java. A null origin or increment
   * becomes pointer zero. The three overloads drop keepLocked and then density.
   */
  public boolean computeGrid(float width, float height, Point origin, Point increment, float spec, float horizontalScaling, boolean i, boolean bars, CompactMode compact, float density, boolean keepLocked) {
    return NeboEngineJNI.PageController_computeGrid__SWIG_0(swigCPtr, this, width, height, Point.getCPtr(origin), origin, Point.getCPtr(increment), increment, spec, horizontalScaling, i, bars, compact.swigValue(), density, keepLocked);
  }

  public boolean computeGrid(float width, float height, Point origin, Point increment, float spec, float horizontalScaling, boolean i, boolean bars, CompactMode compact, float density) {
    return NeboEngineJNI.PageController_computeGrid__SWIG_1(swigCPtr, this, width, height, Point.getCPtr(origin), origin, Point.getCPtr(increment), increment, spec, horizontalScaling, i, bars, compact.swigValue(), density);
  }

  public boolean computeGrid(float width, float height, Point origin, Point increment, float spec, float horizontalScaling, boolean i, boolean bars, CompactMode compact) {
    return NeboEngineJNI.PageController_computeGrid__SWIG_2(swigCPtr, this, width, height, Point.getCPtr(origin), origin, Point.getCPtr(increment), increment, spec, horizontalScaling, i, bars, compact.swigValue());
  }

  /**
   * Both refresh calls take no arguments and return nothing.
   */
  public void refreshSpaceInformation() {
    NeboEngineJNI.PageController_refreshSpaceInformation(swigCPtr, this);
  }

  public void refreshEmphasisInformation() {
    NeboEngineJNI.PageController_refreshEmphasisInformation(swigCPtr, this);
  }

  /**
   * Looks up by integer index, while the next overload looks up by string id. Both map a zero
   * handle to null.
   */
  public Box getBox(int index) {
    long cPtr = NeboEngineJNI.PageController_getBox__SWIG_0(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  public Box getBox(String id) {
    long cPtr = NeboEngineJNI.PageController_getBox__SWIG_1(swigCPtr, this, id.getBytes());
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Looks up by content field id instead of box id; a zero handle becomes null.
   */
  public Box boxByContentFieldId(String id) {
    long cPtr = NeboEngineJNI.PageController_boxByContentFieldId(swigCPtr, this, id.getBytes());
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Marked deprecated, so callers get a compiler warning. A zero handle still becomes null.
   */
  @Deprecated
  public Box boxAt(Point location) {
    long cPtr = NeboEngineJNI.PageController_boxAt(swigCPtr, this, Point.getCPtr(location), location);
    return (cPtr == 0) ? null : new Box(cPtr, true);
  }

  /**
   * Label decoded as UTF-8 from the native bytes.
   */
  public String getBoxLabel(String id) {
    return new String(NeboEngineJNI.PageController_getBoxLabel(swigCPtr, this, id.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * The point is sent as a handle-plus-object pair, and the type string comes back decoded as
   * UTF-8.
   */
  public String contentTypeAt(Point location) {
    return new String(NeboEngineJNI.PageController_contentTypeAt(swigCPtr, this, Point.getCPtr(location), location), StandardCharsets.UTF_8);
  }

  /**
   * Three forms exist: with no location, with a Point, or with raw x and y floats. Each uses its
   * own native entry point.
   */
  public boolean shouldPreserveImageProperties() {
    return NeboEngineJNI.PageController_shouldPreserveImageProperties__SWIG_0(swigCPtr, this);
  }

  public boolean shouldPreserveImageProperties(Point location) {
    return NeboEngineJNI.PageController_shouldPreserveImageProperties__SWIG_1(swigCPtr, this, Point.getCPtr(location), location);
  }

  public boolean shouldPreserveImageProperties(float x, float y) {
    return NeboEngineJNI.PageController_shouldPreserveImageProperties__SWIG_2(swigCPtr, this, x, y);
  }

  /**
   * The instance form asks about this controller; the static form below asks about a type string
   * and needs no controller.
   */
  public boolean isZoomIndicatorCompatible() {
    return NeboEngineJNI.PageController_isZoomIndicatorCompatible__SWIG_0(swigCPtr, this);
  }

  public static boolean isZoomIndicatorCompatible(String type) {
    return NeboEngineJNI.PageController_isZoomIndicatorCompatible__SWIG_1(type.getBytes());
  }

  /**
   * Same pattern as isZoomIndicatorCompatible: an instance query and a static query by type.
   */
  public boolean isChildPageNavigationCompatible() {
    return NeboEngineJNI.PageController_isChildPageNavigationCompatible__SWIG_0(swigCPtr, this);
  }

  public static boolean isChildPageNavigationCompatible(String type) {
    return NeboEngineJNI.PageController_isChildPageNavigationCompatible__SWIG_1(type.getBytes());
  }

  /**
   * Returns the native string vector wrapped as a java.util.List, and the wrapper owns its handle.
   */
  public java.util.List<String> getSupportedAddBlockTypes() {
    return new SWIGVectorString(NeboEngineJNI.PageController_getSupportedAddBlockTypes(swigCPtr, this), true);
  }

  /**
   * The Point and the x/y overloads use different native entry points for the same kind of query.
   */
  public java.util.List<String> getSupportedAddBlockTypesAt(Point point) {
    return new SWIGVectorString(NeboEngineJNI.PageController_getSupportedAddBlockTypesAt__SWIG_0(swigCPtr, this, Point.getCPtr(point), point), true);
  }

  public java.util.List<String> getSupportedAddBlockTypesAt(float x, float y) {
    return new SWIGVectorString(NeboEngineJNI.PageController_getSupportedAddBlockTypesAt__SWIG_1(swigCPtr, this, x, y), true);
  }

  /**
   * Three createBlock overloads: by type alone, by point plus block id, or by point, value and the
   * cROW flag. Each maps a zero handle to null.
   */
  public CompositeBox createBlock(String blockType) {
    long cPtr = NeboEngineJNI.PageController_createBlock__SWIG_0(swigCPtr, this, blockType.getBytes());
    return (cPtr == 0) ? null : new CompositeBox(cPtr, true);
  }

  public CompositeBox createBlock(Point ownerPtr, String blockId) {
    long cPtr = NeboEngineJNI.PageController_createBlock__SWIG_1(swigCPtr, this, Point.getCPtr(ownerPtr), ownerPtr, blockId.getBytes());
    return (cPtr == 0) ? null : new CompositeBox(cPtr, true);
  }

  public CompositeBox createBlock(Point pt, String value, boolean cROW) {
    long cPtr = NeboEngineJNI.PageController_createBlock__SWIG_2(swigCPtr, this, Point.getCPtr(pt), pt, value.getBytes(), cROW);
    return (cPtr == 0) ? null : new CompositeBox(cPtr, true);
  }

  /**
   * Key and value are sent as bytes; cross is passed through unchanged.
   */
  public void updateBlocksSettings(String key, String value, boolean cross) {
    NeboEngineJNI.PageController_updateBlocksSettings(swigCPtr, this, key.getBytes(), value.getBytes(), cross);
  }

  public boolean isActivePenEnabled() {
    return NeboEngineJNI.PageController_isActivePenEnabled(swigCPtr, this);
  }

  /**
   * isSpaceManagementActivable and spaceManagement both take the same PointerInfo. Java does not
   * require calling the first before the second.
   */
  public boolean isSpaceManagementActivable(PointerInfo pointer) {
    return NeboEngineJNI.PageController_isSpaceManagementActivable(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public void spaceManagement(PointerInfo pointer) {
    NeboEngineJNI.PageController_spaceManagement(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  /**
   * No arguments and no result.
   */
  public void reAttachAll() {
    NeboEngineJNI.PageController_reAttachAll(swigCPtr, this);
  }

  /**
   * Builds a SWIGVectorImageParameter from the list first because the native call takes a vector
   * handle. Passing _params as an argument keeps it reachable until the call returns.
   */
  public void addImages(java.util.List<ImageParameter> params) {
    SWIGVectorImageParameter _params = new SWIGVectorImageParameter(params);
    NeboEngineJNI.PageController_addImages(swigCPtr, this, SWIGVectorImageParameter.getCPtr(_params), _params);
  }

  /**
   * Two forms: an ImageParameter object, or a type string plus a path string. Both return the
   * native boolean.
   */
  public boolean addImage(ImageParameter params) {
    return NeboEngineJNI.PageController_addImage__SWIG_0(swigCPtr, this, ImageParameter.getCPtr(params), params);
  }

  public boolean addImage(String type, String path) {
    return NeboEngineJNI.PageController_addImage__SWIG_1(swigCPtr, this, type.getBytes(), path.getBytes());
  }

  /**
   * fitOption crosses as its swigValue, so it must be non-null; the two-argument overload omits
   * it.
   */
  public boolean setBackgroundImage(String type, String path, Rectangle.FitOption fitOption) {
    return NeboEngineJNI.PageController_setBackgroundImage__SWIG_0(swigCPtr, this, type.getBytes(), path.getBytes(), fitOption.swigValue());
  }

  public boolean setBackgroundImage(String type, String path) {
    return NeboEngineJNI.PageController_setBackgroundImage__SWIG_1(swigCPtr, this, type.getBytes(), path.getBytes());
  }

  /**
   * The angle goes across as a handle-plus-object pair, and the result is decoded as UTF-8.
   */
  public String getSelectedImage(String type, Point point, SWIGAngle angle) {
    return new String(NeboEngineJNI.PageController_getSelectedImage(swigCPtr, this, type.getBytes(), Point.getCPtr(point), point, SWIGAngle.getCPtr(angle), angle), StandardCharsets.UTF_8);
  }

  /**
   * Returns a UTF-8 string built from the native bytes.
   */
  public String replaceSelectedImage(String type, String path) {
    return new String(NeboEngineJNI.PageController_replaceSelectedImage(swigCPtr, this, type.getBytes(), path.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Fourteen importObjectAt overloads: the first seven take a leading CompositeBox and the last
   * seven do not. Within each group, trailing parameters drop one at a time, each through its own
   * entry point. Here output is a Point and metadata an Extent; both may be null and become
   * pointer zero.
   */
  public String importObjectAt(CompositeBox inputPtr, String input, String file, Point output, float frameIndex, Extent metadata, boolean path, boolean asset, boolean key) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_0(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata, path, asset, key), StandardCharsets.UTF_8);
  }

  public String importObjectAt(CompositeBox inputPtr, String input, String file, Point output, float frameIndex, Extent metadata, boolean path, boolean asset) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_1(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata, path, asset), StandardCharsets.UTF_8);
  }

  public String importObjectAt(CompositeBox inputPtr, String input, String file, Point output, float frameIndex, Extent metadata, boolean path) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_2(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata, path), StandardCharsets.UTF_8);
  }

  public String importObjectAt(CompositeBox inputPtr, String input, String file, Point output, float frameIndex, Extent metadata) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_3(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata), StandardCharsets.UTF_8);
  }

  public String importObjectAt(CompositeBox inputPtr, String input, String file, Point output, float frameIndex) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_4(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex), StandardCharsets.UTF_8);
  }

  public String importObjectAt(CompositeBox inputPtr, String input, String file, Point output) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_5(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Point.getCPtr(output), output), StandardCharsets.UTF_8);
  }

  public String importObjectAt(CompositeBox inputPtr, String input, String file) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_6(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes()), StandardCharsets.UTF_8);
  }

  public String importObjectAt(String input, String file, Point output, float frameIndex, Extent metadata, boolean path, boolean asset, boolean key) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_7(swigCPtr, this, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata, path, asset, key), StandardCharsets.UTF_8);
  }

  public String importObjectAt(String input, String file, Point output, float frameIndex, Extent metadata, boolean path, boolean asset) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_8(swigCPtr, this, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata, path, asset), StandardCharsets.UTF_8);
  }

  public String importObjectAt(String input, String file, Point output, float frameIndex, Extent metadata, boolean path) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_9(swigCPtr, this, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata, path), StandardCharsets.UTF_8);
  }

  public String importObjectAt(String input, String file, Point output, float frameIndex, Extent metadata) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_10(swigCPtr, this, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex, Extent.getCPtr(metadata), metadata), StandardCharsets.UTF_8);
  }

  public String importObjectAt(String input, String file, Point output, float frameIndex) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_11(swigCPtr, this, input.getBytes(), file.getBytes(), Point.getCPtr(output), output, frameIndex), StandardCharsets.UTF_8);
  }

  public String importObjectAt(String input, String file, Point output) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_12(swigCPtr, this, input.getBytes(), file.getBytes(), Point.getCPtr(output), output), StandardCharsets.UTF_8);
  }

  public String importObjectAt(String input, String file) {
    return new String(NeboEngineJNI.PageController_importObjectAt__SWIG_13(swigCPtr, this, input.getBytes(), file.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Ten importObjectToExtent overloads: five with a leading CompositeBox and five without, each
   * dropping trailing parameters. The target is an Extent, and metadata, path and asset are
   * booleans.
   */
  public String importObjectToExtent(CompositeBox inputPtr, String input, String file, Extent output, float frameIndex, boolean metadata, boolean path, boolean asset) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_0(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex, metadata, path, asset), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(CompositeBox inputPtr, String input, String file, Extent output, float frameIndex, boolean metadata, boolean path) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_1(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex, metadata, path), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(CompositeBox inputPtr, String input, String file, Extent output, float frameIndex, boolean metadata) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_2(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex, metadata), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(CompositeBox inputPtr, String input, String file, Extent output, float frameIndex) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_3(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(CompositeBox inputPtr, String input, String file, Extent output) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_4(swigCPtr, this, CompositeBox.getCPtr(inputPtr), inputPtr, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output), StandardCharsets.UTF_8);
  }

  /**
   * These five overloads mirror the ones above but call entry points without the CompositeBox.
   */
  public String importObjectToExtent(String input, String file, Extent output, float frameIndex, boolean metadata, boolean path, boolean asset) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_5(swigCPtr, this, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex, metadata, path, asset), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(String input, String file, Extent output, float frameIndex, boolean metadata, boolean path) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_6(swigCPtr, this, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex, metadata, path), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(String input, String file, Extent output, float frameIndex, boolean metadata) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_7(swigCPtr, this, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex, metadata), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(String input, String file, Extent output, float frameIndex) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_8(swigCPtr, this, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output, frameIndex), StandardCharsets.UTF_8);
  }

  public String importObjectToExtent(String input, String file, Extent output) {
    return new String(NeboEngineJNI.PageController_importObjectToExtent__SWIG_9(swigCPtr, this, input.getBytes(), file.getBytes(), Extent.getCPtr(output), output), StandardCharsets.UTF_8);
  }

  /**
   * Six overloads: three with a CompositeBox and three without. metadata is a Rectangle.FitOption
   * that crosses as its swigValue. Every result is wrapped in a new owning Selection, never null.
   */
  public Selection importBackgroundObject(CompositeBox selectionPtr, String selection, String frameIndex, Rectangle.FitOption metadata, boolean path) {
    return new Selection(NeboEngineJNI.PageController_importBackgroundObject__SWIG_0(swigCPtr, this, CompositeBox.getCPtr(selectionPtr), selectionPtr, selection.getBytes(), frameIndex.getBytes(), metadata.swigValue(), path), true);
  }

  public Selection importBackgroundObject(CompositeBox selectionPtr, String selection, String frameIndex, Rectangle.FitOption metadata) {
    return new Selection(NeboEngineJNI.PageController_importBackgroundObject__SWIG_1(swigCPtr, this, CompositeBox.getCPtr(selectionPtr), selectionPtr, selection.getBytes(), frameIndex.getBytes(), metadata.swigValue()), true);
  }

  public Selection importBackgroundObject(CompositeBox selectionPtr, String selection, String frameIndex) {
    return new Selection(NeboEngineJNI.PageController_importBackgroundObject__SWIG_2(swigCPtr, this, CompositeBox.getCPtr(selectionPtr), selectionPtr, selection.getBytes(), frameIndex.getBytes()), true);
  }

  public Selection importBackgroundObject(String selection, String frameIndex, Rectangle.FitOption metadata, boolean path) {
    return new Selection(NeboEngineJNI.PageController_importBackgroundObject__SWIG_3(swigCPtr, this, selection.getBytes(), frameIndex.getBytes(), metadata.swigValue(), path), true);
  }

  public Selection importBackgroundObject(String selection, String frameIndex, Rectangle.FitOption metadata) {
    return new Selection(NeboEngineJNI.PageController_importBackgroundObject__SWIG_4(swigCPtr, this, selection.getBytes(), frameIndex.getBytes(), metadata.swigValue()), true);
  }

  public Selection importBackgroundObject(String selection, String frameIndex) {
    return new Selection(NeboEngineJNI.PageController_importBackgroundObject__SWIG_5(swigCPtr, this, selection.getBytes(), frameIndex.getBytes()), true);
  }

  /**
   * With or without a CompositeBox; a null box becomes pointer zero in the first form.
   */
  public Selection backgroundObject(CompositeBox metadata) {
    return new Selection(NeboEngineJNI.PageController_backgroundObject__SWIG_0(swigCPtr, this, CompositeBox.getCPtr(metadata), metadata), true);
  }

  public Selection backgroundObject() {
    return new Selection(NeboEngineJNI.PageController_backgroundObject__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Six updateObjectAt overloads drop trailing parameters one by one. Here extent is a Point and
   * output a float, whatever their names suggest.
   */
  public String updateObjectAt(String field, String selection, String frameIndex, Point extent, float output, Extent metadata, boolean path, boolean asset) {
    return new String(NeboEngineJNI.PageController_updateObjectAt__SWIG_0(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Point.getCPtr(extent), extent, output, Extent.getCPtr(metadata), metadata, path, asset), StandardCharsets.UTF_8);
  }

  public String updateObjectAt(String field, String selection, String frameIndex, Point extent, float output, Extent metadata, boolean path) {
    return new String(NeboEngineJNI.PageController_updateObjectAt__SWIG_1(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Point.getCPtr(extent), extent, output, Extent.getCPtr(metadata), metadata, path), StandardCharsets.UTF_8);
  }

  public String updateObjectAt(String field, String selection, String frameIndex, Point extent, float output, Extent metadata) {
    return new String(NeboEngineJNI.PageController_updateObjectAt__SWIG_2(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Point.getCPtr(extent), extent, output, Extent.getCPtr(metadata), metadata), StandardCharsets.UTF_8);
  }

  public String updateObjectAt(String field, String selection, String frameIndex, Point extent, float output) {
    return new String(NeboEngineJNI.PageController_updateObjectAt__SWIG_3(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Point.getCPtr(extent), extent, output), StandardCharsets.UTF_8);
  }

  public String updateObjectAt(String field, String selection, String frameIndex, Point extent) {
    return new String(NeboEngineJNI.PageController_updateObjectAt__SWIG_4(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Point.getCPtr(extent), extent), StandardCharsets.UTF_8);
  }

  public String updateObjectAt(String field, String selection, String frameIndex) {
    return new String(NeboEngineJNI.PageController_updateObjectAt__SWIG_5(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Four overloads drop path, then metadata, then output. The target is an Extent passed as a
   * handle-plus-object pair.
   */
  public String updateObjectToExtent(String field, String selection, String frameIndex, Extent extent, float output, boolean metadata, boolean path) {
    return new String(NeboEngineJNI.PageController_updateObjectToExtent__SWIG_0(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Extent.getCPtr(extent), extent, output, metadata, path), StandardCharsets.UTF_8);
  }

  public String updateObjectToExtent(String field, String selection, String frameIndex, Extent extent, float output, boolean metadata) {
    return new String(NeboEngineJNI.PageController_updateObjectToExtent__SWIG_1(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Extent.getCPtr(extent), extent, output, metadata), StandardCharsets.UTF_8);
  }

  public String updateObjectToExtent(String field, String selection, String frameIndex, Extent extent, float output) {
    return new String(NeboEngineJNI.PageController_updateObjectToExtent__SWIG_2(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Extent.getCPtr(extent), extent, output), StandardCharsets.UTF_8);
  }

  public String updateObjectToExtent(String field, String selection, String frameIndex, Extent extent) {
    return new String(NeboEngineJNI.PageController_updateObjectToExtent__SWIG_3(swigCPtr, this, field.getBytes(), selection.getBytes(), frameIndex.getBytes(), Extent.getCPtr(extent), extent), StandardCharsets.UTF_8);
  }

  /**
   * The one-argument form uses its own entry point without a visibility flag.
   */
  public boolean setObjectVisible(String selection, boolean visible) {
    return NeboEngineJNI.PageController_setObjectVisible__SWIG_0(swigCPtr, this, selection.getBytes(), visible);
  }

  public boolean setObjectVisible(String selection) {
    return NeboEngineJNI.PageController_setObjectVisible__SWIG_1(swigCPtr, this, selection.getBytes());
  }

  /**
   * Native boolean for the object identified by the selection string.
   */
  public boolean objectVisible(String selection) {
    return NeboEngineJNI.PageController_objectVisible(swigCPtr, this, selection.getBytes());
  }

  /**
   * The interactivity value is passed only as a handle; the one-argument form omits it.
   */
  public boolean setObjectInteractivity(String selection, SWIGTYPE_p_atk__core__Interactivity selectionIndex) {
    return NeboEngineJNI.PageController_setObjectInteractivity__SWIG_0(swigCPtr, this, selection.getBytes(), SWIGTYPE_p_atk__core__Interactivity.getCPtr(selectionIndex));
  }

  public boolean setObjectInteractivity(String selection) {
    return NeboEngineJNI.PageController_setObjectInteractivity__SWIG_1(swigCPtr, this, selection.getBytes());
  }

  /**
   * Builds an owning wrapper from the native handle on every call.
   */
  public SWIGTYPE_p_atk__core__Interactivity objectInteractivity(String selection) {
    return new SWIGTYPE_p_atk__core__Interactivity(NeboEngineJNI.PageController_objectInteractivity(swigCPtr, this, selection.getBytes()), true);
  }

  /**
   * Sends two strings and returns a boolean.
   */
  public boolean updateObjectUserData(String frameIndex, String data) {
    return NeboEngineJNI.PageController_updateObjectUserData(swigCPtr, this, frameIndex.getBytes(), data.getBytes());
  }

  /**
   * data is sent as input bytes. Because getBytes makes a fresh array and Java strings cannot
   * change, nothing is written back into the caller's String.
   */
  public boolean retrieveObjectUserData(String frameIndex, String data) {
    return NeboEngineJNI.PageController_retrieveObjectUserData(swigCPtr, this, frameIndex.getBytes(), data.getBytes());
  }

  /**
   * Listener objects go to native code as Java references. Each add needs a remove of the same
   * object, and Java does not track which ones were added.
   */
  public void addReflowSessionListener(IReflowSessionListener listener) {
    NeboEngineJNI.PageController_addReflowSessionListener(swigCPtr, this, listener);
  }

  public void removeReflowSessionListener(IReflowSessionListener listener) {
    NeboEngineJNI.PageController_removeReflowSessionListener(swigCPtr, this, listener);
  }

  public void addGesturesNotificationListener(IGesturesNotificationListener listener) {
    NeboEngineJNI.PageController_addGesturesNotificationListener(swigCPtr, this, listener);
  }

  public void removeGesturesNotificationListener(IGesturesNotificationListener listener) {
    NeboEngineJNI.PageController_removeGesturesNotificationListener(swigCPtr, this, listener);
  }

  public void addKeyboardListener(IKeyboardListener listener) {
    NeboEngineJNI.PageController_addKeyboardListener(swigCPtr, this, listener);
  }

  public void removeKeyboardListener(IKeyboardListener listener) {
    NeboEngineJNI.PageController_removeKeyboardListener(swigCPtr, this, listener);
  }

  /**
   * Returns an owning transaction wrapper that the caller must close;
   * notifyKeyboardListenerAtMostOnce does this with try-with-resources.
   */
  public KeyboardListenerTransaction startKeyboardListenerTransaction() {
    return new KeyboardListenerTransaction(NeboEngineJNI.PageController_startKeyboardListenerTransaction(swigCPtr, this), true);
  }

  public void addMessageListener(IMessageListener listener) {
    NeboEngineJNI.PageController_addMessageListener(swigCPtr, this, listener);
  }

  public void removeMessageListener(IMessageListener listener) {
    NeboEngineJNI.PageController_removeMessageListener(swigCPtr, this, listener);
  }

  public void addURIListener(IURIListener listener) {
    NeboEngineJNI.PageController_addURIListener(swigCPtr, this, listener);
  }

  public void removeURIListener(IURIListener listener) {
    NeboEngineJNI.PageController_removeURIListener(swigCPtr, this, listener);
  }

  public void addPageStateListener(IPageStateListener listener) {
    NeboEngineJNI.PageController_addPageStateListener(swigCPtr, this, listener);
  }

  public void removePageStateListener(IPageStateListener listener) {
    NeboEngineJNI.PageController_removePageStateListener(swigCPtr, this, listener);
  }

  public void addEventListener(IEventListener listener) {
    NeboEngineJNI.PageController_addEventListener(swigCPtr, this, listener);
  }

  public void removeEventListener(IEventListener listener) {
    NeboEngineJNI.PageController_removeEventListener(swigCPtr, this, listener);
  }

  /**
   * setAutoScrollListener, setRendererListener, setActionMenuListener and setNativeClipboard are
   * setters without remove counterparts. Each passes the Java object directly.
   */
  public void setAutoScrollListener(IAutoScrollListener autoScrollAdapter) {
    NeboEngineJNI.PageController_setAutoScrollListener(swigCPtr, this, autoScrollAdapter);
  }

  public void setRendererListener(IRendererListener listener) {
    NeboEngineJNI.PageController_setRendererListener(swigCPtr, this, listener);
  }

  public void setActionMenuListener(IActionMenuListener listener) {
    NeboEngineJNI.PageController_setActionMenuListener(swigCPtr, this, listener);
  }

  public void setNativeClipboard(INativeClipboard clipboard) {
    NeboEngineJNI.PageController_setNativeClipboard(swigCPtr, this, clipboard);
  }

  /**
   * Four setViewport overloads: one with a ViewTransform, or with a float width, with and without
   * keepCenter. A null extent becomes pointer zero.
   */
  public void setViewport(Extent extent, ViewTransform value, boolean keepCenter) {
    NeboEngineJNI.PageController_setViewport__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, ViewTransform.getCPtr(value), value, keepCenter);
  }

  public void setViewport(Extent extent, float width, boolean keepCenter) {
    NeboEngineJNI.PageController_setViewport__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, width, keepCenter);
  }

  public void setViewport(Extent extent, float width) {
    NeboEngineJNI.PageController_setViewport__SWIG_2(swigCPtr, this, Extent.getCPtr(extent), extent, width);
  }

  public void setViewport(Extent extent) {
    NeboEngineJNI.PageController_setViewport__SWIG_3(swigCPtr, this, Extent.getCPtr(extent), extent);
  }

  /**
   * Returns a new owning Extent on every call.
   */
  public Extent viewport() {
    return new Extent(NeboEngineJNI.PageController_viewport(swigCPtr, this), true);
  }

  /**
   * saveScrollPosition takes no arguments; getScrollPosition takes a Json property and a long
   * origin and returns a new owning Json.
   */
  public void saveScrollPosition() {
    NeboEngineJNI.PageController_saveScrollPosition(swigCPtr, this);
  }

  public Json getScrollPosition(Json property, long origin) {
    return new Json(NeboEngineJNI.PageController_getScrollPosition(swigCPtr, this, Json.getCPtr(property), property, origin), true);
  }

  /**
   * enableGestures takes no argument; disableGestures comes with or without a policy handle.
   */
  public void enableGestures() {
    NeboEngineJNI.PageController_enableGestures(swigCPtr, this);
  }

  public void disableGestures(SWIGTYPE_p_atk__core__GesturePolicy policy) {
    NeboEngineJNI.PageController_disableGestures__SWIG_0(swigCPtr, this, SWIGTYPE_p_atk__core__GesturePolicy.getCPtr(policy));
  }

  public void disableGestures() {
    NeboEngineJNI.PageController_disableGestures__SWIG_1(swigCPtr, this);
  }

  /**
   * Both controller and page key are sent as handle-plus-object pairs; null for either becomes
   * pointer zero.
   */
  public void setSearchController(SearchController controller, PageKey pageKey) {
    NeboEngineJNI.PageController_setSearchController(swigCPtr, this, SearchController.getCPtr(controller), controller, PageKey.getCPtr(pageKey), pageKey);
  }

  /**
   * Always builds a wrapper, even for a zero handle.
   */
  public ScrollBarBehavior scrollBehavior() {
    return new ScrollBarBehavior(NeboEngineJNI.PageController_scrollBehavior(swigCPtr, this), true);
  }

  /**
   * Plain native capability queries with no arguments.
   */
  public boolean isFingerWritingAllowed() {
    return NeboEngineJNI.PageController_isFingerWritingAllowed(swigCPtr, this);
  }

  public boolean isZoomSupported() {
    return NeboEngineJNI.PageController_isZoomSupported(swigCPtr, this);
  }

  public boolean isSwipeToIndentSupported() {
    return NeboEngineJNI.PageController_isSwipeToIndentSupported(swigCPtr, this);
  }

  /**
   * reflow takes no limit; reflowWithLimit passes maxHeight through unchanged. Both return the
   * native boolean.
   */
  public boolean reflow() {
    return NeboEngineJNI.PageController_reflow(swigCPtr, this);
  }

  public boolean reflowWithLimit(float maxHeight) {
    return NeboEngineJNI.PageController_reflowWithLimit(swigCPtr, this, maxHeight);
  }

  /**
   * The four floats are passed in the order zoom, x, width, height, with no checks in Java.
   */
  public void setViewbox(float zoom, float x, float width, float height) {
    NeboEngineJNI.PageController_setViewbox(swigCPtr, this, zoom, x, width, height);
  }

  /**
   * canUndo, canRedo and isUndoRedoAvailable are separate native queries. Java derives none of
   * them from the others.
   */
  public boolean canUndo() {
    return NeboEngineJNI.PageController_canUndo(swigCPtr, this);
  }

  public boolean canRedo() {
    return NeboEngineJNI.PageController_canRedo(swigCPtr, this);
  }

  public boolean isUndoRedoAvailable() {
    return NeboEngineJNI.PageController_isUndoRedoAvailable(swigCPtr, this);
  }

  /**
   * The style classes string is sent as bytes with no parsing in Java.
   */
  public void setStyleClasses(String styleClasses) {
    NeboEngineJNI.PageController_setStyleClasses(swigCPtr, this, styleClasses.getBytes());
  }

  /**
   * The tool kind is passed as a handle; the two-string form also sends a selector, while the
   * other omits it.
   */
  public void applyStyleSelector(SWIGTYPE_p_atk__core__Tool__Kind toolkind, String selector, String apply) {
    NeboEngineJNI.PageController_applyStyleSelector__SWIG_0(swigCPtr, this, SWIGTYPE_p_atk__core__Tool__Kind.getCPtr(toolkind), selector.getBytes(), apply.getBytes());
  }

  public void applyStyleSelector(SWIGTYPE_p_atk__core__Tool__Kind toolkind, String apply) {
    NeboEngineJNI.PageController_applyStyleSelector__SWIG_1(swigCPtr, this, SWIGTYPE_p_atk__core__Tool__Kind.getCPtr(toolkind), apply.getBytes());
  }

  /**
   * Returns a new owning InkStyle on every call.
   */
  public InkStyle style() {
    return new InkStyle(NeboEngineJNI.PageController_style(swigCPtr, this), true);
  }

  /**
   * The pointer type crosses as its swigValue, so null throws in Java.
   */
  public boolean isWritingInput(PointerType type) {
    return NeboEngineJNI.PageController_isWritingInput(swigCPtr, this, type.swigValue());
  }

  /**
   * isOverCheckableItem and hasSelectionAt each send one PointerInfo as a handle-plus-object pair.
   */
  public boolean isOverCheckableItem(PointerInfo pointer) {
    return NeboEngineJNI.PageController_isOverCheckableItem(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public boolean hasSelectionAt(PointerInfo pointer) {
    return NeboEngineJNI.PageController_hasSelectionAt(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  /**
   * No arguments and no result.
   */
  public void clearInteractionState() {
    NeboEngineJNI.PageController_clearInteractionState(swigCPtr, this);
  }

  /**
   * Returns a new owning Extent, never null.
   */
  public Extent selectionExtent() {
    return new Extent(NeboEngineJNI.PageController_selectionExtent(swigCPtr, this), true);
  }

  /**
   * The list wraps a native string vector and owns it.
   */
  public java.util.List<String> selectedIds() {
    return new SWIGVectorString(NeboEngineJNI.PageController_selectedIds(swigCPtr, this), true);
  }

  /**
   * The parameter named type carries the id to look up; the result is decoded as UTF-8.
   */
  public String boxTypeFromId(String type) {
    return new String(NeboEngineJNI.PageController_boxTypeFromId(swigCPtr, this, type.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Tap, double tap, triple tap and long press each forward one PointerInfo and return the native
   * boolean.
   */
  public boolean onTap(PointerInfo pointer) {
    return NeboEngineJNI.PageController_onTap(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public boolean onDoubleTap(PointerInfo pointer) {
    return NeboEngineJNI.PageController_onDoubleTap(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public boolean onTripleTap(PointerInfo pointer) {
    return NeboEngineJNI.PageController_onTripleTap(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public boolean onLongPress(PointerInfo pointer) {
    return NeboEngineJNI.PageController_onLongPress(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  /**
   * Like the tap handlers, but also sends isCandidatePage, as setCursorPosition does.
   */
  public boolean onSwipe(PointerInfo pointer, boolean isCandidatePage) {
    return NeboEngineJNI.PageController_onSwipe(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer, isCandidatePage);
  }

  /**
   * Native boolean for the given pointer.
   */
  public boolean isCaptureAllowed(PointerInfo pointer) {
    return NeboEngineJNI.PageController_isCaptureAllowed(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  /**
   * Pen input arrives through penDown, penMove and penUp, or ends with penAbort. Java keeps no
   * stroke state between these calls.
   */
  public void penDown(PointerInfo pointer) {
    NeboEngineJNI.PageController_penDown(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  /**
   * Builds a SWIGVectorPointerInfo from the list before the call because the native side takes a
   * vector handle.
   */
  public void penMove(java.util.List<PointerInfo> pointers) {
    SWIGVectorPointerInfo _pointers = new SWIGVectorPointerInfo(pointers);
    NeboEngineJNI.PageController_penMove__SWIG_0(swigCPtr, this, SWIGVectorPointerInfo.getCPtr(_pointers), _pointers);
  }

  /**
   * Single-pointer form of penMove.
   */
  public void penMove(PointerInfo pointer) {
    NeboEngineJNI.PageController_penMove__SWIG_1(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  /**
   * The arrays are handed to the native call directly, without being combined into PointerInfo
   * objects. type and button cross as swigValue integers, so neither may be null. The next
   * overload omits buttonState.
   */
  public void penMove(int pointerId, float[] xs, float[] ys, float[] pressures, long[] timestamps, PointerType type, ButtonType button, int buttonState) {
    NeboEngineJNI.PageController_penMove__SWIG_2(swigCPtr, this, pointerId, xs, ys, pressures, timestamps, type.swigValue(), button.swigValue(), buttonState);
  }

  public void penMove(int pointerId, float[] xs, float[] ys, float[] pressures, long[] timestamps, PointerType type, ButtonType button) {
    NeboEngineJNI.PageController_penMove__SWIG_3(swigCPtr, this, pointerId, xs, ys, pressures, timestamps, type.swigValue(), button.swigValue());
  }

  /**
   * Ends the stroke for the given pointer.
   */
  public void penUp(PointerInfo pointer) {
    NeboEngineJNI.PageController_penUp(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  /**
   * With an id, names the pointer to abort; the no-argument form uses a separate entry point.
   */
  public void penAbort(int pointerId) {
    NeboEngineJNI.PageController_penAbort__SWIG_0(swigCPtr, this, pointerId);
  }

  public void penAbort() {
    NeboEngineJNI.PageController_penAbort__SWIG_1(swigCPtr, this);
  }

  /**
   * dragBegin, dragMove and dragEnd each send a PointerInfo and return the native boolean;
   * dragAbort takes none.
   */
  public boolean dragBegin(PointerInfo pointer) {
    return NeboEngineJNI.PageController_dragBegin(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public boolean dragMove(PointerInfo pointer) {
    return NeboEngineJNI.PageController_dragMove(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public boolean dragEnd(PointerInfo pointer) {
    return NeboEngineJNI.PageController_dragEnd(swigCPtr, this, PointerInfo.getCPtr(pointer), pointer);
  }

  public boolean dragAbort() {
    return NeboEngineJNI.PageController_dragAbort(swigCPtr, this);
  }

  /**
   * The language tag is sent as bytes; the one-argument form omits apply.
   */
  public void setDefaultLanguage(String language, boolean apply) {
    NeboEngineJNI.PageController_setDefaultLanguage__SWIG_0(swigCPtr, this, language.getBytes(), apply);
  }

  public void setDefaultLanguage(String language) {
    NeboEngineJNI.PageController_setDefaultLanguage__SWIG_1(swigCPtr, this, language.getBytes());
  }

  /**
   * Adds one directory path, sent as bytes.
   */
  public void addResourceSearchDir(String path) {
    NeboEngineJNI.PageController_addResourceSearchDir(swigCPtr, this, path.getBytes());
  }

  /**
   * Builds a SWIGVectorString from the list because the native call takes a vector handle.
   */
  public void addResourceSearchDirs(java.util.List<String> paths) {
    SWIGVectorString _paths = new SWIGVectorString(paths);
    NeboEngineJNI.PageController_addResourceSearchDirs(swigCPtr, this, SWIGVectorString.getCPtr(_paths), _paths);
  }

  /**
   * A null dictionary becomes pointer zero.
   */
  public void reloadUserDictionary(UserDictionary dictionary) {
    NeboEngineJNI.PageController_reloadUserDictionary(swigCPtr, this, UserDictionary.getCPtr(dictionary), dictionary);
  }

  /**
   * Returns an owning wrapper around a native map handle; no Java map is built.
   */
  public SWIGTYPE_p_std__mapT_int_std__pairT_atk__text__LineBreakType_int_t_t lineBreaks(TextBox box) {
    return new SWIGTYPE_p_std__mapT_int_std__pairT_atk__text__LineBreakType_int_t_t(NeboEngineJNI.PageController_lineBreaks(swigCPtr, this, TextBox.getCPtr(box), box), true);
  }

  /**
   * The parameter named Box is a TextBox; it goes across as a handle-plus-object pair.
   */
  public SWIGTYPE_p_std__mapT_int_atk__text__ListItemInfo_t listItems(TextBox Box) {
    return new SWIGTYPE_p_std__mapT_int_atk__text__ListItemInfo_t(NeboEngineJNI.PageController_listItems(swigCPtr, this, TextBox.getCPtr(Box), Box), true);
  }

  /**
   * No arguments; pasteAt2 and pasteText further down take a position.
   */
  public void paste() {
    NeboEngineJNI.PageController_paste(swigCPtr, this);
  }

  /**
   * The list wraps a native MimeType vector and owns its handle.
   */
  public java.util.List<MimeType> getSupportedExportMimeTypes() {
    return new SWIGVectorMimeType(NeboEngineJNI.PageController_getSupportedExportMimeTypes(swigCPtr, this), true);
  }

  /**
   * Static type-string checks: isKeyboardCompatible and the two canConfigureBackground queries
   * need no controller.
   */
  public static boolean isKeyboardCompatible(String type) {
    return NeboEngineJNI.PageController_isKeyboardCompatible(type.getBytes());
  }

  public static boolean canConfigureBackgroundColor(String type) {
    return NeboEngineJNI.PageController_canConfigureBackgroundColor(type.getBytes());
  }

  public static boolean canConfigureBackgroundPattern(String type) {
    return NeboEngineJNI.PageController_canConfigureBackgroundPattern(type.getBytes());
  }

  /**
   * Sets a flag in native code; no value is kept in Java.
   */
  public void setWaitIdleForExport(boolean wait) {
    NeboEngineJNI.PageController_setWaitIdleForExport(swigCPtr, this, wait);
  }

  /**
   * The parameter named Box hides the class of the same name, so Box.getCPtr(Box) is a static call
   * through the variable. Java evaluates the variable but does not dereference it, so a null Box
   * yields pointer zero instead of a NullPointerException.
   */
  public String exportRawText(Box Box, boolean flat) {
    return new String(NeboEngineJNI.PageController_exportRawText__SWIG_0(swigCPtr, this, Box.getCPtr(Box), Box, flat), StandardCharsets.UTF_8);
  }

  public String exportRawText(Box Box) {
    return new String(NeboEngineJNI.PageController_exportRawText__SWIG_1(swigCPtr, this, Box.getCPtr(Box), Box), StandardCharsets.UTF_8);
  }

  /**
   * Same Box naming as exportRawText. scaleFactor is passed through, and the three-argument
   * overload omits it.
   */
  public boolean exportToPNG(Box Box, String filepath, IRendererListener listener, int scaleFactor) {
    return NeboEngineJNI.PageController_exportToPNG__SWIG_0(swigCPtr, this, Box.getCPtr(Box), Box, filepath.getBytes(), listener, scaleFactor);
  }

  public boolean exportToPNG(Box Box, String filepath, IRendererListener listener) {
    return NeboEngineJNI.PageController_exportToPNG__SWIG_1(swigCPtr, this, Box.getCPtr(Box), Box, filepath.getBytes(), listener);
  }

  /**
   * Same handle-plus-object passing as exportToPNG.
   */
  public boolean exportToSVG(Box Box, String filepath, IRendererListener listener) {
    return NeboEngineJNI.PageController_exportToSVG(swigCPtr, this, Box.getCPtr(Box), Box, filepath.getBytes(), listener);
  }

  /**
   * Three exportToJiix forms: to a file path, to an output stream handle, or returned as a new
   * owning Json. Option and id-function values are passed as handles only.
   */
  public boolean exportToJiix(GridBox Box, String path, SWIGTYPE_p_atk__core__ExchangeFormat__OptionType serialize, SWIGTYPE_p_NeboJiixWriter__MakeIdFunction output) {
    return NeboEngineJNI.PageController_exportToJiix__SWIG_0(swigCPtr, this, GridBox.getCPtr(Box), Box, path.getBytes(), SWIGTYPE_p_atk__core__ExchangeFormat__OptionType.getCPtr(serialize), SWIGTYPE_p_NeboJiixWriter__MakeIdFunction.getCPtr(output));
  }

  public boolean exportToJiix(GridBox Box, SWIGTYPE_p_std__ostream f, SWIGTYPE_p_atk__core__ExchangeFormat__OptionType serialize, SWIGTYPE_p_NeboJiixWriter__MakeIdFunction output) {
    return NeboEngineJNI.PageController_exportToJiix__SWIG_1(swigCPtr, this, GridBox.getCPtr(Box), Box, SWIGTYPE_p_std__ostream.getCPtr(f), SWIGTYPE_p_atk__core__ExchangeFormat__OptionType.getCPtr(serialize), SWIGTYPE_p_NeboJiixWriter__MakeIdFunction.getCPtr(output));
  }

  public Json exportToJiix(GridBox Box, SWIGTYPE_p_atk__core__ExchangeFormat__OptionType serialize, SWIGTYPE_p_NeboJiixWriter__MakeIdFunction output) {
    return new Json(NeboEngineJNI.PageController_exportToJiix__SWIG_2(swigCPtr, this, GridBox.getCPtr(Box), Box, SWIGTYPE_p_atk__core__ExchangeFormat__OptionType.getCPtr(serialize), SWIGTYPE_p_NeboJiixWriter__MakeIdFunction.getCPtr(output)), true);
  }

  /**
   * Always builds a wrapper, even for a zero handle.
   */
  public TextSelectionWithContext textSelectionWithContext() {
    return new TextSelectionWithContext(NeboEngineJNI.PageController_textSelectionWithContext(swigCPtr, this), true);
  }

  /**
   * screenId is passed through unchanged; the two-argument overload omits it.
   */
  public boolean exportCurrentSelectionToPNG(String filepath, IRendererListener listener, int screenId) {
    return NeboEngineJNI.PageController_exportCurrentSelectionToPNG__SWIG_0(swigCPtr, this, filepath.getBytes(), listener, screenId);
  }

  public boolean exportCurrentSelectionToPNG(String filepath, IRendererListener listener) {
    return NeboEngineJNI.PageController_exportCurrentSelectionToPNG__SWIG_1(swigCPtr, this, filepath.getBytes(), listener);
  }

  /**
   * Both selection text exports return UTF-8 strings built from native bytes.
   */
  public String exportCurrentSelectionToText() {
    return new String(NeboEngineJNI.PageController_exportCurrentSelectionToText(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String exportCurrentSelectionContextToText() {
    return new String(NeboEngineJNI.PageController_exportCurrentSelectionContextToText(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Availability and content queries with no arguments. Each asks native code anew.
   */
  public boolean isActivePenAvailable() {
    return NeboEngineJNI.PageController_isActivePenAvailable(swigCPtr, this);
  }

  public boolean isClearAllAvailable() {
    return NeboEngineJNI.PageController_isClearAllAvailable(swigCPtr, this);
  }

  public boolean isClearAllAnnotationsAvailable() {
    return NeboEngineJNI.PageController_isClearAllAnnotationsAvailable(swigCPtr, this);
  }

  public boolean isTypesetAvailable() {
    return NeboEngineJNI.PageController_isTypesetAvailable(swigCPtr, this);
  }

  public boolean hasContent() {
    return NeboEngineJNI.PageController_hasContent(swigCPtr, this);
  }

  public boolean hasContentToClear() {
    return NeboEngineJNI.PageController_hasContentToClear(swigCPtr, this);
  }

  public boolean hasContentToTypeset() {
    return NeboEngineJNI.PageController_hasContentToTypeset(swigCPtr, this);
  }

  /**
   * typesetAll and stack take no arguments and return nothing.
   */
  public void typesetAll() {
    NeboEngineJNI.PageController_typesetAll(swigCPtr, this);
  }

  public void stack() {
    NeboEngineJNI.PageController_stack(swigCPtr, this);
  }

  /**
   * The static form checks a type string; the instance form below checks this controller.
   */
  public static boolean isConversionPreviewSupported(String type) {
    return NeboEngineJNI.PageController_isConversionPreviewSupported__SWIG_0(type.getBytes());
  }

  public boolean isConversionPreviewSupported() {
    return NeboEngineJNI.PageController_isConversionPreviewSupported__SWIG_1(swigCPtr, this);
  }

  /**
   * The listener is passed as a shared-pointer handle, unlike the Java-object listeners above. Add
   * and remove are separate native calls.
   */
  public void addDecorationNotificationListener(SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t listener) {
    NeboEngineJNI.PageController_addDecorationNotificationListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t.getCPtr(listener));
  }

  public void removeDecorationNotificationListener(SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t listener) {
    NeboEngineJNI.PageController_removeDecorationNotificationListener(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__DecorationListener_t.getCPtr(listener));
  }

  /**
   * A zero handle becomes null.
   */
  public SWIGTYPE_p_snt__CompositeBoxManager activeBlockManager() {
    long cPtr = NeboEngineJNI.PageController_activeBlockManager(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_snt__CompositeBoxManager(cPtr, true);
  }

  /**
   * The y and direction floats are passed through, and the result is always wrapped as an Extent.
   */
  public Extent getEmptySpace(float y, float direction) {
    return new Extent(NeboEngineJNI.PageController_getEmptySpace(swigCPtr, this, y, direction), true);
  }

  /**
   * A zero handle becomes null, so callers must check for null before use.
   */
  public SmartGuideManager getSmartGuideManager() {
    long cPtr = NeboEngineJNI.PageController_getSmartGuideManager(swigCPtr, this);
    return (cPtr == 0) ? null : new SmartGuideManager(cPtr, true);
  }

  /**
   * Returns a new owning shared-pointer wrapper on every call.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__PageContentEditor_t pageContentEditor() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__PageContentEditor_t(NeboEngineJNI.PageController_pageContentEditor(swigCPtr, this), true);
  }

  public void removeListenersFromSmartGuide() {
    NeboEngineJNI.PageController_removeListenersFromSmartGuide(swigCPtr, this);
  }

  /**
   * The one-argument form omits field.
   */
  public void createContentField(String data, String field) {
    NeboEngineJNI.PageController_createContentField__SWIG_0(swigCPtr, this, data.getBytes(), field.getBytes());
  }

  public void createContentField(String data) {
    NeboEngineJNI.PageController_createContentField__SWIG_1(swigCPtr, this, data.getBytes());
  }

  /**
   * Three overloads drop the alignment handle, then the box-type handle. Each maps a zero handle
   * to null, and each returns the created TextBox unlike the void insertText forms.
   */
  public TextBox insertText(String text, SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t style, Extent output, SWIGTYPE_p_atk__text__TextBoxType transform, SWIGTYPE_p_atk__text__TextAlignment context) {
    long cPtr = NeboEngineJNI.PageController_insertText__SWIG_4(swigCPtr, this, text.getBytes(), SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t.getCPtr(style), Extent.getCPtr(output), output, SWIGTYPE_p_atk__text__TextBoxType.getCPtr(transform), SWIGTYPE_p_atk__text__TextAlignment.getCPtr(context));
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  public TextBox insertText(String text, SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t style, Extent output, SWIGTYPE_p_atk__text__TextBoxType transform) {
    long cPtr = NeboEngineJNI.PageController_insertText__SWIG_5(swigCPtr, this, text.getBytes(), SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t.getCPtr(style), Extent.getCPtr(output), output, SWIGTYPE_p_atk__text__TextBoxType.getCPtr(transform));
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  public TextBox insertText(String text, SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t style, Extent output) {
    long cPtr = NeboEngineJNI.PageController_insertText__SWIG_6(swigCPtr, this, text.getBytes(), SWIGTYPE_p_std__vectorT_atk__text__StyleSpan_t.getCPtr(style), Extent.getCPtr(output), output);
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  /**
   * Pastes the text at the given location and maps a zero handle to null.
   */
  public TextBox pasteText(String text, Point location) {
    long cPtr = NeboEngineJNI.PageController_pasteText(swigCPtr, this, text.getBytes(), Point.getCPtr(location), location);
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

  /**
   * The id string is sent as bytes, and nothing comes back.
   */
  public void removeBox(String data) {
    NeboEngineJNI.PageController_removeBox(swigCPtr, this, data.getBytes());
  }

  public void resetStyles() {
    NeboEngineJNI.PageController_resetStyles(swigCPtr, this);
  }

  /**
   * The modification state crosses as its swigValue, so it must be non-null.
   */
  public boolean isModified(Extent extent, ModificationState newModState) {
    return NeboEngineJNI.PageController_isModified(swigCPtr, this, Extent.getCPtr(extent), extent, newModState.swigValue());
  }

  /**
   * Builds a SWIGVectorString from the list; the no-argument overload uses a separate entry point.
   */
  public void reTypeset(java.util.List<String> paths) {
    SWIGVectorString _paths = new SWIGVectorString(paths);
    NeboEngineJNI.PageController_reTypeset__SWIG_0(swigCPtr, this, SWIGVectorString.getCPtr(_paths), _paths);
  }

  public void reTypeset() {
    NeboEngineJNI.PageController_reTypeset__SWIG_1(swigCPtr, this);
  }

  /**
   * Returns a new owning RecoContext on every call.
   */
  public RecoContext recoContext() {
    return new RecoContext(NeboEngineJNI.PageController_recoContext(swigCPtr, this), true);
  }

  public String workingDirPath() {
    return new String(NeboEngineJNI.PageController_workingDirPath(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * isIdle returns at once, while waitForIdle keeps the calling thread inside the native call
   * until native code returns.
   */
  public boolean isIdle() {
    return NeboEngineJNI.PageController_isIdle(swigCPtr, this);
  }

  public void waitForIdle() {
    NeboEngineJNI.PageController_waitForIdle(swigCPtr, this);
  }

  /**
   * The title is decoded as UTF-8 from the native bytes.
   */
  public String automaticPageTitle() {
    return new String(NeboEngineJNI.PageController_automaticPageTitle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * isCopyAuthorized checks a mime type; copyRedirect takes no arguments.
   */
  public boolean isCopyAuthorized(String mimeType) {
    return NeboEngineJNI.PageController_isCopyAuthorized(swigCPtr, this, mimeType.getBytes());
  }

  public void copyRedirect() {
    NeboEngineJNI.PageController_copyRedirect(swigCPtr, this);
  }

  /**
   * Six copyAs overloads: three with a Selection and three without. Within each group
   * customContentType and then sourcesMask are dropped. The mime type is always required because
   * getBytes is called on it.
   */
  public void copyAs(Selection selection, String mimeType, SWIGTYPE_p_atk__core__SelectionSourceFlags sourcesMask, String customContentType) {
    NeboEngineJNI.PageController_copyAs__SWIG_0(swigCPtr, this, Selection.getCPtr(selection), selection, mimeType.getBytes(), SWIGTYPE_p_atk__core__SelectionSourceFlags.getCPtr(sourcesMask), customContentType.getBytes());
  }

  public void copyAs(Selection selection, String mimeType, SWIGTYPE_p_atk__core__SelectionSourceFlags sourcesMask) {
    NeboEngineJNI.PageController_copyAs__SWIG_1(swigCPtr, this, Selection.getCPtr(selection), selection, mimeType.getBytes(), SWIGTYPE_p_atk__core__SelectionSourceFlags.getCPtr(sourcesMask));
  }

  public void copyAs(Selection selection, String mimeType) {
    NeboEngineJNI.PageController_copyAs__SWIG_2(swigCPtr, this, Selection.getCPtr(selection), selection, mimeType.getBytes());
  }

  public void copyAs(String mimeType, SWIGTYPE_p_atk__core__SelectionSourceFlags sourcesMask, String customContentType) {
    NeboEngineJNI.PageController_copyAs__SWIG_3(swigCPtr, this, mimeType.getBytes(), SWIGTYPE_p_atk__core__SelectionSourceFlags.getCPtr(sourcesMask), customContentType.getBytes());
  }

  public void copyAs(String mimeType, SWIGTYPE_p_atk__core__SelectionSourceFlags sourcesMask) {
    NeboEngineJNI.PageController_copyAs__SWIG_4(swigCPtr, this, mimeType.getBytes(), SWIGTYPE_p_atk__core__SelectionSourceFlags.getCPtr(sourcesMask));
  }

  public void copyAs(String mimeType) {
    NeboEngineJNI.PageController_copyAs__SWIG_5(swigCPtr, this, mimeType.getBytes());
  }

  /**
   * isPasteAuthorized and pasteInline both take a mime type string sent as bytes.
   */
  public boolean isPasteAuthorized(String mimeType) {
    return NeboEngineJNI.PageController_isPasteAuthorized(swigCPtr, this, mimeType.getBytes());
  }

  public void pasteInline(String mimeType) {
    NeboEngineJNI.PageController_pasteInline(swigCPtr, this, mimeType.getBytes());
  }

  /**
   * A null config becomes pointer zero.
   */
  public void configureTool(ToolConfiguration config) {
    NeboEngineJNI.PageController_configureTool(swigCPtr, this, ToolConfiguration.getCPtr(config), config);
  }

  /**
   * The parameter named previous is a ToolType sent as its swigValue.
   */
  public void setTool(ToolType previous) {
    NeboEngineJNI.PageController_setTool(swigCPtr, this, previous.swigValue());
  }

  public boolean isCurrentToolPenDown() {
    return NeboEngineJNI.PageController_isCurrentToolPenDown(swigCPtr, this);
  }

  /**
   * The integer index is passed through without checks in Java.
   */
  public void dropColorAt(int index, Point location) {
    NeboEngineJNI.PageController_dropColorAt(swigCPtr, this, index, Point.getCPtr(location), location);
  }

  /**
   * Returns the native float directly.
   */
  public float getScaleAtPosition(PointerInfo point) {
    return NeboEngineJNI.PageController_getScaleAtPosition(swigCPtr, this, PointerInfo.getCPtr(point), point);
  }

  /**
   * The float argument, named neboEngineJNI, is passed through unchanged.
   */
  public void setPageHeight(float neboEngineJNI) {
    NeboEngineJNI.PageController_setPageHeight(swigCPtr, this, neboEngineJNI);
  }

  public String pageType() {
    return new String(NeboEngineJNI.PageController_pageType(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void autoActivateSmartPen() {
    NeboEngineJNI.PageController_autoActivateSmartPen(swigCPtr, this);
  }

  /**
   * The integer colour value is passed through unchanged; Java does not interpret it.
   * setThicknessRatio and setPressureSensitivity likewise pass floats through.
   */
  public void setColor(int neboEngineJNI) {
    NeboEngineJNI.PageController_setColor(swigCPtr, this, neboEngineJNI);
  }

  public void setThicknessRatio(float neboEngineJNI) {
    NeboEngineJNI.PageController_setThicknessRatio(swigCPtr, this, neboEngineJNI);
  }

  public void setPressureSensitivity(float neboEngineJNI) {
    NeboEngineJNI.PageController_setPressureSensitivity(swigCPtr, this, neboEngineJNI);
  }

  /**
   * Converts the native integer with SelectionState.swigToEnum.
   */
  public SelectionState selectionState() {
    return SelectionState.swigToEnum(NeboEngineJNI.PageController_selectionState(swigCPtr, this));
  }

  /**
   * The listener is a Java object reference held by native code.
   */
  public void setToolbarConfigurationListener(IToolbarConfigurationListener listener) {
    NeboEngineJNI.PageController_setToolbarConfigurationListener(swigCPtr, this, listener);
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t currentTool() {
    return new SWIGTYPE_p_std__shared_ptrT_atk__core__Tool_t(NeboEngineJNI.PageController_currentTool(swigCPtr, this), true);
  }

  /**
   * Converts the native integer with ToolType.swigToEnum.
   */
  public ToolType currentToolType() {
    return ToolType.swigToEnum(NeboEngineJNI.PageController_currentToolType(swigCPtr, this));
  }

  public float currentToolWidth() {
    return NeboEngineJNI.PageController_currentToolWidth(swigCPtr, this);
  }

  /**
   * Returns a new owning shared-pointer wrapper.
   */
  public SWIGTYPE_p_std__shared_ptrT_DataCollect_t dataCollect() {
    return new SWIGTYPE_p_std__shared_ptrT_DataCollect_t(NeboEngineJNI.PageController_dataCollect(swigCPtr, this), true);
  }

  public boolean isReadOnly() {
    return NeboEngineJNI.PageController_isReadOnly(swigCPtr, this);
  }

  /**
   * Returns a new owning shared-pointer wrapper for the session.
   */
  public SWIGTYPE_p_std__shared_ptrT_snt__ReflowSession_t reflowSession() {
    return new SWIGTYPE_p_std__shared_ptrT_snt__ReflowSession_t(NeboEngineJNI.PageController_reflowSession(swigCPtr, this), true);
  }

  /**
   * The key parameter is named topFieldGap. The string form and the boolean form use different
   * native entry points.
   */
  public void setProperty(String topFieldGap, String propertyList) {
    NeboEngineJNI.PageController_setProperty__SWIG_0(swigCPtr, this, topFieldGap.getBytes(), propertyList.getBytes());
  }

  public void setProperty(String topFieldGap, boolean propertyList) {
    NeboEngineJNI.PageController_setProperty__SWIG_1(swigCPtr, this, topFieldGap.getBytes(), propertyList);
  }

  /**
   * The whole map goes across as one handle; null becomes pointer zero.
   */
  public void setProperties(SWIGTYPE_p_std__mapT_std__string_std__string_t propertyList) {
    NeboEngineJNI.PageController_setProperties(swigCPtr, this, SWIGTYPE_p_std__mapT_std__string_std__string_t.getCPtr(propertyList));
  }

  /**
   * getProperty decodes a UTF-8 string; getBoolProperty returns the native boolean for the same
   * kind of key.
   */
  public String getProperty(String topFieldGap) {
    return new String(NeboEngineJNI.PageController_getProperty(swigCPtr, this, topFieldGap.getBytes()), StandardCharsets.UTF_8);
  }

  public boolean getBoolProperty(String topFieldGap) {
    return NeboEngineJNI.PageController_getBoolProperty(swigCPtr, this, topFieldGap.getBytes());
  }

  /**
   * scrollToStroke takes two strings; scrollTo takes two floats, the second named neboEngineJNI.
   */
  public void scrollToStroke(String boxId, String region) {
    NeboEngineJNI.PageController_scrollToStroke(swigCPtr, this, boxId.getBytes(), region.getBytes());
  }

  public void scrollTo(float topFieldGap, float neboEngineJNI) {
    NeboEngineJNI.PageController_scrollTo(swigCPtr, this, topFieldGap, neboEngineJNI);
  }

  /**
   * The integer is passed through unchanged.
   */
  public void setBackgroundColor(int neboEngineJNI) {
    NeboEngineJNI.PageController_setBackgroundColor(swigCPtr, this, neboEngineJNI);
  }

  /**
   * The policy is a Java object reference held by native code.
   */
  public void setColorInversionPolicy(IColorInversionPolicy policy) {
    NeboEngineJNI.PageController_setColorInversionPolicy(swigCPtr, this, policy);
  }

  /**
   * Sends the id string as bytes and the flag unchanged.
   */
  public void setTheme(String boxId, boolean topFieldGap) {
    NeboEngineJNI.PageController_setTheme(swigCPtr, this, boxId.getBytes(), topFieldGap);
  }

  /**
   * Stores and reads a long row id through native calls; Java keeps no copy.
   */
  public void setPageRowid(long rowid) {
    NeboEngineJNI.PageController_setPageRowid(swigCPtr, this, rowid);
  }

  public long pageRowid() {
    return NeboEngineJNI.PageController_pageRowid(swigCPtr, this);
  }

  /**
   * The pattern crosses as its swigValue. The second overload also passes a float array directly.
   */
  public void setBackgroundPattern(BackgroundPattern type) {
    NeboEngineJNI.PageController_setBackgroundPattern__SWIG_0(swigCPtr, this, type.swigValue());
  }

  public void setBackgroundPattern(BackgroundPattern type, float[] properties) {
    NeboEngineJNI.PageController_setBackgroundPattern__SWIG_1(swigCPtr, this, type.swigValue(), properties);
  }

  /**
   * No arguments and no result.
   */
  public void checkForLongPage() {
    NeboEngineJNI.PageController_checkForLongPage(swigCPtr, this);
  }

  /**
   * With or without the localPos flag; both return a UTF-8 string.
   */
  public String pageInfos(boolean localPos) {
    return new String(NeboEngineJNI.PageController_pageInfos__SWIG_0(swigCPtr, this, localPos), StandardCharsets.UTF_8);
  }

  public String pageInfos() {
    return new String(NeboEngineJNI.PageController_pageInfos__SWIG_1(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * The setter and getter for the missing-attachment flag are both native calls.
   */
  public void setHasMissingAttachment(boolean missing) {
    NeboEngineJNI.PageController_setHasMissingAttachment(swigCPtr, this, missing);
  }

  public boolean hasMissingAttachment() {
    return NeboEngineJNI.PageController_hasMissingAttachment(swigCPtr, this);
  }

  /**
   * The list wraps a native ChildPageSpec vector and owns it.
   */
  public java.util.List<ChildPageSpec> getChildPageList() {
    return new SWIGVectorChildPageSpec(NeboEngineJNI.PageController_getChildPageList(swigCPtr, this), true);
  }

  /**
   * Always builds a ChildPageSpec wrapper, even for a zero handle.
   */
  public ChildPageSpec getChildPageSpec(String pageIdx) {
    return new ChildPageSpec(NeboEngineJNI.PageController_getChildPageSpec(swigCPtr, this, pageIdx.getBytes()), true);
  }

  /**
   * The page number is a long passed through unchanged; the id comes back as UTF-8.
   */
  public String getChildPageIdAtPageNumber(long pageNumber) {
    return new String(NeboEngineJNI.PageController_getChildPageIdAtPageNumber(swigCPtr, this, pageNumber), StandardCharsets.UTF_8);
  }

  public String getChildPageIdAt(Point location) {
    return new String(NeboEngineJNI.PageController_getChildPageIdAt(swigCPtr, this, Point.getCPtr(location), location), StandardCharsets.UTF_8);
  }

  /**
   * childPageCustomAttribute reads by page id and key; childPageSetCustomAttribute writes a value
   * for the same pair.
   */
  public String childPageCustomAttribute(String pageIdx, String key) {
    return new String(NeboEngineJNI.PageController_childPageCustomAttribute(swigCPtr, this, pageIdx.getBytes(), key.getBytes()), StandardCharsets.UTF_8);
  }

  public void childPageSetCustomAttribute(String pageIdx, String key, String value) {
    NeboEngineJNI.PageController_childPageSetCustomAttribute(swigCPtr, this, pageIdx.getBytes(), key.getBytes(), value.getBytes());
  }

  public String getChildPageIdDisplayed() {
    return new String(NeboEngineJNI.PageController_getChildPageIdDisplayed(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Returns the native string result. The one-argument form omits the key flag.
   */
  public String createChildPage(String pageIdx, boolean key) {
    return new String(NeboEngineJNI.PageController_createChildPage__SWIG_0(swigCPtr, this, pageIdx.getBytes(), key), StandardCharsets.UTF_8);
  }

  public String createChildPage(String pageIdx) {
    return new String(NeboEngineJNI.PageController_createChildPage__SWIG_1(swigCPtr, this, pageIdx.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Same shape as createChildPage, starting from a source page id.
   */
  public String duplicateChildPage(String pageIdxSrc, boolean key) {
    return new String(NeboEngineJNI.PageController_duplicateChildPage__SWIG_0(swigCPtr, this, pageIdxSrc.getBytes(), key), StandardCharsets.UTF_8);
  }

  public String duplicateChildPage(String pageIdxSrc) {
    return new String(NeboEngineJNI.PageController_duplicateChildPage__SWIG_1(swigCPtr, this, pageIdxSrc.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Moves from a source id to a destination id. The two-argument form omits the flag.
   */
  public void moveChildPage(String pageIdxSrc, String pageIdxDest, boolean key) {
    NeboEngineJNI.PageController_moveChildPage__SWIG_0(swigCPtr, this, pageIdxSrc.getBytes(), pageIdxDest.getBytes(), key);
  }

  public void moveChildPage(String pageIdxSrc, String pageIdxDest) {
    NeboEngineJNI.PageController_moveChildPage__SWIG_1(swigCPtr, this, pageIdxSrc.getBytes(), pageIdxDest.getBytes());
  }

  /**
   * removeChildPage and displayChildPage each send one page id and return nothing.
   */
  public void removeChildPage(String pageIdx) {
    NeboEngineJNI.PageController_removeChildPage(swigCPtr, this, pageIdx.getBytes());
  }

  public void displayChildPage(String pageIdx) {
    NeboEngineJNI.PageController_displayChildPage(swigCPtr, this, pageIdx.getBytes());
  }

  /**
   * With or without the key flag; both return UTF-8 text.
   */
  public String getChildPageText(String pageIdx, boolean key) {
    return new String(NeboEngineJNI.PageController_getChildPageText__SWIG_0(swigCPtr, this, pageIdx.getBytes(), key), StandardCharsets.UTF_8);
  }

  public String getChildPageText(String pageIdx) {
    return new String(NeboEngineJNI.PageController_getChildPageText__SWIG_1(swigCPtr, this, pageIdx.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * Returns the native int directly.
   */
  public int getNumberOfChildPages() {
    return NeboEngineJNI.PageController_getNumberOfChildPages(swigCPtr, this);
  }

  /**
   * nextPageId and prevPageId each take an id and return one decoded as UTF-8.
   */
  public String nextPageId(String boxId) {
    return new String(NeboEngineJNI.PageController_nextPageId(swigCPtr, this, boxId.getBytes()), StandardCharsets.UTF_8);
  }

  public String prevPageId(String boxId) {
    return new String(NeboEngineJNI.PageController_prevPageId(swigCPtr, this, boxId.getBytes()), StandardCharsets.UTF_8);
  }

  /**
   * The list wraps native action menu entries and owns them.
   */
  public java.util.List<ActionMenuEntry> getChildPageActionMenuEntries(String pageIdx) {
    return new SWIGActionMenuEntryList(NeboEngineJNI.PageController_getChildPageActionMenuEntries(swigCPtr, this, pageIdx.getBytes()), true);
  }

  /**
   * Child page listeners are Java objects held by native code; add and remove are separate calls.
   */
  public void addChildPageListener(IChildPageListener listener) {
    NeboEngineJNI.PageController_addChildPageListener(swigCPtr, this, listener);
  }

  public void removeChildPageListener(IChildPageListener listener) {
    NeboEngineJNI.PageController_removeChildPageListener(swigCPtr, this, listener);
  }

  public boolean isWriting() {
    return NeboEngineJNI.PageController_isWriting(swigCPtr, this);
  }

  /**
   * Returns a new owning Extent on every call.
   */
  public Extent forcedPageSize() {
    return new Extent(NeboEngineJNI.PageController_forcedPageSize(swigCPtr, this), true);
  }

  /**
   * Overrides Object.toString with the native description decoded as UTF-8.
   */
  public java.lang.String toString() {
    return new String(NeboEngineJNI.PageController_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Pastes at raw x and y floats; cut takes no arguments.
   */
  public void pasteAt2(float x, float y) {
    NeboEngineJNI.PageController_pasteAt2(swigCPtr, this, x, y);
  }

  public void cut() {
    NeboEngineJNI.PageController_cut(swigCPtr, this);
  }

  /**
   * Static; a null argument is sent as pointer zero. A zero result becomes null. Otherwise the new
   * wrapper owns its own handle, so it needs its own close(), separate from that.
   */
  public static PageController newRef(PageController that) {
    long cPtr = NeboEngineJNI.PageController_newRef(PageController.getCPtr(that), that);
    return (cPtr == 0) ? null : new PageController(cPtr, true);
  }

  /**
   * A zero handle becomes null.
   */
  public ViewTransform getViewTransform() {
    long cPtr = NeboEngineJNI.PageController_getViewTransform(swigCPtr, this);
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

  /**
   * The path is decoded as UTF-8 from the native bytes.
   */
  public String getFilePath() {
    return new String(NeboEngineJNI.PageController_getFilePath(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Each exportAll method sends a target string as bytes and returns the native boolean. The PDF
   * form adds a format sent as its swigValue, and the image and document forms add a renderer
   * listener.
   */
  public boolean exportAllToText(String arg) {
    return NeboEngineJNI.PageController_exportAllToText(swigCPtr, this, arg.getBytes());
  }

  public boolean exportAllToHTML(String arg) {
    return NeboEngineJNI.PageController_exportAllToHTML(swigCPtr, this, arg.getBytes());
  }

  public boolean exportAllToPDF(String file, PageFormat.Formats format) {
    return NeboEngineJNI.PageController_exportAllToPDF(swigCPtr, this, file.getBytes(), format.swigValue());
  }

  public boolean exportAllToPNG(String path, IRendererListener listener) {
    return NeboEngineJNI.PageController_exportAllToPNG(swigCPtr, this, path.getBytes(), listener);
  }

  public boolean exportAllToSVG(String path, IRendererListener listener) {
    return NeboEngineJNI.PageController_exportAllToSVG(swigCPtr, this, path.getBytes(), listener);
  }

  public boolean exportAllToDocx(String path, IRendererListener listener) {
    return NeboEngineJNI.PageController_exportAllToDocx(swigCPtr, this, path.getBytes(), listener);
  }

  public boolean exportAllToJiix(String path) {
    return NeboEngineJNI.PageController_exportAllToJiix(swigCPtr, this, path.getBytes());
  }

  /**
   * exportBoxToJiix and exportBoxToHTML pick the box by id string instead of by wrapper.
   */
  public boolean exportBoxToJiix(String boxId, String path) {
    return NeboEngineJNI.PageController_exportBoxToJiix(swigCPtr, this, boxId.getBytes(), path.getBytes());
  }

  public boolean exportBoxToHTML(String boxId, String path) {
    return NeboEngineJNI.PageController_exportBoxToHTML(swigCPtr, this, boxId.getBytes(), path.getBytes());
  }

  /**
   * Works by box id and returns a UTF-8 string, unlike updateTextBox above, which takes a TextBox
   * and returns one.
   */
  public String updateTextBox2(String boxId, String text, boolean isTypeset) {
    return new String(NeboEngineJNI.PageController_updateTextBox2(swigCPtr, this, boxId.getBytes(), text.getBytes(), isTypeset), StandardCharsets.UTF_8);
  }

  /**
   * By-id counterpart of exportToPNG; the three-argument form omits scaleFactor.
   */
  public boolean exportToPNG2(String boxId, String path, IRendererListener listener, int scaleFactor) {
    return NeboEngineJNI.PageController_exportToPNG2__SWIG_0(swigCPtr, this, boxId.getBytes(), path.getBytes(), listener, scaleFactor);
  }

  public boolean exportToPNG2(String boxId, String path, IRendererListener listener) {
    return NeboEngineJNI.PageController_exportToPNG2__SWIG_1(swigCPtr, this, boxId.getBytes(), path.getBytes(), listener);
  }

  /**
   * getBoxId maps an index to an id; getBoxExtent maps an id to a new owning Extent.
   */
  public String getBoxId(int boxIdx) {
    return new String(NeboEngineJNI.PageController_getBoxId(swigCPtr, this, boxIdx), StandardCharsets.UTF_8);
  }

  public Extent getBoxExtent(String boxId) {
    return new Extent(NeboEngineJNI.PageController_getBoxExtent(swigCPtr, this, boxId.getBytes()), true);
  }

  /**
   * A null config becomes pointer zero.
   */
  public void setMotionPredictionParams(MotionPredictionParams config) {
    NeboEngineJNI.PageController_setMotionPredictionParams(swigCPtr, this, MotionPredictionParams.getCPtr(config), config);
  }

  /**
   * The following setters each pass a single boolean flag straight to native code.
   */
  public void setEnablePartialInvalidates(boolean enable) {
    NeboEngineJNI.PageController_setEnablePartialInvalidates(swigCPtr, this, enable);
  }

  /**
   * The three modifier flags are sent together in one call.
   */
  public void updateKeyboardModifiers(boolean withCtrl, boolean withAlt, boolean withShift) {
    NeboEngineJNI.PageController_updateKeyboardModifiers(swigCPtr, this, withCtrl, withAlt, withShift);
  }

  public void enableTapInteractionsToShowKeyboard(boolean enable) {
    NeboEngineJNI.PageController_enableTapInteractionsToShowKeyboard(swigCPtr, this, enable);
  }

  public void setEraserStylusButton(boolean primary) {
    NeboEngineJNI.PageController_setEraserStylusButton(swigCPtr, this, primary);
  }

  public void enableActivePen(boolean enable) {
    NeboEngineJNI.PageController_enableActivePen(swigCPtr, this, enable);
  }

  public void enableFreeformAligmentGuides(boolean enable) {
    NeboEngineJNI.PageController_enableFreeformAligmentGuides(swigCPtr, this, enable);
  }

  /**
   * Returns the native boolean directly.
   */
  public boolean getFreeformAlignmentGuides() {
    return NeboEngineJNI.PageController_getFreeformAlignmentGuides(swigCPtr, this);
  }

}
