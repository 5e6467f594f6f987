/*
 * Offers two static helpers that hand a query string to native code, one returning a built string
 * and one checking validity. An instance owns a native object that delete() or finalization frees.
 */
package com.evtatec.snt.core;

import java.nio.charset.StandardCharsets;

public class QueryBuilder {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public QueryBuilder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(QueryBuilder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_QueryBuilder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String build(String query) {
    // The query is encoded with the platform default charset, and the returned bytes are decoded
    // as UTF-8. A null query throws NullPointerException before any native call.
    return new String(NeboEngineJNI.QueryBuilder_build(query.getBytes()), StandardCharsets.UTF_8);
  }

  public static boolean valid(String query) {
    return NeboEngineJNI.QueryBuilder_valid(query.getBytes());
  }

  public QueryBuilder() {
    this(NeboEngineJNI.new_QueryBuilder(), true);
  }

}
