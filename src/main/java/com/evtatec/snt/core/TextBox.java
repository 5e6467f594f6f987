/*
 * Java handle for a native text box that extends GridBox. Each instance tracks two native
 * pointers: its own swigCPtr, and an upcast base pointer that GridBox holds. delete releases the
 * derived pointer first and then delegates to the base. Instance methods forward swigCPtr and this
 * to NeboEngineJNI, plus the pointers of any LayoutGrid, Extent or Selection arguments. Returned
 * Extent, Selection and opaque handles are wrapped as owning, so each is freed by its own delete
 * or finalization. Strings come back as UTF-8 bytes, except from contentField. asTextBox2 turns a
 * GridBox handle into a TextBox, or null when native returns 0.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.Transform;

import java.nio.charset.StandardCharsets;

public class TextBox extends GridBox {
  /**
   * Derived-class pointer, kept separately from the base pointer stored by GridBox. It is 0 after
   * delete.
   */
  private transient long swigCPtr;
  /**
   * Ownership of the derived pointer only; ownership of the base pointer lives in GridBox.
   */
  private transient boolean swigCMemOwnDerived;

  /**
   * The base class receives the pointer produced by TextBox_SWIGSmartPtrUpcast, always with
   * ownership true. So even a TextBox created with cMemoryOwn false makes its GridBox part own
   * that upcast pointer.
   */
  public TextBox(long cPtr, boolean cMemoryOwn) {
    super(NeboEngineJNI.TextBox_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so static natives such as textBoxStyleType receive a null address for a
   * null box.
   */
  public static long getCPtr(TextBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized like the base delete. The derived native object is freed and forgotten first,
   * then the base pointer is released through super.delete, so the derived handle is never used
   * after its base is gone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        // The flag is cleared before this call, so a repeated or concurrent delete cannot free the
        // derived object twice.
        NeboEngineJNI.delete_TextBox(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs on every call, including calls where swigCPtr was already 0, so base cleanup is never
    // skipped.
    super.delete();
  }

  public static String getTYPE() {
    return new String(NeboEngineJNI.TextBox_TYPE_get(), StandardCharsets.UTF_8);
  }

  /**
   * The id arrives as bytes and is decoded as UTF-8 into a new String on each call.
   */
  public String contentFieldId() {
    return new String(NeboEngineJNI.TextBox_contentFieldId(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * The native result is returned as a String directly, with no UTF-8 byte decoding in Java as the
   * other string getters do.
   */
  public String contentField() {
    return NeboEngineJNI.TextBox_contentField(swigCPtr, this);
  }

  /**
   * The boolean comes straight from native code. reflowSettings contributes only its pointer, so a
   * null handle reaches native code as 0.
   */
  public boolean fitTo(Extent frameExtent, LayoutGrid grid, SWIGTYPE_p_snt__ReflowSettings reflowSettings) {
    return NeboEngineJNI.TextBox_fitTo(swigCPtr, this, Extent.getCPtr(frameExtent), frameExtent, LayoutGrid.getCPtr(grid), grid, SWIGTYPE_p_snt__ReflowSettings.getCPtr(reflowSettings));
  }

  /**
   * The result is wrapped as owning, so each call yields a handle that frees its own native copy.
   */
  public SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings typesetSettings(SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest typesetRequest) {
    return new SWIGTYPE_p_atk__core__ActiveBackend__TypesetSettings(NeboEngineJNI.TextBox_typesetSettings(swigCPtr, this, SWIGTYPE_p_atk__core__ActiveBackend__TypesetRequest.getCPtr(typesetRequest)), true);
  }

  public void updateSelection() {
    NeboEngineJNI.TextBox_updateSelection(swigCPtr, this);
  }

  /**
   * The single-grid form and the lowerY/upperY form use separate native entries. The bounds are
   * passed through unchanged.
   */
  public void updateExtent(LayoutGrid grid) {
    NeboEngineJNI.TextBox_updateExtent__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  /**
   * Both t and styleProperties are passed as pointer plus object.
   * includingTextBoxMetricsAdjustment and scaleInvariant go through unchanged.
   */
  public void transform(Transform t, LayoutGrid.StyleProperties styleProperties, boolean includingTextBoxMetricsAdjustment, float scaleInvariant) {
    NeboEngineJNI.TextBox_transform(swigCPtr, this, Transform.getCPtr(t), t, LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties, includingTextBoxMetricsAdjustment, scaleInvariant);
  }

  public void updateExtent(LayoutGrid grid, float lowerY, float upperY) {
    NeboEngineJNI.TextBox_updateExtent__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, lowerY, upperY);
  }

  /**
   * Each call returns a new owning Extent. Calling delete on it frees the native memory promptly
   * instead of waiting for the garbage collector.
   */
  public Extent computeExtent(LayoutGrid grid) {
    return new Extent(NeboEngineJNI.TextBox_computeExtent__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  public Extent computeExtent(LayoutGrid grid, Selection selection) {
    return new Extent(NeboEngineJNI.TextBox_computeExtent__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, Selection.getCPtr(selection), selection), true);
  }

  public void process() {
    NeboEngineJNI.TextBox_process(swigCPtr, this);
  }

  /**
   * Each query is its own native call. isProcessPendingOrRequired answers both questions in one
   * crossing instead of two.
   */
  public boolean isProcessPending() {
    return NeboEngineJNI.TextBox_isProcessPending(swigCPtr, this);
  }

  public boolean isProcessRequired() {
    return NeboEngineJNI.TextBox_isProcessRequired(swigCPtr, this);
  }

  public boolean isProcessPendingOrRequired() {
    return NeboEngineJNI.TextBox_isProcessPendingOrRequired(swigCPtr, this);
  }

  public int minWidthColumn(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_minWidthColumn(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  /**
   * Returns a new owning Selection per call, independent of earlier results.
   */
  public Selection selection() {
    return new Selection(NeboEngineJNI.TextBox_selection(swigCPtr, this), true);
  }

  public String getType() {
    return new String(NeboEngineJNI.TextBox_getType(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public Extent extentWithStrokes(LayoutGrid grid) {
    return new Extent(NeboEngineJNI.TextBox_extentWithStrokes__SWIG_0(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  public Extent extentWithStrokes(LayoutGrid grid, Selection selection) {
    return new Extent(NeboEngineJNI.TextBox_extentWithStrokes__SWIG_1(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, Selection.getCPtr(selection), selection), true);
  }

  /**
   * The offsets go to native code as given, with no scaling in Java.
   */
  public void move(float vx, float vy) {
    NeboEngineJNI.TextBox_move(swigCPtr, this, vx, vy);
  }

  /**
   * Only a native call on this box. The Java wrapper and its pointers stay as they are until
   * delete.
   */
  public void remove() {
    NeboEngineJNI.TextBox_remove(swigCPtr, this);
  }

  public boolean hasValidContent() {
    return NeboEngineJNI.TextBox_hasValidContent(swigCPtr, this);
  }

  public boolean empty() {
    return NeboEngineJNI.TextBox_empty(swigCPtr, this);
  }

  /**
   * Setters pass only the handle's pointer. The matching getters return a new owning handle on
   * each call.
   */
  public void setTextBoxType(SWIGTYPE_p_atk__text__TextBoxType textBoxType) {
    NeboEngineJNI.TextBox_setTextBoxType(swigCPtr, this, SWIGTYPE_p_atk__text__TextBoxType.getCPtr(textBoxType));
  }

  public SWIGTYPE_p_atk__text__TextBoxType textBoxType() {
    return new SWIGTYPE_p_atk__text__TextBoxType(NeboEngineJNI.TextBox_textBoxType(swigCPtr, this), true);
  }

  public void setTextBoxStyle(SWIGTYPE_p_atk__text__TextBoxStyle textBoxStyle) {
    NeboEngineJNI.TextBox_setTextBoxStyle(swigCPtr, this, SWIGTYPE_p_atk__text__TextBoxStyle.getCPtr(textBoxStyle));
  }

  public SWIGTYPE_p_atk__text__TextBoxStyle textBoxStyle() {
    return new SWIGTYPE_p_atk__text__TextBoxStyle(NeboEngineJNI.TextBox_textBoxStyle(swigCPtr, this), true);
  }

  public SWIGTYPE_p_atk__text__TextBoxStyle textBoxTag(LayoutGrid grid) {
    return new SWIGTYPE_p_atk__text__TextBoxStyle(NeboEngineJNI.TextBox_textBoxTag(swigCPtr, this, LayoutGrid.getCPtr(grid), grid), true);
  }

  /**
   * Static, so it works from any handle; a null textbox becomes pointer 0 in native code.
   */
  public static int textBoxStyleType(TextBox textbox) {
    return NeboEngineJNI.TextBox_textBoxStyleType(TextBox.getCPtr(textbox), textbox);
  }

  public static int textBoxTagType(LayoutGrid grid, TextBox textbox) {
    return NeboEngineJNI.TextBox_textBoxTagType(LayoutGrid.getCPtr(grid), grid, TextBox.getCPtr(textbox), textbox);
  }

  public void setTextAlignment(SWIGTYPE_p_atk__text__TextAlignment textAlignment) {
    NeboEngineJNI.TextBox_setTextAlignment(swigCPtr, this, SWIGTYPE_p_atk__text__TextAlignment.getCPtr(textAlignment));
  }

  public SWIGTYPE_p_atk__text__TextAlignment textAlignment() {
    return new SWIGTYPE_p_atk__text__TextAlignment(NeboEngineJNI.TextBox_textAlignment(swigCPtr, this), true);
  }

  public float lineGap(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_lineGap(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public float fontSize(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_fontSize(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public SWIGTYPE_p_atk__text__TextBoxReflowContext reflowContext() {
    return new SWIGTYPE_p_atk__text__TextBoxReflowContext(NeboEngineJNI.TextBox_reflowContext(swigCPtr, this), true);
  }

  /**
   * The range form, the single-line form and the no-argument form each call a distinct native
   * entry. Line numbers are passed through without checking.
   */
  public void setShouldReflow(int fromLine, int toLine) {
    NeboEngineJNI.TextBox_setShouldReflow__SWIG_0(swigCPtr, this, fromLine, toLine);
  }

  public void setShouldReflow(int line) {
    NeboEngineJNI.TextBox_setShouldReflow__SWIG_1(swigCPtr, this, line);
  }

  public void setShouldReflow() {
    NeboEngineJNI.TextBox_setShouldReflow__SWIG_2(swigCPtr, this);
  }

  public void setFontDescender(float descender) {
    NeboEngineJNI.TextBox_setFontDescender(swigCPtr, this, descender);
  }

  public float fontDescender() {
    return NeboEngineJNI.TextBox_fontDescender(swigCPtr, this);
  }

  public float firstLine() {
    return NeboEngineJNI.TextBox_firstLine(swigCPtr, this);
  }

  public float lastLine() {
    return NeboEngineJNI.TextBox_lastLine(swigCPtr, this);
  }

  public String toString() {
    return new String(NeboEngineJNI.TextBox_toString(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public boolean check(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_check(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  /**
   * The native pair of floats is wrapped in an owning opaque handle. This class offers no Java
   * accessor for its two values.
   */
  public static SWIGTYPE_p_std__pairT_float_float_t computePaddingTopBottom(LayoutGrid grid, float diagramLineGap, int linesNumber) {
    return new SWIGTYPE_p_std__pairT_float_float_t(NeboEngineJNI.TextBox_computePaddingTopBottom(LayoutGrid.getCPtr(grid), grid, diagramLineGap, linesNumber), true);
  }

  /**
   * The int result comes directly from native code.
   */
  public int removeEmptyLines(LayoutGrid grid) {
    return NeboEngineJNI.TextBox_removeEmptyLines(swigCPtr, this, LayoutGrid.getCPtr(grid), grid);
  }

  public void updateTextStructureIndentations(LayoutGrid grid, boolean useProto) {
    NeboEngineJNI.TextBox_updateTextStructureIndentations(swigCPtr, this, LayoutGrid.getCPtr(grid), grid, useProto);
  }

  public String getLabel() {
    return new String(NeboEngineJNI.TextBox_getLabel__SWIG_0(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Attribute names are read from native code and decoded from UTF-8 on every call; nothing is
   * cached.
   */
  public static String getATTR_TEXTBOX_TYPE() {
    return new String(NeboEngineJNI.TextBox_ATTR_TEXTBOX_TYPE_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_TEXTBOX_STYLE() {
    return new String(NeboEngineJNI.TextBox_ATTR_TEXTBOX_STYLE_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_SHOULD_REFLOW_PIVOT() {
    return new String(NeboEngineJNI.TextBox_ATTR_SHOULD_REFLOW_PIVOT_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_SHOULD_REFLOW_PIVOT_STOP() {
    return new String(NeboEngineJNI.TextBox_ATTR_SHOULD_REFLOW_PIVOT_STOP_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_TEXT_ALIGNMENT() {
    return new String(NeboEngineJNI.TextBox_ATTR_TEXT_ALIGNMENT_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_TEXTBOX_USECACHE() {
    return new String(NeboEngineJNI.TextBox_ATTR_TEXTBOX_USECACHE_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_LIST_LINE_FROM() {
    return new String(NeboEngineJNI.TextBox_ATTR_LIST_LINE_FROM_get(), StandardCharsets.UTF_8);
  }

  public static String getATTR_LIST_LINE_TO() {
    return new String(NeboEngineJNI.TextBox_ATTR_LIST_LINE_TO_get(), StandardCharsets.UTF_8);
  }

  /**
   * A native pointer of 0 maps to null. Any other result becomes a new owning TextBox, whose
   * GridBox part gets its own upcast pointer through the constructor. A null box is sent to native
   * code as pointer 0.
   */
  public static TextBox asTextBox2(GridBox box) {
    long cPtr = NeboEngineJNI.TextBox_asTextBox2(GridBox.getCPtr(box), box);
    return (cPtr == 0) ? null : new TextBox(cPtr, true);
  }

}
