/*
 * Wraps a native search query built from a pattern, optionally narrowed by a page key, and reads
 * back its pattern, page key and query type; emptyQuery obtains one from the native side with no
 * arguments. The ownership flag decides whether delete, reached directly or through finalize,
 * frees the native query. The handle is then zeroed, so repeated calls do nothing.
 */
package com.evtatec.snt.core;

public class SearchQuery {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SearchQuery(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SearchQuery obj) {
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
        NeboEngineJNI.delete_SearchQuery(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The constants carry the distinct powers of two 1, 2, 4 and 8.
   */
  public enum QueryType {
    DOCUMENT(1),
    COLLECTION(2),
    GLOBAL(4),
    PAGE(8);

    public final int swigValue() {
      return swigValue;
    }

    public static QueryType swigToEnum(int swigValue) {
      QueryType[] swigValues = QueryType.class.getEnumConstants();
      // No index from 0 to 3 holds its own value here, so every lookup falls through to the scan.
      // swigToEnum(8) returns PAGE, while 0, or a sum such as 3, matches nothing and throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (QueryType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + QueryType.class + " with value " + swigValue);
    }

    QueryType() {
      this.swigValue = SwigNext.next++;
    }

    QueryType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    QueryType(QueryType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public SearchQuery(String pattern) {
    this(NeboEngineJNI.new_SearchQuery__SWIG_0(pattern.getBytes()), true);
  }

  public SearchQuery(String pattern, PageKey pageKey) {
    this(NeboEngineJNI.new_SearchQuery__SWIG_1(pattern.getBytes(), PageKey.getCPtr(pageKey), pageKey), true);
  }

  public String pattern() {
    return new String(NeboEngineJNI.SearchQuery_pattern(swigCPtr, this), java.nio.charset.StandardCharsets.UTF_8);
  }

  public PageKey pageKey() {
    // Each call returns a new wrapper, constructed with ownership true, around the page key it
    // receives.
    return new PageKey(NeboEngineJNI.SearchQuery_pageKey(swigCPtr, this), true);
  }

  public QueryType type() {
    return QueryType.swigToEnum(NeboEngineJNI.SearchQuery_type(swigCPtr, this));
  }

  public static SearchQuery emptyQuery() {
    return new SearchQuery(NeboEngineJNI.SearchQuery_emptyQuery(), true);
  }

}
