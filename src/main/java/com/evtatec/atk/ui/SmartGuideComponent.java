/*
 * Exposes a natively implemented smart guide component to Java: each instance holds a native
 * pointer in swigCPtr, and each public method passes that pointer, the wrapper itself and its
 * converted arguments to a matching static method on ATKSharedUIJNI. Strings go out as byte arrays
 * from getBytes(), enums as their swigValue() codes, and Extent, Selection and similar objects as
 * their own native pointer plus the object. Results come back as UTF-8 decoded strings, enums
 * rebuilt through swigToEnum, or new wrappers that own their native memory. The pointer and
 * ownership flag are the only state, and delete() has to be the last call because it zeroes the
 * pointer that later calls would pass.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.DocumentType;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.Selection;

import java.util.List;

/**
 * Every instance method reads swigCPtr without checking it, so after delete() or close() the
 * methods keep calling native code but pass a zero pointer; callers must not use an instance once
 * it is closed.
 */
public class SmartGuideComponent implements java.lang.AutoCloseable {
  /**
   * Address of the native object; 0 means none was given or it has been released by delete().
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object; delete() clears it before freeing, so
   * the native delete runs at most once per wrapper.
   */
  private transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without checking it; pass cMemoryOwn true only when nothing
   * else will free that object, as newRef does for the pointer it gets back.
   */
  public SmartGuideComponent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers such as newRef can pass a missing object to native
   * code as a null pointer instead of throwing.
   */
  public static long getCPtr(SmartGuideComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback cleanup when the garbage collector reclaims an unclosed wrapper; it runs the same
   * delete(), so an explicit close() followed by finalization frees nothing twice.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that close() on one thread and finalization on another cannot both see a
   * nonzero owned pointer; a second call finds swigCPtr at 0 and does nothing. A non-owning
   * wrapper only forgets its pointer and leaves the native object alive.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SmartGuideComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets the component be used in try-with-resources; it is the same as delete().
   */
  @Override
  public void close() {
    delete();
  }

  /**
   * The no-argument and the id overloads reach separate native entry points; the id version throws
   * NullPointerException from getBytes() on a null id before any native call.
   */
  public void clearSmartGuide() {
    ATKSharedUIJNI.SmartGuideComponent_clearSmartGuide__SWIG_0(swigCPtr, this);
  }

  public void clearSmartGuide(String shapeCandidateId) {
    ATKSharedUIJNI.SmartGuideComponent_clearSmartGuide__SWIG_1(swigCPtr, this, shapeCandidateId.getBytes());
  }

  public void clearPrompter() {
    ATKSharedUIJNI.SmartGuideComponent_clearPrompter(swigCPtr, this);
  }

  /**
   * The one-flag overload uses its own native entry point, so whatever animation behaviour it gets
   * is decided there, not here.
   */
  public void changeVisibility(boolean shown, boolean animation) {
    ATKSharedUIJNI.SmartGuideComponent_changeVisibility__SWIG_0(swigCPtr, this, shown, animation);
  }

  public void changeVisibility(boolean in) {
    ATKSharedUIJNI.SmartGuideComponent_changeVisibility__SWIG_1(swigCPtr, this, in);
  }

  /**
   * Each shorter overload drops trailing flags and calls a different native entry point, so the
   * values used for omitted flags are set natively. docPseudoId and results are encoded with the
   * platform default charset by getBytes(), and either being null throws NullPointerException. The
   * Extent goes as both its pointer and the object. The boolean result is whatever the native call
   * returns.
   */
  public boolean activateText(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean showMultiPreview, boolean splitBox) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_0(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, showMultiPreview, splitBox);
  }

