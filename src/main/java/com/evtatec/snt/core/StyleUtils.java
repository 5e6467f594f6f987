/*
 * Exposes native style constants and style computations to Java through static NeboEngineJNI
 * calls. Integer type and property codes and style-name strings are fetched from native on every
 * call, and the strings arrive as byte arrays that are decoded as UTF-8. Computation methods pass
 * each wrapped argument twice: as its native pointer from getCPtr and as the Java object itself.
 * An instance holds only a native pointer and an ownership flag. delete, or finalization, frees
 * the native object only when this wrapper owns it, and none of the static members need an
 * instance.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.ViewTransform;

import java.nio.charset.StandardCharsets;

public class StyleUtils {
  /**
   * Address of the wrapped native object. It is 0 once delete has run, and getCPtr then reports 0.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object. delete clears it before
   * freeing, so the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer as given. cMemoryOwn alone decides whether delete will free
   * it, so passing false for an object owned elsewhere prevents a double free.
   */
  public StyleUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to pointer 0, so native code receives a null address; getCPtr(null)
   * returns 0 instead of throwing.
   */
  public static long getCPtr(StyleUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Backstop for wrappers never deleted explicitly. It runs whenever the garbage collector
   * decides, so native memory held this way is released at an unpredictable time.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete racing with finalize cannot both reach the native
   * free. A second call finds swigCPtr at 0 and does nothing. A non-owning wrapper only forgets
   * its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native call, so even if that call throws, a later delete
        // will not try to free the same object again.
        swigCMemOwn = false;
        NeboEngineJNI.delete_StyleUtils(swigCPtr);
      }
      // Zeroed whether or not the object was owned, so this wrapper never hands a stale address to
      // native code afterwards.
      swigCPtr = 0;
    }
  }

  /**
   * Each getter asks native code on every call and caches nothing in Java, so comparisons must use
   * these values, not hard-coded literals.
   */
  public static int getTYPE_HANDWRITING() {
    return NeboEngineJNI.StyleUtils_TYPE_HANDWRITING_get();
  }

  public static int getTYPE_TYPESET_SMALL() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_SMALL_get();
  }

  public static int getTYPE_TYPESET_BIG() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_BIG_get();
  }

  public static int getTYPE_TYPESET_H1() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_H1_get();
  }

  public static int getTYPE_TYPESET_H2() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_H2_get();
  }

  public static int getTYPE_TYPESET_H3() {
    return NeboEngineJNI.StyleUtils_TYPE_TYPESET_H3_get();
  }

  public static int getTYPE_2D() {
    return NeboEngineJNI.StyleUtils_TYPE_2D_get();
  }

  /**
   * Property codes are plain ints. Java does no range checking on them; whatever native code
   * accepts is the rule.
   */
  public static int getPROPERTY_FONTSIZE() {
    return NeboEngineJNI.StyleUtils_PROPERTY_FONTSIZE_get();
  }

  public static int getPROPERTY_LINEGAP() {
    return NeboEngineJNI.StyleUtils_PROPERTY_LINEGAP_get();
  }

  public static int getPROPERTY_PADDING_TOP() {
    return NeboEngineJNI.StyleUtils_PROPERTY_PADDING_TOP_get();
  }

  public static int getPROPERTY_PADDING_BOTTOM() {
    return NeboEngineJNI.StyleUtils_PROPERTY_PADDING_BOTTOM_get();
  }

  public static int getPROPERTY_MASKING_TOP() {
    return NeboEngineJNI.StyleUtils_PROPERTY_MASKING_TOP_get();
  }

  public static int getPROPERTY_MASKING_BOTTOM() {
    return NeboEngineJNI.StyleUtils_PROPERTY_MASKING_BOTTOM_get();
  }

  /**
   * Each call builds a new String from the native bytes. Decoding as UTF-8 keeps non-ASCII
   * characters intact, and no caching happens in Java.
   */
  public static String getGUIDE_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_GUIDE_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getGUIDE_DASH_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_GUIDE_DASH_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getGUIDE_COLOR() {
    return new String(NeboEngineJNI.StyleUtils_GUIDE_COLOR_get(), StandardCharsets.UTF_8);
  }

  public static String getGUIDE_COLOR_DARK() {
    return new String(NeboEngineJNI.StyleUtils_GUIDE_COLOR_DARK_get(), StandardCharsets.UTF_8);
  }

  public static String getTRANSPARENT_INK_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_TRANSPARENT_INK_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getINK_RUBBER_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_INK_RUBBER_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getERASER_PEN_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_ERASER_PEN_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getBIG_TYPESET_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_BIG_TYPESET_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getSMALL_TYPESET_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_SMALL_TYPESET_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getBRUSH_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_BRUSH_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getBRUSH_ORIENTED_STYLE_NAME() {
    return new String(NeboEngineJNI.StyleUtils_BRUSH_ORIENTED_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getSPACE_MANAGEMENT_STYLE_LINE() {
    return new String(NeboEngineJNI.StyleUtils_SPACE_MANAGEMENT_STYLE_LINE_get(), StandardCharsets.UTF_8);
  }

  public static String getSEARCH_STYLE_ACTIVE() {
    return new String(NeboEngineJNI.StyleUtils_SEARCH_STYLE_ACTIVE_get(), StandardCharsets.UTF_8);
  }

  public static String getSEARCH_STYLE_INACTIVE() {
    return new String(NeboEngineJNI.StyleUtils_SEARCH_STYLE_INACTIVE_get(), StandardCharsets.UTF_8);
  }

  /**
   * Passing the Java object along with its pointer keeps it reachable for the duration of the
   * native call, so its finalizer cannot free the native object mid-call. A null styleProperties
   * reaches native code as pointer 0.
   */
  public static String defaultStyle(LayoutGrid.StyleProperties styleProperties, boolean shouldIgnoreCustomValue) {
    return new String(NeboEngineJNI.StyleUtils_defaultStyle__SWIG_0(LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties, shouldIgnoreCustomValue), StandardCharsets.UTF_8);
  }

  /**
   * Calls a separate native entry point that takes no flag, so its behaviour is defined entirely
   * on the native side.
   */
  public static String defaultStyle(LayoutGrid.StyleProperties styleProperties) {
    return new String(NeboEngineJNI.StyleUtils_defaultStyle__SWIG_1(LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties), StandardCharsets.UTF_8);
  }

  public static String fontName() {
    return new String(NeboEngineJNI.StyleUtils_fontName(), StandardCharsets.UTF_8);
  }

  /**
   * All three arguments go to native code unchanged, and the float result is computed there.
   */
  public static float getValue(int styleRatio, int type, LayoutGrid.StyleProperties styleProperties) {
    return NeboEngineJNI.StyleUtils_getValue(styleRatio, type, LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties);
  }

  public static String getOverallStyleName(int styleRatio) {
    return new String(NeboEngineJNI.StyleUtils_getOverallStyleName(styleRatio), StandardCharsets.UTF_8);
  }

  /**
   * The two opaque handles contribute only their pointers; the Java objects are not passed along.
   */
  public static int type(SWIGTYPE_p_atk__text__TextBoxType textBoxType, SWIGTYPE_p_atk__text__TextBoxStyle textBoxStyle) {
    return NeboEngineJNI.StyleUtils_type(SWIGTYPE_p_atk__text__TextBoxType.getCPtr(textBoxType), SWIGTYPE_p_atk__text__TextBoxStyle.getCPtr(textBoxStyle));
  }

  public static float defaultFontSize() {
    return NeboEngineJNI.StyleUtils_defaultFontSize();
  }

  public static float defaultLineHeight() {
    return NeboEngineJNI.StyleUtils_defaultLineHeight();
  }

  /**
   * Four overloads pick four distinct native entry points: two take a ViewTransform and two take a
   * raw xdpi. The renderer is passed as a Java object with no pointer, and the trailing float (mm
   * or multiplier) exists only in the longer forms.
   */
  public static float defaultLineGapMM(ViewTransform viewTransform, ITypesetListener renderer, float mm) {
    return NeboEngineJNI.StyleUtils_defaultLineGapMM__SWIG_0(ViewTransform.getCPtr(viewTransform), viewTransform, renderer, mm);
  }

  public static float defaultLineGapMM(ViewTransform viewTransform, ITypesetListener renderer) {
    return NeboEngineJNI.StyleUtils_defaultLineGapMM__SWIG_1(ViewTransform.getCPtr(viewTransform), viewTransform, renderer);
  }

  public static float defaultLineGapMM(float xdpi, ITypesetListener renderer, float multiplier) {
    return NeboEngineJNI.StyleUtils_defaultLineGapMM__SWIG_2(xdpi, renderer, multiplier);
  }

  public static float defaultLineGapMM(float xdpi, ITypesetListener renderer) {
    return NeboEngineJNI.StyleUtils_defaultLineGapMM__SWIG_3(xdpi, renderer);
  }

  /**
   * Same pattern as defaultLineGapMM, with styleProperties added. Each overload maps to its own
   * native entry, and fontSize or multiplier appears only in the four-argument forms.
   */
  public static float lineGapMM(ViewTransform viewTransform, ITypesetListener renderer, LayoutGrid.StyleProperties styleProperties, float fontSize) {
    return NeboEngineJNI.StyleUtils_lineGapMM__SWIG_0(ViewTransform.getCPtr(viewTransform), viewTransform, renderer, LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties, fontSize);
  }

  public static float lineGapMM(ViewTransform viewTransform, ITypesetListener renderer, LayoutGrid.StyleProperties styleProperties) {
    return NeboEngineJNI.StyleUtils_lineGapMM__SWIG_1(ViewTransform.getCPtr(viewTransform), viewTransform, renderer, LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties);
  }

  public static float lineGapMM(float xdpi, ITypesetListener renderer, LayoutGrid.StyleProperties styleProperties, float multiplier) {
    return NeboEngineJNI.StyleUtils_lineGapMM__SWIG_2(xdpi, renderer, LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties, multiplier);
  }

  public static float lineGapMM(float xdpi, ITypesetListener renderer, LayoutGrid.StyleProperties styleProperties) {
    return NeboEngineJNI.StyleUtils_lineGapMM__SWIG_3(xdpi, renderer, LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties);
  }

  public static float diagramLineGapMM(LayoutGrid.StyleProperties styleProperties) {
    return NeboEngineJNI.StyleUtils_diagramLineGapMM(LayoutGrid.StyleProperties.getCPtr(styleProperties), styleProperties);
  }

  /**
   * Allocates a fresh native object and marks it owned, so delete or finalization will free it.
   */
  public StyleUtils() {
    this(NeboEngineJNI.new_StyleUtils(), true);
  }

}
