/*
 * Holds native display settings: flags for animations, display, tiles, platform tiles,
 * vertical-only layout and grid background, plus a thread limit. Each getter and setter reads or
 * writes the native field directly, and nothing is cached in Java. A context is built either from
 * a ViewTransform or from a scale and dpi pair. Each family offers successively shorter
 * constructors, and each calls its own native constructor.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ViewTransform;

public class DisplayContext {
  /**
   * Native address of the context; zero once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native context; the address-only constructor lets callers
   * wrap a context they do not own.
   */
  protected transient boolean swigCMemOwn;

  public DisplayContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DisplayContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing and the address afterwards, so repeated calls, including the
   * one from finalize(), free the native object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_DisplayContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters write straight into the native struct, so the change is visible at once to any native
   * code sharing this context.
   */
  public void setHasAnimations(boolean value) {
    NeboEngineJNI.DisplayContext_hasAnimations_set(swigCPtr, this, value);
  }

  public boolean getHasAnimations() {
    return NeboEngineJNI.DisplayContext_hasAnimations_get(swigCPtr, this);
  }

  public void setHasDisplay(boolean value) {
    NeboEngineJNI.DisplayContext_hasDisplay_set(swigCPtr, this, value);
  }

  public boolean getHasDisplay() {
    return NeboEngineJNI.DisplayContext_hasDisplay_get(swigCPtr, this);
  }

  public void setUsesTiles(boolean value) {
    NeboEngineJNI.DisplayContext_usesTiles_set(swigCPtr, this, value);
  }

  public boolean getUsesTiles() {
    return NeboEngineJNI.DisplayContext_usesTiles_get(swigCPtr, this);
  }

  /**
   * maxThreads is a Java short, so values above 32767 cannot be passed.
   */
  public void setMaxThreads(short value) {
    NeboEngineJNI.DisplayContext_maxThreads_set(swigCPtr, this, value);
  }

  public short getMaxThreads() {
    return NeboEngineJNI.DisplayContext_maxThreads_get(swigCPtr, this);
  }

  public void setHasPlatformTiles(boolean value) {
    NeboEngineJNI.DisplayContext_hasPlatformTiles_set(swigCPtr, this, value);
  }

  public boolean getHasPlatformTiles() {
    return NeboEngineJNI.DisplayContext_hasPlatformTiles_get(swigCPtr, this);
  }

  /**
   * isVerticalOnly has this getter and setter pair, while the verticalOnly constructor argument
   * below has no accessor in this class.
   */
  public void setIsVerticalOnly(boolean value) {
    NeboEngineJNI.DisplayContext_isVerticalOnly_set(swigCPtr, this, value);
  }

  public boolean getIsVerticalOnly() {
    return NeboEngineJNI.DisplayContext_isVerticalOnly_get(swigCPtr, this);
  }

  public void setNeedGridBackground(boolean value) {
    NeboEngineJNI.DisplayContext_needGridBackground_set(swigCPtr, this, value);
  }

  public boolean getNeedGridBackground() {
    return NeboEngineJNI.DisplayContext_needGridBackground_get(swigCPtr, this);
  }

  /**
   * The ViewTransform family accepts both verticalOnly and isVerticalOnly as separate arguments,
   * and needBackground is the last one.
   */
  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly, short maxThreads, boolean hasPlatformTiles, boolean isVerticalOnly, boolean needBackground) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_0(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations, hasDisplay, usesTiles, verticalOnly, maxThreads, hasPlatformTiles, isVerticalOnly, needBackground), true);
  }

  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly, short maxThreads, boolean hasPlatformTiles, boolean isVerticalOnly) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_1(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations, hasDisplay, usesTiles, verticalOnly, maxThreads, hasPlatformTiles, isVerticalOnly), true);
  }

  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly, short maxThreads, boolean hasPlatformTiles) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_2(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations, hasDisplay, usesTiles, verticalOnly, maxThreads, hasPlatformTiles), true);
  }

  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly, short maxThreads) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_3(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations, hasDisplay, usesTiles, verticalOnly, maxThreads), true);
  }

  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_4(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations, hasDisplay, usesTiles, verticalOnly), true);
  }

  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations, boolean hasDisplay, boolean usesTiles) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_5(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations, hasDisplay, usesTiles), true);
  }

  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations, boolean hasDisplay) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_6(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations, hasDisplay), true);
  }

  public DisplayContext(ViewTransform viewTransform, boolean hasAnimations) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_7(ViewTransform.getCPtr(viewTransform), viewTransform, hasAnimations), true);
  }

  /**
   * The shortest ViewTransform form passes only the transform and leaves every flag and the thread
   * count to native code.
   */
  public DisplayContext(ViewTransform viewTransform) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_8(ViewTransform.getCPtr(viewTransform), viewTransform), true);
  }

  /**
   * The scale and dpi family stops at hasPlatformTiles and takes no isVerticalOnly or
   * needBackground argument, so those fields can be set only through their setters afterwards.
   */
  public DisplayContext(float scale, float dpi, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly, short maxThreads, boolean hasPlatformTiles) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_9(scale, dpi, hasAnimations, hasDisplay, usesTiles, verticalOnly, maxThreads, hasPlatformTiles), true);
  }

  public DisplayContext(float scale, float dpi, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly, short maxThreads) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_10(scale, dpi, hasAnimations, hasDisplay, usesTiles, verticalOnly, maxThreads), true);
  }

  public DisplayContext(float scale, float dpi, boolean hasAnimations, boolean hasDisplay, boolean usesTiles, boolean verticalOnly) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_11(scale, dpi, hasAnimations, hasDisplay, usesTiles, verticalOnly), true);
  }

  public DisplayContext(float scale, float dpi, boolean hasAnimations, boolean hasDisplay, boolean usesTiles) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_12(scale, dpi, hasAnimations, hasDisplay, usesTiles), true);
  }

  public DisplayContext(float scale, float dpi, boolean hasAnimations, boolean hasDisplay) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_13(scale, dpi, hasAnimations, hasDisplay), true);
  }

  public DisplayContext(float scale, float dpi, boolean hasAnimations) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_14(scale, dpi, hasAnimations), true);
  }

  /**
   * The shortest form passes only scale and dpi, and the flags keep whatever values native code
   * gives them.
   */
  public DisplayContext(float scale, float dpi) {
    this(NeboEngineJNI.new_DisplayContext__SWIG_15(scale, dpi), true);
  }

}
