/*
 * Exposes native engine constants and shared native objects to Java through static accessors, each
 * of which forwards to the matching static call on NeboEngineJNI and returns what it gives back.
 * Most accessors hand back a property key or value string unchanged. A few decode a UTF-8 byte
 * array into a String, return a float or long, or wrap a native pointer in a proxy object. Nothing
 * is cached on the Java side, so every call goes back to native code, and the decoding and
 * wrapping accessors build a new Java object each time.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

/**
 * Declares no fields and only static methods, so no instance is needed and no call order among
 * these accessors is imposed by the Java code.
 */
public class NeboEngine {
  /**
   * The handler goes to native code as a plain Object, with no type or null check on this side, so
   * any mismatch only surfaces in native code.
   */
  public static void setNativeCrashHandlerClass(Object crashHandler) {
    NeboEngineJNI.setNativeCrashHandlerClass(crashHandler);
  }

  /**
   * Catching Exception turns the checked encoding exception into an unchecked RuntimeException, so
   * callers need no throws clause. It also catches the NullPointerException from a null buffer,
   * which then reports the same "UTF8 Not supported" message. A character outside ASCII such as
   * "é" encodes to two bytes, so the array can be longer than the string.
   */
  protected static byte[] getBytesUTF8(String buffer) {
    try {
      return buffer.getBytes("UTF-8");
    } catch (Exception e) {
      throw new RuntimeException("UTF8 Not supported");
    }
  }

  /**
   * Reads a different native symbol than getPROPERTY_PREFIX_RAW_CONTENT further down, so the two
   * must not be assumed to return the same prefix.
   */
  public static String getRAW_CONTENT_PROPERTIES_PREFIX() {
    return NeboEngineJNI.RAW_CONTENT_PROPERTIES_PREFIX_get();
  }

  /**
   * The three diagram page-size accessors return strings, so any numeric meaning has to be parsed
   * by the caller.
   */
  public static String getDIAGRAM_PROPERTY_PAGE_SIZE_DEFAULT() {
    return NeboEngineJNI.DIAGRAM_PROPERTY_PAGE_SIZE_DEFAULT_get();
  }

  public static String getDIAGRAM_PROPERTY_PAGE_SIZE_INSET_DEFAULT() {
    return NeboEngineJNI.DIAGRAM_PROPERTY_PAGE_SIZE_INSET_DEFAULT_get();
  }

  public static String getDIAGRAM_PROPERTY_PAGE_SIZE_FIT_SCREEN_DEFAULT() {
    return NeboEngineJNI.DIAGRAM_PROPERTY_PAGE_SIZE_FIT_SCREEN_DEFAULT_get();
  }

  /**
   * Unlike the other string accessors, the native side returns raw bytes here, decoded as UTF-8.
   * Malformed sequences become the replacement character, and a null array would throw
   * NullPointerException.
   */
  public static String getSN2_TEXT_CONFIGURATION_NAME() {
    return new String(NeboEngineJNI.SN2_TEXT_CONFIGURATION_NAME_get(), StandardCharsets.UTF_8);
  }

  /**
   * Returned as a long rather than a String; callers should compare colors against this value
   * rather than assume what it is.
   */
  public static long getCOLOR_NONE() {
    return NeboEngineJNI.COLOR_NONE_get();
  }

  /**
   * A numeric default paired with the string key from getTOOL_PROPERTY_THICKNESS_RATIO, so the key
   * and its default come from separate accessors of different types.
   */
  public static float getDEFAULT_THICKNESS_RATIO() {
    return NeboEngineJNI.DEFAULT_THICKNESS_RATIO_get();
  }

  /**
   * Numeric default that goes with the key returned by getTOOL_PROPERTY_PRESSURE_SENSITIVITY.
   */
  public static float getDEFAULT_PRESSURE_SENSITIVITY() {
    return NeboEngineJNI.DEFAULT_PRESSURE_SENSITIVITY_get();
  }

  public static String getTOOL_PROPERTY_COLOR() {
    return NeboEngineJNI.TOOL_PROPERTY_COLOR_get();
  }

  public static String getTOOL_PROPERTY_THICKNESS_RATIO() {
    return NeboEngineJNI.TOOL_PROPERTY_THICKNESS_RATIO_get();
  }

  public static String getTOOL_PROPERTY_PRESSURE_SENSITIVITY() {
    return NeboEngineJNI.TOOL_PROPERTY_PRESSURE_SENSITIVITY_get();
  }

