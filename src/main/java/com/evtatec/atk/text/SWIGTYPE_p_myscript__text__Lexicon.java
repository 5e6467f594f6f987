/*
 * Opaque holder for a native pointer with no Java wrapper methods; it never frees memory and
 * ignores futureUse.
 */
package com.evtatec.atk.text;

public class SWIGTYPE_p_myscript__text__Lexicon {
  private transient long swigCPtr;

  public SWIGTYPE_p_myscript__text__Lexicon(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__text__Lexicon() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__text__Lexicon obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
