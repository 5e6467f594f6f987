/*
 * Wraps a native tutorial state object held by address in a long, and each instance method
 * forwards to TutorialCoreJNI with that address. The ownership flag given at construction decides
 * whether delete, or finalize as a fallback, frees the native object; after delete the address is
 * zero. Text comes back as UTF-8 bytes and is decoded here, while lists of strings come back
 * wrapped in SWIGVectorString.
 */
package com.evtatec.snt.core.tutorial;

import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.PageController;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class TutorialState {
  /**
   * Address of the native object; zero means none or already released.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  private transient boolean swigCMemOwn;

  public TutorialState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TutorialState obj) {
    // A null wrapper maps to address 0, so native code receives a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, with the flag cleared before the native delete, so repeated or concurrent calls
   * free the native object at most once; an address that is not owned is simply dropped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        TutorialCoreJNI.delete_TutorialState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Class-wide native setting, not tied to any instance's address.
   */
  public static void setDEFAULT_TEXT_BLOCK_TYPE(SWIGTYPE_p_atk__text__TextBoxType type) {
    TutorialCoreJNI.TutorialState_DEFAULT_TEXT_BLOCK_TYPE_set(SWIGTYPE_p_atk__text__TextBoxType.getCPtr(type));
  }

  public static SWIGTYPE_p_atk__text__TextBoxType getDEFAULT_TEXT_BLOCK_TYPE() {
    return new SWIGTYPE_p_atk__text__TextBoxType(TutorialCoreJNI.TutorialState_DEFAULT_TEXT_BLOCK_TYPE_get(), true);
  }

  public SWIGTYPE_p_atk__core__GesturePolicy gesturePolicy() {
    // Passing this along with the address keeps the wrapper reachable while the native call runs,
    // so finalize cannot free the object mid-call.
    return new SWIGTYPE_p_atk__core__GesturePolicy(TutorialCoreJNI.TutorialState_gesturePolicy(swigCPtr, this), true);
  }

  public void setGesturePolicy(SWIGTYPE_p_atk__core__GesturePolicy policy) {
    TutorialCoreJNI.TutorialState_setGesturePolicy(swigCPtr, this, SWIGTYPE_p_atk__core__GesturePolicy.getCPtr(policy));
  }

  public String getStateTitle() {
    // Native code returns raw bytes, decoded here as UTF-8.
    return new String(TutorialCoreJNI.TutorialState_getStateTitle(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public List<String> getTipsTexts() {
    return new SWIGVectorString(TutorialCoreJNI.TutorialState_getTipsTexts(swigCPtr, this), true);
  }

  public List<String> getTipsImageNames() {
    return new SWIGVectorString(TutorialCoreJNI.TutorialState_getTipsImageNames(swigCPtr, this), true);
  }

  public void setTextBoxType(SWIGTYPE_p_atk__text__TextBoxType type) {
    TutorialCoreJNI.TutorialState_setTextBoxType(swigCPtr, this, SWIGTYPE_p_atk__text__TextBoxType.getCPtr(type));
  }

  public TutorialStateInfo stateInfo() {
    // The native int is mapped by swigToEnum, which throws IllegalArgumentException for a code
    // with no constant.
    return TutorialStateInfo.swigToEnum(TutorialCoreJNI.TutorialState_stateInfo(swigCPtr, this));
  }

  public boolean shouldForceBigTypesetTextFont() {
    return TutorialCoreJNI.TutorialState_shouldForceBigTypesetTextFont(swigCPtr, this);
  }

  public boolean initIsAsynchronous() {
    return TutorialCoreJNI.TutorialState_initIsAsynchronous(swigCPtr, this);
  }

  public void extraInit(PageController controller, ViewTransform transform, String text) {
    // A null text throws NullPointerException at getBytes before any native call; controller and
    // transform are passed both as addresses (0 for null) and as objects.
    TutorialCoreJNI.TutorialState_extraInit(swigCPtr, this, PageController.getCPtr(controller), controller, ViewTransform.getCPtr(transform), transform, text.getBytes());
  }

}
