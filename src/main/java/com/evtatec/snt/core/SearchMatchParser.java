/*
 * Wraps a native parser built from an identification string and reads back from it the
 * identification, an index interval and, given a page, an extent; hasExtent reports whether an
 * extent is present. The nested enum gives the hit tokens fixed numbers, and the two size getters
 * read their counts from the native side. Each interval or extent returned is a new wrapper
 * constructed with ownership true, and delete releases this parser's handle once.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.IntInterval;
import com.evtatec.atk.core.Page;

public class SearchMatchParser
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SearchMatchParser(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SearchMatchParser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_SearchMatchParser(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public final static char DELIMETER = ';';

  public enum SEARCH_HIT_TOKENS {
    IDENTIFICATION(0),
    INTERVAL_INDEX_BEGIN(1),
    INTERVAL_INDEX_END(2),
    EXTENT_RATIO_XMIN(1),
    EXTENT_RATIO_YMIN(2),
    EXTENT_RATIO_XMAX(3),
    EXTENT_RATIO_YMAX(4);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Lookup first tries the value as an array index, then scans for the first constant with that
     * value. Because values 1 and 2 are shared, swigToEnum(1) returns INTERVAL_INDEX_BEGIN.
     * swigToEnum(3) is found only by the scan, as EXTENT_RATIO_XMAX, because index 3 holds
     * EXTENT_RATIO_XMIN, whose value is 1. Values outside 0 to 4 throw IllegalArgumentException.
     */
    public static SEARCH_HIT_TOKENS swigToEnum(int swigValue) {
      SEARCH_HIT_TOKENS[] swigValues = SEARCH_HIT_TOKENS.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SEARCH_HIT_TOKENS swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + SEARCH_HIT_TOKENS.class + " with value " + swigValue);
    }

    SEARCH_HIT_TOKENS() {
      this.swigValue = SwigNext.next++;
    }

    SEARCH_HIT_TOKENS(int swigValue) {
      this.swigValue = swigValue;
      // Each explicit value resets the counter to one past it, so after EXTENT_RATIO_YMAX it
      // stands at 5.
      SwigNext.next = swigValue+1;
    }

    SEARCH_HIT_TOKENS(SEARCH_HIT_TOKENS swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public int getTEXT_SEARCH_HIT_TOKENS_SIZE() {
    return NeboEngineJNI.SearchMatchParser_TEXT_SEARCH_HIT_TOKENS_SIZE_get(swigCPtr, this);
  }

  public int getPDF_SEARCH_HIT_TOKENS_SIZE() {
    return NeboEngineJNI.SearchMatchParser_PDF_SEARCH_HIT_TOKENS_SIZE_get(swigCPtr, this);
  }

  public SearchMatchParser(String identification) {
    this(NeboEngineJNI.new_SearchMatchParser(identification.getBytes()), true);
  }

  public String identification() {
    return new String(NeboEngineJNI.SearchMatchParser_identification(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public IntInterval interval() {
    return new IntInterval(NeboEngineJNI.SearchMatchParser_interval(swigCPtr, this), true);
  }

  public Extent extent(Page page) {
    return new Extent(NeboEngineJNI.SearchMatchParser_extent(swigCPtr, this, Page.getCPtr(page), page), true);
  }

  public boolean hasExtent() {
    return NeboEngineJNI.SearchMatchParser_hasExtent(swigCPtr, this);
  }

}