  /**
   * Starts a key, TRUE, FALSE and DEFAULT group of four accessors. A caller sets the key to one of
   * the value strings, and the DEFAULT accessor gives whichever value the native side defines as
   * the default.
   */
  public static String getTOOL_PROPERTY_ERASER_SHOW() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_SHOW_get();
  }

  public static String getTOOL_PROPERTY_ERASER_SHOW_TRUE() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_SHOW_TRUE_get();
  }

  public static String getTOOL_PROPERTY_ERASER_SHOW_FALSE() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_SHOW_FALSE_get();
  }

  public static String getTOOL_PROPERTY_ERASER_SHOW_DEFAULT() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_SHOW_DEFAULT_get();
  }

  /**
   * Returns only a key, with no companion value accessors, so the value format is left to the
   * caller and the native side.
   */
  public static String getTOOL_PROPERTY_ERASER_RADIUS() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_RADIUS_get();
  }

  /**
   * The eraser policy key accepts the STROKE or PRECISE value strings, with DEFAULT naming the
   * native default.
   */
  public static String getTOOL_PROPERTY_ERASER_POLICY() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_POLICY_get();
  }

  public static String getTOOL_PROPERTY_ERASER_POLICY_STROKE() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_POLICY_STROKE_get();
  }

  public static String getTOOL_PROPERTY_ERASER_POLICY_PRECISE() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_POLICY_PRECISE_get();
  }

  public static String getTOOL_PROPERTY_ERASER_POLICY_DEFAULT() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_POLICY_DEFAULT_get();
  }

  /**
   * Same four-accessor layout as the eraser-show group, for the dynamic radius setting.
   */
  public static String getTOOL_PROPERTY_ERASER_DYNAMIC_RADIUS() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_get();
  }

  public static String getTOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_TRUE() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_TRUE_get();
  }

  public static String getTOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_FALSE() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_FALSE_get();
  }

  public static String getTOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_DEFAULT() {
    return NeboEngineJNI.TOOL_PROPERTY_ERASER_DYNAMIC_RADIUS_DEFAULT_get();
  }

  /**
   * The brush policy key is paired with the DRAWINGS and SEMANTIC value strings that follow.
   */
  public static String getTOOL_PROPERTY_BRUSH_POLICY() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_POLICY_get();
  }

  public static String getTOOL_PROPERTY_BRUSH_POLICY_DRAWINGS() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_POLICY_DRAWINGS_get();
  }

  public static String getTOOL_PROPERTY_BRUSH_POLICY_SEMANTIC() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_POLICY_SEMANTIC_get();
  }

  /**
   * Brush clear follows the key, TRUE, FALSE and DEFAULT layout.
   */
  public static String getTOOL_PROPERTY_BRUSH_CLEAR() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_CLEAR_get();
  }

  public static String getTOOL_PROPERTY_BRUSH_CLEAR_TRUE() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_CLEAR_TRUE_get();
  }

  public static String getTOOL_PROPERTY_BRUSH_CLEAR_FALSE() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_CLEAR_FALSE_get();
  }

  public static String getTOOL_PROPERTY_BRUSH_CLEAR_DEFAULT() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_CLEAR_DEFAULT_get();
  }

  /**
   * Returns a key only; the color value format is not defined in this class.
   */
  public static String getTOOL_PROPERTY_BRUSH_FEEDBACK_COLOR() {
    return NeboEngineJNI.TOOL_PROPERTY_BRUSH_FEEDBACK_COLOR_get();
  }

  /**
   * The lasso shape key takes the POLYGON or RECTANGLE value, with DEFAULT naming the native
   * choice.
   */
  public static String getTOOL_PROPERTY_LASSO_SHAPE() {
    return NeboEngineJNI.TOOL_PROPERTY_LASSO_SHAPE_get();
  }

  public static String getTOOL_PROPERTY_LASSO_SHAPE_POLYGON() {
    return NeboEngineJNI.TOOL_PROPERTY_LASSO_SHAPE_POLYGON_get();
  }

  public static String getTOOL_PROPERTY_LASSO_SHAPE_RECTANGLE() {
    return NeboEngineJNI.TOOL_PROPERTY_LASSO_SHAPE_RECTANGLE_get();
  }

  public static String getTOOL_PROPERTY_LASSO_SHAPE_DEFAULT() {
    return NeboEngineJNI.TOOL_PROPERTY_LASSO_SHAPE_DEFAULT_get();
  }

  /**
   * The stroker key selects one of the five stroker value strings below, and its DEFAULT accessor
   * names the native choice.
   */
  public static String getTOOL_PROPERTY_PEN_STROKER() {
    return NeboEngineJNI.TOOL_PROPERTY_PEN_STROKER_get();
  }

  public static String getTOOL_PROPERTY_PEN_STROKER_FELT() {
    return NeboEngineJNI.TOOL_PROPERTY_PEN_STROKER_FELT_get();
  }

  public static String getTOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN() {
    return NeboEngineJNI.TOOL_PROPERTY_PEN_STROKER_FOUNTAIN_PEN_get();
  }

  public static String getTOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_BRUSH() {
    return NeboEngineJNI.TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_BRUSH_get();
  }

  public static String getTOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_QUILL() {
    return NeboEngineJNI.TOOL_PROPERTY_PEN_STROKER_CALLIGRAPHIC_QUILL_get();
  }

  public static String getTOOL_PROPERTY_PEN_STROKER_QALAM() {
    return NeboEngineJNI.TOOL_PROPERTY_PEN_STROKER_QALAM_get();
  }

  public static String getTOOL_PROPERTY_PEN_STROKER_DEFAULT() {
    return NeboEngineJNI.TOOL_PROPERTY_PEN_STROKER_DEFAULT_get();
  }

  /**
   * The enum goes to native code as its integer swigValue(), and the returned bytes are decoded as
   * UTF-8. A null toolType throws NullPointerException before any native call.
   */
  public static String ToolType_to_string(ToolType toolType) {
    return new String(NeboEngineJNI.ToolType_to_string(toolType.swigValue()), StandardCharsets.UTF_8);
  }

  /**
   * A zero native pointer maps to null, so callers must check for null. Any other pointer is
   * wrapped in a fresh ReflowOptions built with false as its second argument. Two calls therefore
   * give distinct Java objects, and == between them is false even when the pointer is the same.
   */
  public static ReflowOptions getDefaultReflowOptions() {
    long cPtr = NeboEngineJNI.DefaultReflowOptions_get();
    return (cPtr == 0) ? null : new ReflowOptions(cPtr, false);
  }

  /**
   * Same null-or-wrap logic as getDefaultReflowOptions, reading a different native value; the
   * method name is kept exactly as spelled.
   */
  public static ReflowOptions getNoStackingtReflowOptions() {
    long cPtr = NeboEngineJNI.NoStackingtReflowOptions_get();
    return (cPtr == 0) ? null : new ReflowOptions(cPtr, false);
  }

  /**
   * Wraps the native display context the same way: a zero pointer gives null, otherwise a new
   * DisplayContext built with false.
   */
  public static DisplayContext getNoDisplayContext() {
    long cPtr = NeboEngineJNI.NoDisplayContext_get();
    return (cPtr == 0) ? null : new DisplayContext(cPtr, false);
  }

  /**
   * Same pattern for RecoContext: null on a zero pointer, otherwise a new proxy on each call.
   */
  public static RecoContext getNoRecoContext() {
    long cPtr = NeboEngineJNI.NoRecoContext_get();
    return (cPtr == 0) ? null : new RecoContext(cPtr, false);
  }

  /**
   * Page-controller true and false value strings come from their own native symbols, apart from
   * the tool-level TRUE and FALSE accessors, so the two sets are not interchangeable in this code.
   */
  public static String getPAGECONTROLLER_PROPERTY_TRUE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_TRUE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_FALSE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_FALSE_get();
  }

  /**
   * From here most page-controller settings come as a key accessor followed by a matching _DEFAULT
   * accessor that gives that key's native default value.
   */
  public static String getPAGECONTROLLER_PROPERTY_REFLOW_STACKING_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_REFLOW_STACKING_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_REFLOW_STACKING_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_REFLOW_STACKING_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_PDF_SQUASH() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_PDF_SQUASH_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_PDF_SQUASH_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_PDF_SQUASH_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_SLICE_GESTURE_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_KEYBOARD_SHOW_ON_TAP_INTERACTIONS_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_KEYBOARD_SHOW_ON_TAP_INTERACTIONS_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_KEYBOARD_SHOW_ON_TAP_INTERACTIONS_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_KEYBOARD_SHOW_ON_TAP_INTERACTIONS_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_ANIMATIONS_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ANIMATIONS_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_ANIMATIONS_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ANIMATIONS_ENABLE_DEFAULT_get();
  }

  /**
   * The force-disable and enable active-pen settings are separate keys, each with its own default.
   */
  public static String getPAGECONTROLLER_PROPERTY_ACTIVEPEN_FORCE_DISABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ACTIVEPEN_FORCE_DISABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_ACTIVEPEN_FORCE_DISABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ACTIVEPEN_FORCE_DISABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_ACTIVEPEN_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ACTIVEPEN_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_ACTIVEPEN_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ACTIVEPEN_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_STYLUS_BUTTON_ERASER_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_ERASER_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_STYLUS_BUTTON_ERASER_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_ERASER_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_STYLUS_BUTTON_SELECTOR_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_SELECTOR_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_STYLUS_BUTTON_SELECTOR_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_STYLUS_BUTTON_SELECTOR_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_MATH_BONUS_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_MATH_BONUS_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_MATH_BONUS_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_MATH_BONUS_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_SHAPE_BONUS_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_SHAPE_BONUS_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_SHAPE_BONUS_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_SHAPE_BONUS_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_FREEFORM_PDF_ALIGNMENT_GUIDES_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_FREEFORM_PDF_ALIGNMENT_GUIDES_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_FREEFORM_PDF_ALIGNMENT_GUIDES_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_FREEFORM_PDF_ALIGNMENT_GUIDES_ENABLE_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_DIAGRAM_TYPEFEEDBACK_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_DIAGRAM_TYPEFEEDBACK_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_DIAGRAM_TYPEFEEDBACK_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_DIAGRAM_TYPEFEEDBACK_ENABLE_DEFAULT_get();
  }

  /**
   * An ATTR key rather than a PROPERTY key, and it has no default accessor.
   */
  public static String getPAGECONTROLLER_ATTR_NEED_COMPUTEGRID() {
    return NeboEngineJNI.PAGECONTROLLER_ATTR_NEED_COMPUTEGRID_get();
  }

  /**
   * Gesture behavior keys return a key and a default, with no listed value strings, so valid
   * values come from the native side.
   */
  public static String getPAGECONTROLLER_PROPERTY_GESTURE_STRIKE_THROUGH_BEHAVIOR() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_GESTURE_STRIKE_THROUGH_BEHAVIOR_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_GESTURE_STRIKE_THROUGH_BEHAVIOR_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_GESTURE_STRIKE_THROUGH_BEHAVIOR_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_GESTURE_UNDERLINES_BEHAVIOR() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_GESTURE_UNDERLINES_BEHAVIOR_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_GESTURE_UNDERLINES_BEHAVIOR_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_GESTURE_UNDERLINES_BEHAVIOR_DEFAULT_get();
  }

  /**
   * The two PROPERTY_PREFIX accessors give prefixes rather than full keys, so callers append a
   * name to them.
   */
  public static String getPROPERTY_PREFIX_RAW_CONTENT() {
    return NeboEngineJNI.PROPERTY_PREFIX_RAW_CONTENT_get();
  }

  public static String getPROPERTY_PREFIX_PDF() {
    return NeboEngineJNI.PROPERTY_PREFIX_PDF_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_TITLE_GESTURE_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_TITLE_GESTURE_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_TITLE_GESTURE_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_TITLE_GESTURE_ENABLE_DEFAULT_get();
  }

  /**
   * The soft and hard limit keys have no default accessors in this class.
   */
  public static String getPAGECONTROLLER_PROPERTY_LONG_PAGE_SOFT_LIMIT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_LONG_PAGE_SOFT_LIMIT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_LONG_PAGE_HARD_LIMIT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_LONG_PAGE_HARD_LIMIT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF_get();
  }

  /**
   * The key is a string, but its default comes back as a float, so callers must convert it before
   * storing it under that key.
   */
  public static float getPAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_ZOOM_FULL_PAGE_PDF_DEFAULT_get();
  }

  /**
   * Key and default for the freeform selection-changed listener setting, both returned as strings.
   */
  public static String getPAGECONTROLLER_PROPERTY_FREEFORM_SELECTION_CHANGED_LISTENER() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_FREEFORM_SELECTION_CHANGED_LISTENER_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_FREEFORM_SELECTION_CHANGED_LISTENER_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_FREEFORM_SELECTION_CHANGED_LISTENER_DEFAULT_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_RESTORE_SCROLL_POSITION_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_RESTORE_SCROLL_POSITION_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT_get();
  }

  /**
   * A FEATUREFLAG key, set apart from the PROPERTY keys by name, with its own default accessor.
   */
  public static String getPAGECONTROLLER_FEATUREFLAG_FIT_TO_WIDTH_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_FEATUREFLAG_FIT_TO_WIDTH_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_get();
  }

  public static String getPAGECONTROLLER_FEATUREFLAG_FIT_TO_WIDTH_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_FEATUREFLAG_FIT_TO_WIDTH_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT_get();
  }

  /**
   * Named as a PROPERTY, not a FEATUREFLAG, even though it follows the same pattern as the flag
   * above it.
   */
  public static String getPAGECONTROLLER_PROPERTY_CENTER_AT_BOTTOM_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_CENTER_AT_BOTTOM_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_get();
  }

  public static String getPAGECONTROLLER_PROPERTY_CENTER_AT_BOTTOM_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT() {
    return NeboEngineJNI.PAGECONTROLLER_PROPERTY_CENTER_AT_BOTTOM_DEFAULT_RESTORE_SCROLL_POSITION_ENABLE_DEFAULT_get();
  }

  /**
   * Three ballot-box strings follow, one each for the plain, check and X variants, with no key or
   * default pairing.
   */
  public static String getBALLOT_BOX() {
    return NeboEngineJNI.BALLOT_BOX_get();
  }

  public static String getBALLOT_BOX_CHECK() {
    return NeboEngineJNI.BALLOT_BOX_CHECK_get();
  }

  public static String getBALLOT_BOX_X() {
    return NeboEngineJNI.BALLOT_BOX_X_get();
  }

}
