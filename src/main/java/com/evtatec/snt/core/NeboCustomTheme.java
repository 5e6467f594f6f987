/*
 * Wraps a native theme object and offers static calls that build a theme string from a
 * color-scheme code and a background code, decoding the native bytes as UTF-8. Two nested enums
 * list named light colors (a default tint plus backgrounds) and dark backgrounds as explicit
 * integer codes, each with a reverse lookup from code to constant. The two-argument getCustomTheme
 * reaches a separate native entry that takes no lighter-background flag.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class NeboCustomTheme {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public NeboCustomTheme(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NeboCustomTheme obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing ownership first makes repeated delete calls, including the one from finalize,
      // free the native theme at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_NeboCustomTheme(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public enum  NeboLightColors {
		DEFAULT_TINT_COLOR(0x001A9FFF),
		/**
		 * As a Java int literal this hex value is -1, so swigValue() returns a negative number for
		 * this constant.
		 */
		DEFAULT_BACKGROUND_COLOR(0xFFFFFFFF),
		SILVER_BACKGROUND_COLOR(0xEAEBEBFF),
		GRAY_BACKGROUND_COLOR(0xD5D6D8FF),
		SEPIA_BACKGROUND_COLOR(0xF0E9E0FF),
		YELLOW_BACKGROUND_COLOR(0xF6F4CBFF),
		RED_BACKGROUND_COLOR(0xFDE2E2FF),
		BLUE_BACKGROUND_COLOR(0xE1F1FAFF),
		GREEN_BACKGROUND_COLOR(0xD9F8DDFF);

    public final int swigValue() {
      return swigValue;
    }

    public static NeboLightColors swigToEnum(int swigValue) {
      NeboLightColors[] swigValues = NeboLightColors.class.getEnumConstants();
      // No light code is a valid index: the smallest is far above 8 and one is negative. This
      // check therefore never matches, every lookup goes through the scan, and an unknown code
      // throws IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (NeboLightColors swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + NeboLightColors.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private NeboLightColors() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private NeboLightColors(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private NeboLightColors(NeboLightColors swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      /**
       * Nested because enum constructors cannot read the enum's own non-constant statics; the
       * explicit-code constructor still updates it.
       */
      private static int next = 0;
    }
  }


  public static String getCustomTheme(int colorScheme, int background, boolean lighterBackgroundColors) {
    // The result bytes come back from native code and are decoded as UTF-8; both codes are passed
    // as plain ints.
    return new String(NeboEngineJNI.NeboCustomTheme_getCustomTheme__SWIG_0(colorScheme, background, lighterBackgroundColors), StandardCharsets.UTF_8);
  }

  public static String getCustomTheme(int colorScheme, int background) {
    return new String(NeboEngineJNI.NeboCustomTheme_getCustomTheme__SWIG_1(colorScheme, background), StandardCharsets.UTF_8);
  }

  public NeboCustomTheme() {
    // Allocates a native theme object and takes ownership of it.
    this(NeboEngineJNI.new_NeboCustomTheme(), true);
  }

	/**
	 * Dark counterparts of the light backgrounds, named with a DARK_ prefix and with no tint
	 * entry.
	 */
	public enum  NeboDarkColors {
		DARK_DEFAULT_BACKGROUND_COLOR(0x000000FF),
		DARK_SILVER_BACKGROUND_COLOR(0x28292AFF),
		DARK_GRAY_BACKGROUND_COLOR(0x373839FF),
		DARK_SEPIA_BACKGROUND_COLOR(0x2B2722FF),
		DARK_YELLOW_BACKGROUND_COLOR(0x303021FF),
		DARK_RED_BACKGROUND_COLOR(0x3E2828FF),
		DARK_BLUE_BACKGROUND_COLOR(0x263036FF),
		DARK_GREEN_BACKGROUND_COLOR(0x243326FF);
		public final int swigValue() {
      return swigValue;
    }

    public static NeboDarkColors swigToEnum(int swigValue) {
      NeboDarkColors[] swigValues = NeboDarkColors.class.getEnumConstants();
      // Every dark code is larger than the highest index 7, so lookups always fall through to the
      // scan below.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (NeboDarkColors swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + NeboDarkColors.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private NeboDarkColors() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private NeboDarkColors(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private NeboDarkColors(NeboDarkColors swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      /**
       * Separate counter from the light enum's, so code assignment in one enum never affects the
       * other.
       */
      private static int next = 0;
    }
  }
}
