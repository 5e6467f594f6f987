/*
 * Wraps a native ink style record in a Java object. Each instance holds the record's address in
 * swigCPtr and a flag saying whether it must free that record. Every property accessor forwards
 * the address and the wrapper itself to ATKCoreJNI, so the values live only on the native side and
 * nothing is cached in Java. Ownership ends in delete, reached directly or through finalize, after
 * which the address is zero. Seven text properties cross as UTF-8 byte arrays, the rest as
 * primitives or Java strings, and InkStyleFlag gives each property its own bit for int masks.
 */
package com.evtatec.atk.core;

import java.nio.charset.StandardCharsets;

public class InkStyle {
  /**
   * Native address of the style record; zero when none was given or after delete has run.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native record; delete clears it before freeing, so
   * the record is released at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address as is; pass cMemoryOwn false for a record owned elsewhere so that
   * delete only forgets the address and never frees it.
   */
  public InkStyle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, which is how compare can take a null argument without a
   * Java-side check.
   */
  public static long getCPtr(InkStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned record that was never deleted explicitly;
   * finalization may run late or not at all, so call delete when the style is no longer needed.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and guarded by the zero check, so repeated or concurrent calls free the native
   * record at most once; a wrapper that does not own its record only drops the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InkStyle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Every accessor passes this alongside the address; as a JNI argument the wrapper stays
   * reachable for the whole call, so finalize cannot free the record while native code is still
   * using it.
   */
  public void setFontWeight(int value) {
    ATKCoreJNI.InkStyle_FontWeight_set(swigCPtr, this, value);
  }

  public int getFontWeight() {
    return ATKCoreJNI.InkStyle_FontWeight_get(swigCPtr, this);
  }

  public void setFontSize(float value) {
    ATKCoreJNI.InkStyle_FontSize_set(swigCPtr, this, value);
  }

  public float getFontSize() {
    return ATKCoreJNI.InkStyle_FontSize_get(swigCPtr, this);
  }

  public void setFontLineHeight(float value) {
    ATKCoreJNI.InkStyle_FontLineHeight_set(swigCPtr, this, value);
  }

  public float getFontLineHeight() {
    return ATKCoreJNI.InkStyle_FontLineHeight_get(swigCPtr, this);
  }

  public void setColor(int value) {
    ATKCoreJNI.InkStyle_color_set(swigCPtr, this, value);
  }

  public int getColor() {
    return ATKCoreJNI.InkStyle_color_get(swigCPtr, this);
  }

  public void setWidth(float value) {
    ATKCoreJNI.InkStyle_width_set(swigCPtr, this, value);
  }

  public float getWidth() {
    return ATKCoreJNI.InkStyle_width_get(swigCPtr, this);
  }

  public void setFillColor(int value) {
    ATKCoreJNI.InkStyle_fillColor_set(swigCPtr, this, value);
  }

  public int getFillColor() {
    return ATKCoreJNI.InkStyle_fillColor_get(swigCPtr, this);
  }

  /**
   * This and the other plain String properties hand the Java string straight to the native layer,
   * unlike the byte-array setters from setFontFamily onward.
   */
  public void setTextDecorationBrush(String value) {
    ATKCoreJNI.InkStyle_textDecorationBrush_set(swigCPtr, this, value);
  }

  public String getTextDecorationBrush() {
    return ATKCoreJNI.InkStyle_textDecorationBrush_get(swigCPtr, this);
  }

  public void setTextDecorationColor(int value) {
    ATKCoreJNI.InkStyle_textDecorationColor_set(swigCPtr, this, value);
  }

  public int getTextDecorationColor() {
    return ATKCoreJNI.InkStyle_textDecorationColor_get(swigCPtr, this);
  }

  public void setTextDecorationBackgroundColor(int value) {
    ATKCoreJNI.InkStyle_textDecorationBackgroundColor_set(swigCPtr, this, value);
  }

  public int getTextDecorationBackgroundColor() {
    return ATKCoreJNI.InkStyle_textDecorationBackgroundColor_get(swigCPtr, this);
  }

  public void setTextDecorationWidth(float value) {
    ATKCoreJNI.InkStyle_textDecorationWidth_set(swigCPtr, this, value);
  }

  public float getTextDecorationWidth() {
    return ATKCoreJNI.InkStyle_textDecorationWidth_get(swigCPtr, this);
  }

  public void setTextDecorationSmoothing(String value) {
    ATKCoreJNI.InkStyle_textDecorationSmoothing_set(swigCPtr, this, value);
  }

  public String getTextDecorationSmoothing() {
    return ATKCoreJNI.InkStyle_textDecorationSmoothing_get(swigCPtr, this);
  }

  public void setBackgroundColor(int value) {
    ATKCoreJNI.InkStyle_backgroundColor_set(swigCPtr, this, value);
  }

  public int getBackgroundColor() {
    return ATKCoreJNI.InkStyle_backgroundColor_get(swigCPtr, this);
  }

  public void setBeginArrowType(String value) {
    ATKCoreJNI.InkStyle_beginArrowType_set(swigCPtr, this, value);
  }

  public String getBeginArrowType() {
    return ATKCoreJNI.InkStyle_beginArrowType_get(swigCPtr, this);
  }

  public void setBeginArrowSize(float value) {
    ATKCoreJNI.InkStyle_beginArrowSize_set(swigCPtr, this, value);
  }

  public float getBeginArrowSize() {
    return ATKCoreJNI.InkStyle_beginArrowSize_get(swigCPtr, this);
  }

  public void setEndArrowType(String value) {
    ATKCoreJNI.InkStyle_endArrowType_set(swigCPtr, this, value);
  }

  public String getEndArrowType() {
    return ATKCoreJNI.InkStyle_endArrowType_get(swigCPtr, this);
  }

  public void setEndArrowSize(float value) {
    ATKCoreJNI.InkStyle_endArrowSize_set(swigCPtr, this, value);
  }

  public float getEndArrowSize() {
    return ATKCoreJNI.InkStyle_endArrowSize_get(swigCPtr, this);
  }

  public void setOrientation(float value) {
    ATKCoreJNI.InkStyle_orientation_set(swigCPtr, this, value);
  }

  public float getOrientation() {
    return ATKCoreJNI.InkStyle_orientation_get(swigCPtr, this);
  }

  public void setTilt(float value) {
    ATKCoreJNI.InkStyle_tilt_set(swigCPtr, this, value);
  }

  public float getTilt() {
    return ATKCoreJNI.InkStyle_tilt_get(swigCPtr, this);
  }

  public void setPressure(float value) {
    ATKCoreJNI.InkStyle_pressure_set(swigCPtr, this, value);
  }

  public float getPressure() {
    return ATKCoreJNI.InkStyle_pressure_get(swigCPtr, this);
  }

  public void setFontFamily(String value) {
    // The string is turned into UTF-8 bytes in Java, so a null value
    // throws NullPointerException before any native call. The six setters below behave the same
    // way.
    ATKCoreJNI.InkStyle_setFontFamily(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public void setFontStyle(String value) {
    ATKCoreJNI.InkStyle_setFontStyle(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public void setFontVariant(String value) {
    ATKCoreJNI.InkStyle_setFontVariant(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public void setSmoothing(String value) {
    ATKCoreJNI.InkStyle_setSmoothing(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public void setBrush(String value) {
    ATKCoreJNI.InkStyle_setBrush(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public void setFillStyle(String value) {
    ATKCoreJNI.InkStyle_setFillStyle(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  public void setTextDecorationStyle(String value) {
    ATKCoreJNI.InkStyle_setTextDecorationStyle(swigCPtr, this, value.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Decodes the returned bytes as UTF-8, the same charset the matching setters encode with.
   */
  public String getFontFamily() {
    return new String(ATKCoreJNI.InkStyle_getFontFamily(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getFontStyle() {
    return new String(ATKCoreJNI.InkStyle_getFontStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getFontVariant() {
    return new String(ATKCoreJNI.InkStyle_getFontVariant(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getSmoothing() {
    return new String(ATKCoreJNI.InkStyle_getSmoothing(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getBrush() {
    return new String(ATKCoreJNI.InkStyle_getBrush(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getFillStyle() {
    return new String(ATKCoreJNI.InkStyle_getFillStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public String getTextDecorationStyle() {
    return new String(ATKCoreJNI.InkStyle_getTextDecorationStyle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  /**
   * Sends both addresses and both wrappers; a null obj goes down as address 0 via getCPtr, and
   * flags is passed through unchanged as a plain int.
   */
  public int compare(InkStyle obj, int flags) {
    return ATKCoreJNI.InkStyle_compare(swigCPtr, this, InkStyle.getCPtr(obj), obj, flags);
  }

  /**
   * Allocates a fresh native record and takes ownership of it, so delete or finalize frees it.
   */
  public InkStyle() {
    this(ATKCoreJNI.new_InkStyle(), true);
  }

  /**
   * Each constant between NONE and ALL is a distinct single bit, from 1 up to 1048576 (2^20), and
   * ALL is 2097151 = 2^21 - 1, all 21 of those bits set; a mask for font size and color is 16 | 64
   * = 80.
   */
  public enum InkStyleFlag {
    NONE(0),
    FONT_FAMILY(1),
    FONT_STYLE(2),
    FONT_VARIANT(4),
    FONT_WEIGHT(8),
    FONT_SIZE(16),
    FONT_LINEHEIGHT(32),
    COLOR(64),
    WIDTH(128),
    SMOOTHING(256),
    BRUSH(512),
    FILL_STYLE(1024),
    FILL_COLOR(2048),
    TEXT_DECORATION_STYLE(4096),
    TEXT_DECORATION_COLOR(8192),
    TEXT_DECORATION_BACKGROUND_COLOR(16384),
    TEXT_DECORATION_WIDTH(32768),
    BACKGROUND_COLOR(65536),
    BEGIN_ARROW_TYPE(131072),
    BEGIN_ARROW_SIZE(262144),
    END_ARROW_TYPE(524288),
    END_ARROW_SIZE(1048576),
    ALL(2097151);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first and falls back to a linear scan when the constant at
     * that index has another value. Values 0 to 2 hit the fast path; 4 lands on FONT_WEIGHT (8),
     * so the scan returns FONT_VARIANT. A combined mask such as 80 matches no constant and throws
     * IllegalArgumentException.
     */
    public static InkStyleFlag swigToEnum(int swigValue) {
      InkStyleFlag[] swigValues = InkStyleFlag.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (InkStyleFlag swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + InkStyleFlag.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private InkStyleFlag() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Leaves the counter one past the explicit value, so after FONT_FAMILY(1) SwigNext.next holds
     * 2.
     */
    @SuppressWarnings("unused")
    private InkStyleFlag(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue + 1;
    }

    @SuppressWarnings("unused")
    private InkStyleFlag(InkStyleFlag swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue + 1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not touch the enum's own
     * non-constant static fields; this holder sidesteps that rule.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
