/*
 * Exposes native style name constants and a list of style classes through static getters, each of
 * which reads the native value on every call and decodes strings as UTF-8. The instance side only
 * creates and frees a native object with the usual ownership rule.
 */
package com.evtatec.atk.text;

import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class StyleUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StyleUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StyleUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete and finalization cannot both free the native object; a
   * borrowed object only has its address cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_StyleUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getTITLE_H1_STYLE_NAME() {
    // Builds a new String from the native bytes on every call, so repeated calls return equal but
    // distinct objects.
    return new String(ATKTextJNI.StyleUtils_TITLE_H1_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getTITLE_H2_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_TITLE_H2_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getTITLE_H3_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_TITLE_H3_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getBOLD_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_BOLD_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getUNDERLINE_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_UNDERLINE_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getDOUBLE_UNDERLINE_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_DOUBLE_UNDERLINE_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getSTRIKETHROUGH_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_STRIKETHROUGH_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getHIGHLIGHT_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_HIGHLIGHT_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getEMPHASIS_1_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_EMPHASIS_1_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static String getEMPHASIS_2_STYLE_NAME() {
    return new String(ATKTextJNI.StyleUtils_EMPHASIS_2_STYLE_NAME_get(), StandardCharsets.UTF_8);
  }

  public static List<String> getSTYLE_TYPE_STYLE_CLASSES() {
    // A zero native address yields null; otherwise the list wraps the native vector with ownership
    // false, so releasing the list never frees it.
    long cPtr = ATKTextJNI.StyleUtils_STYLE_TYPE_STYLE_CLASSES_get();
    return (cPtr == 0) ? null : new SWIGVectorString(cPtr, false);
  }

  public StyleUtils() {
    // The new native object is owned, so delete() or finalization frees it.
    this(ATKTextJNI.new_StyleUtils(), true);
  }

}