  public boolean activateText(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean showMultiPreview) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_1(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, showMultiPreview);
  }

  public boolean activateText(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_2(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable);
  }

  public boolean activateText(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_3(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem);
  }

  public boolean activateText(String docPseudoId, String results, Extent extent) {
    return ATKSharedUIJNI.SmartGuideComponent_activateText__SWIG_4(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent);
  }

  /**
   * Same argument handling as activateText, with one extra trailing isInstability flag in the
   * longest form; six overloads map to six native entry points, from all eight flags down to none.
   */
  public boolean activateTextAndUpdate(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean showMultiPreview, boolean splitBox, boolean isInstability) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_0(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, showMultiPreview, splitBox, isInstability);
  }

  public boolean activateTextAndUpdate(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean showMultiPreview, boolean splitBox) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_1(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, showMultiPreview, splitBox);
  }

  public boolean activateTextAndUpdate(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean showMultiPreview) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_2(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, showMultiPreview);
  }

  public boolean activateTextAndUpdate(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_3(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable);
  }

  public boolean activateTextAndUpdate(String docPseudoId, String results, Extent extent, boolean isPrompterFirstVisibleItem) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_4(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem);
  }

  public boolean activateTextAndUpdate(String docPseudoId, String results, Extent extent) {
    return ATKSharedUIJNI.SmartGuideComponent_activateTextAndUpdate__SWIG_5(swigCPtr, this, docPseudoId.getBytes(), results.getBytes(), Extent.getCPtr(extent), extent);
  }

  /**
   * Changes only the block type of the current guide and returns nothing, while the overloads
   * below also take a document id and an extent and report a result.
   */
  public void activateBlockType(SmartGuideBlockType type) {
    ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_0(swigCPtr, this, type.swigValue());
  }

  /**
   * Reads the native code and converts it back with swigToEnum, so the result is limited to the
   * constants SmartGuideBlockType defines.
   */
  public SmartGuideBlockType currentSmartGuideBlockType() {
    return SmartGuideBlockType.swigToEnum(ATKSharedUIJNI.SmartGuideComponent_currentSmartGuideBlockType(swigCPtr, this));
  }

  /**
   * type is sent as its swigValue() code, so a null type throws NullPointerException before the
   * native call, as does a null docPseudoId.
   */
  public boolean activateBlockType(String docPseudoId, SmartGuideBlockType type, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean showMultiPreview, boolean splitBox) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_1(swigCPtr, this, docPseudoId.getBytes(), type.swigValue(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, showMultiPreview, splitBox);
  }

  public boolean activateBlockType(String docPseudoId, SmartGuideBlockType type, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean showMultiPreview) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_2(swigCPtr, this, docPseudoId.getBytes(), type.swigValue(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, showMultiPreview);
  }

  public boolean activateBlockType(String docPseudoId, SmartGuideBlockType type, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_3(swigCPtr, this, docPseudoId.getBytes(), type.swigValue(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable);
  }

  public boolean activateBlockType(String docPseudoId, SmartGuideBlockType type, Extent extent, boolean isPrompterFirstVisibleItem) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_4(swigCPtr, this, docPseudoId.getBytes(), type.swigValue(), Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem);
  }

  public boolean activateBlockType(String docPseudoId, SmartGuideBlockType type, Extent extent) {
    return ATKSharedUIJNI.SmartGuideComponent_activateBlockType__SWIG_5(swigCPtr, this, docPseudoId.getBytes(), type.swigValue(), Extent.getCPtr(extent), extent);
  }

  /**
   * Counterpart of activateText and activateBlockType; disableShape and disableMulti follow the
   * same shape for their own modes.
   */
  public void disableText() {
    ATKSharedUIJNI.SmartGuideComponent_disableText(swigCPtr, this);
  }

  /**
   * Takes two Selection objects, each passed as its native pointer from Selection.getCPtr plus the
   * object, so a null selection reaches native code as pointer 0 rather than failing in Java.
   */
  public void activateShape(String docPseudoId, Selection selection, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean splitOutBackground) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_0(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(selection), selection, Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, splitOutBackground);
  }

  public void activateShape(String docPseudoId, Selection selection, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_1(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(selection), selection, Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable);
  }

  public void activateShape(String docPseudoId, Selection selection, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem) {
    ATKSharedUIJNI.SmartGuideComponent_activateShape__SWIG_2(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(selection), selection, Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem);
  }

  /**
   * Mirrors activateShape argument for argument but calls the AndUpdate native entry points; like
   * activateShape it returns nothing.
   */
  public void activateShapeAndUpdate(String docPseudoId, Selection selection, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable, boolean splitOutBackground) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_0(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(selection), selection, Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable, splitOutBackground);
  }

  public void activateShapeAndUpdate(String docPseudoId, Selection selection, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_1(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(selection), selection, Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable);
  }

  public void activateShapeAndUpdate(String docPseudoId, Selection selection, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem) {
    ATKSharedUIJNI.SmartGuideComponent_activateShapeAndUpdate__SWIG_2(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(selection), selection, Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem);
  }

  public void disableShape() {
    ATKSharedUIJNI.SmartGuideComponent_disableShape(swigCPtr, this);
  }

  /**
   * Uses only the shape selection, unlike activateShape, which also takes a general selection; the
   * three overloads drop isSmartGuideMovable, then isPrompterFirstVisibleItem.
   */
  public void activateMulti(String docPseudoId, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_0(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable);
  }

  public void activateMulti(String docPseudoId, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_1(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem);
  }

  public void activateMulti(String docPseudoId, Selection shapeSelection, Extent extent) {
    ATKSharedUIJNI.SmartGuideComponent_activateMulti__SWIG_2(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent);
  }

  public void activateMultiAndUpdate(String docPseudoId, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem, boolean isSmartGuideMovable) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_0(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem, isSmartGuideMovable);
  }

  public void activateMultiAndUpdate(String docPseudoId, Selection shapeSelection, Extent extent, boolean isPrompterFirstVisibleItem) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_1(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent, isPrompterFirstVisibleItem);
  }

  public void activateMultiAndUpdate(String docPseudoId, Selection shapeSelection, Extent extent) {
    ATKSharedUIJNI.SmartGuideComponent_activateMultiAndUpdate__SWIG_2(swigCPtr, this, docPseudoId.getBytes(), Selection.getCPtr(shapeSelection), shapeSelection, Extent.getCPtr(extent), extent);
  }

  public void disableMulti() {
    ATKSharedUIJNI.SmartGuideComponent_disableMulti(swigCPtr, this);
  }

  /**
   * Four overloads peel off arguments from the end; watermarksPath is converted with getBytes(),
   * so passing null throws NullPointerException, while a null selectionExtent is sent as pointer
   * 0.
   */
  public void update(Extent selectionExtent, String watermarksPath, boolean isPrompterFirstVisibleItem) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_0(swigCPtr, this, Extent.getCPtr(selectionExtent), selectionExtent, watermarksPath.getBytes(), isPrompterFirstVisibleItem);
  }

  public void update(Extent selectionExtent, String watermarksPath) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_1(swigCPtr, this, Extent.getCPtr(selectionExtent), selectionExtent, watermarksPath.getBytes());
  }

  public void update(Extent selectionExtent) {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_2(swigCPtr, this, Extent.getCPtr(selectionExtent), selectionExtent);
  }

  public void update() {
    ATKSharedUIJNI.SmartGuideComponent_update__SWIG_3(swigCPtr, this);
  }

  public void updateContentFieldId(String id) {
    ATKSharedUIJNI.SmartGuideComponent_updateContentFieldId(swigCPtr, this, id.getBytes());
  }

  /**
   * The returned bytes are decoded as UTF-8, while ids sent to native code use getBytes() with the
   * platform default charset.
   */
  public String prompterId() {
    return new String(ATKSharedUIJNI.SmartGuideComponent_prompterId(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public String contentFieldId() {
    return new String(ATKSharedUIJNI.SmartGuideComponent_contentFieldId(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  /**
   * The int is passed through unchanged, and availableActions returns the native value as is; no
   * validation or masking happens in Java.
   */
  public void setAvailableActions(int actions) {
    ATKSharedUIJNI.SmartGuideComponent_setAvailableActions(swigCPtr, this, actions);
  }

  public int availableActions() {
    return ATKSharedUIJNI.SmartGuideComponent_availableActions(swigCPtr, this);
  }

  /**
   * Wraps the returned pointer with ownership set to true, so each call yields a separate wrapper
   * that frees its native object when deleted or closed.
   */
  public Selection shapeSelection() {
    return new Selection(ATKSharedUIJNI.SmartGuideComponent_shapeSelection(swigCPtr, this), true);
  }

  /**
   * Hands the Java listener object itself to native code; the wrapper keeps no reference to it in
   * Java.
   */
  public void setSmartGuideListener(ISmartGuideComponentListener listener) {
    ATKSharedUIJNI.SmartGuideComponent_setSmartGuideListener(swigCPtr, this, listener);
  }

  /**
   * Returns null when native code reports no box (pointer 0); otherwise the new PrompterBox owns
   * its native memory.
   */
  public PrompterBox currentPrompterBox() {
    long cPtr = ATKSharedUIJNI.SmartGuideComponent_currentPrompterBox(swigCPtr, this);
    return (cPtr == 0) ? null : new PrompterBox(cPtr, true);
  }

  /**
   * The class label is sent as bytes and the native code result is mapped to a
   * PrompterShapeSupport constant through swigToEnum.
   */
  public PrompterShapeSupport simplifyShapeLabel(String cls) {
    return PrompterShapeSupport.swigToEnum(ATKSharedUIJNI.SmartGuideComponent_simplifyShapeLabel(swigCPtr, this, cls.getBytes()));
  }

  public void setShowConversionPreview(boolean enable) {
    ATKSharedUIJNI.SmartGuideComponent_setShowConversionPreview(swigCPtr, this, enable);
  }

  public boolean isConversionPreviewShown() {
    return ATKSharedUIJNI.SmartGuideComponent_isConversionPreviewShown(swigCPtr, this);
  }

  public boolean isSmartGuideVisible() {
    return ATKSharedUIJNI.SmartGuideComponent_isSmartGuideVisible(swigCPtr, this);
  }

  /**
   * Queries the native side for the given document id, encoded with getBytes(); a null id throws
   * before the call.
   */
  public boolean isProcessPending(String docPseudoId) {
    return ATKSharedUIJNI.SmartGuideComponent_isProcessPending(swigCPtr, this, docPseudoId.getBytes());
  }

  /**
   * candidateIndex and elementIndex are passed unchecked; any range check happens natively.
   */
  public void changeTextCandidate(PrompterWord word, int candidateIndex) {
    ATKSharedUIJNI.SmartGuideComponent_changeTextCandidate(swigCPtr, this, PrompterWord.getCPtr(word), word, candidateIndex);
  }

  public void changeShapeCandidate(ShapeCandidate label, int elementIndex) {
    ATKSharedUIJNI.SmartGuideComponent_changeShapeCandidate(swigCPtr, this, ShapeCandidate.getCPtr(label), label, elementIndex);
  }

  public void setAsDrawing() {
    ATKSharedUIJNI.SmartGuideComponent_setAsDrawing(swigCPtr, this);
  }

  public void setAsText() {
    ATKSharedUIJNI.SmartGuideComponent_setAsText(swigCPtr, this);
  }

  /**
   * Returns an owning SWIGVectorString viewed as List<String>, so the list's contents live in
   * native memory released with that vector.
   */
  public List<String> candidateLabelsForWord(PrompterWord word) {
    return new SWIGVectorString(ATKSharedUIJNI.SmartGuideComponent_candidateLabelsForWord(swigCPtr, this, PrompterWord.getCPtr(word), word), true);
  }

  /**
   * Returns an owning SWIGShapeCandidate list; every call creates a new wrapper around a new
   * native result.
   */
  public List<ShapeCandidate> candidateLabelsForShape() {
    return new SWIGShapeCandidate(ATKSharedUIJNI.SmartGuideComponent_candidateLabelsForShape(swigCPtr, this), true);
  }

  public void typesetCurrentBox() {
    ATKSharedUIJNI.SmartGuideComponent_typesetCurrentBox(swigCPtr, this);
  }

  /**
   * The DocumentType travels as its swigValue() code and both strings as getBytes() bytes;
   * exportCurrentBox does the same without a box id.
   */
  public void exportBox(DocumentType type, String boxId, String path) {
    ATKSharedUIJNI.SmartGuideComponent_exportBox(swigCPtr, this, type.swigValue(), boxId.getBytes(), path.getBytes());
  }

  public void exportCurrentBox(DocumentType type, String path) {
    ATKSharedUIJNI.SmartGuideComponent_exportCurrentBox(swigCPtr, this, type.swigValue(), path.getBytes());
  }

  public void deleteBox(String boxId) {
    ATKSharedUIJNI.SmartGuideComponent_deleteBox(swigCPtr, this, boxId.getBytes());
  }

  public void cancelProcess() {
    ATKSharedUIJNI.SmartGuideComponent_cancelProcess(swigCPtr, this);
  }

  public void changeStyle(int styleID) {
    ATKSharedUIJNI.SmartGuideComponent_changeStyle(swigCPtr, this, styleID);
  }

  public void textify() {
    ATKSharedUIJNI.SmartGuideComponent_textify(swigCPtr, this);
  }

  public void listify(String style) {
    ATKSharedUIJNI.SmartGuideComponent_listify(swigCPtr, this, style.getBytes());
  }

  public void removeDeletedWord() {
    ATKSharedUIJNI.SmartGuideComponent_removeDeletedWord(swigCPtr, this);
  }

  /**
   * Returns the native call's boolean; the key is encoded with getBytes(), so a null key throws in
   * Java.
   */
  public boolean setValueForOption(String key, int optionIndex) {
    return ATKSharedUIJNI.SmartGuideComponent_setValueForOption(swigCPtr, this, key.getBytes(), optionIndex);
  }

  public boolean isFullBlock() {
    return ATKSharedUIJNI.SmartGuideComponent_isFullBlock(swigCPtr, this);
  }

  public void processTextBox() {
    ATKSharedUIJNI.SmartGuideComponent_processTextBox(swigCPtr, this);
  }

  /**
   * Stores a readiness flag on the native side, which isUIReady reads back; nothing in this
   * wrapper caches it.
   */
  public void setIsUIReady(boolean uiReady) {
    ATKSharedUIJNI.SmartGuideComponent_setIsUIReady(swigCPtr, this, uiReady);
  }

  public boolean isUIReady() {
    return ATKSharedUIJNI.SmartGuideComponent_isUIReady(swigCPtr, this);
  }

  /**
   * startTimer and stopTimer only forward to native code; the wrapper tracks no timer state of its
   * own.
   */
  public void startTimer() {
    ATKSharedUIJNI.SmartGuideComponent_startTimer(swigCPtr, this);
  }

  public void stopTimer() {
    ATKSharedUIJNI.SmartGuideComponent_stopTimer(swigCPtr, this);
  }

  public boolean hasRecognitionUpdate() {
    return ATKSharedUIJNI.SmartGuideComponent_hasRecognitionUpdate(swigCPtr, this);
  }

  /**
   * getOptionValueKey and getOptionValueValue take the same index, so a key and its boolean value
   * are read as a pair; the key bytes are decoded as UTF-8.
   */
  public String getOptionValueKey(int index) {
    return new String(ATKSharedUIJNI.SmartGuideComponent_getOptionValueKey(swigCPtr, this, index), java.nio.charset.StandardCharsets.UTF_8);
  }

  public boolean getOptionValueValue(int index) {
    return ATKSharedUIJNI.SmartGuideComponent_getOptionValueValue(swigCPtr, this, index);
  }

  /**
   * Passes other's pointer, or 0 when other is null, and returns null if native code yields 0;
   * otherwise the result owns its pointer and needs its own close() or delete().
   */
  public static SmartGuideComponent newRef(SmartGuideComponent other) {
    long cPtr = ATKSharedUIJNI.SmartGuideComponent_newRef(SmartGuideComponent.getCPtr(other), other);
    return (cPtr == 0) ? null : new SmartGuideComponent(cPtr, true);
  }

}
