/*
 * Java proxy for a native export options record, where each property is a getter and setter pair
 * that forwards to NeboEngineJNI field accessors through the stored pointer. Enum-valued
 * properties cross as ints: swigValue() converts them on the way in and swigToEnum on the way out,
 * and OptionState is the type of every option flag. Proxies made by the no-argument constructor or
 * by ExportController.exportOptions own their native object and free it in delete.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.core.SWIGVectorMimeType;

import java.nio.charset.StandardCharsets;

public class ExportOptions {
  /**
   * Native address; zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag, protected here; true means delete frees the native object.
   */
  protected transient boolean swigCMemOwn;

  public ExportOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExportOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native options only while owned, clearing the flag first so that repeat calls and
   * finalization do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ExportOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAvailableMimeTypes(SWIGVectorMimeType value) {
    // Wraps the argument in a fresh SWIGVectorMimeType and passes that wrapper beside its pointer,
    // which keeps it reachable during the native set.
    SWIGVectorMimeType value_vector = new SWIGVectorMimeType(value);
    NeboEngineJNI.ExportOptions_availableMimeTypes_set(swigCPtr, this, SWIGVectorMimeType.getCPtr(value_vector), value_vector);
  }

  public SWIGVectorMimeType getAvailableMimeTypes() {
    long cPtr = NeboEngineJNI.ExportOptions_availableMimeTypes_get(swigCPtr, this);
    // A zero pointer yields null; otherwise the wrapper is non-owning (false), so dropping it
    // never frees the native vector.
    return (cPtr == 0) ? null : new SWIGVectorMimeType(cPtr, false);
  }

  public void setName(String value) {
    NeboEngineJNI.ExportOptions_name_set(swigCPtr, this, value.getBytes());
  }

  public String getName() {
    return new String(NeboEngineJNI.ExportOptions_name_get(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void setCurrentMimeType(MimeType value) {
    NeboEngineJNI.ExportOptions_currentMimeType_set(swigCPtr, this, value.swigValue());
  }

  public MimeType getCurrentMimeType() {
    return MimeType.swigToEnum(NeboEngineJNI.ExportOptions_currentMimeType_get(swigCPtr, this));
  }

  public void setIncludeAnnotations(OptionState value) {
    NeboEngineJNI.ExportOptions_includeAnnotations_set(swigCPtr, this, value.swigValue());
  }

  public OptionState getIncludeAnnotations() {
    return OptionState.swigToEnum(NeboEngineJNI.ExportOptions_includeAnnotations_get(swigCPtr, this));
  }

  public void setFlatten(OptionState value) {
    NeboEngineJNI.ExportOptions_flatten_set(swigCPtr, this, value.swigValue());
  }

  public OptionState getFlatten() {
    return OptionState.swigToEnum(NeboEngineJNI.ExportOptions_flatten_get(swigCPtr, this));
  }

  public void setCombineAsOneDocument(OptionState value) {
    NeboEngineJNI.ExportOptions_combineAsOneDocument_set(swigCPtr, this, value.swigValue());
  }

  public OptionState getCombineAsOneDocument() {
    return OptionState.swigToEnum(NeboEngineJNI.ExportOptions_combineAsOneDocument_get(swigCPtr, this));
  }

  public void setNameOption(OptionState value) {
    NeboEngineJNI.ExportOptions_nameOption_set(swigCPtr, this, value.swigValue());
  }

  public OptionState getNameOption() {
    return OptionState.swigToEnum(NeboEngineJNI.ExportOptions_nameOption_get(swigCPtr, this));
  }

  public void setIncludeBackgroundColor(OptionState value) {
    NeboEngineJNI.ExportOptions_includeBackgroundColor_set(swigCPtr, this, value.swigValue());
  }

  public OptionState getIncludeBackgroundColor() {
    return OptionState.swigToEnum(NeboEngineJNI.ExportOptions_includeBackgroundColor_get(swigCPtr, this));
  }

  public void setIncludeBackgroundPattern(OptionState value) {
    NeboEngineJNI.ExportOptions_includeBackgroundPattern_set(swigCPtr, this, value.swigValue());
  }

  public OptionState getIncludeBackgroundPattern() {
    return OptionState.swigToEnum(NeboEngineJNI.ExportOptions_includeBackgroundPattern_get(swigCPtr, this));
  }

  public void setPdfPageIndexesFilter(SWIGTYPE_p_std__unordered_setT_int_t value) {
    // getCPtr turns a null set into pointer 0 before it reaches native code.
    NeboEngineJNI.ExportOptions_pdfPageIndexesFilter_set(swigCPtr, this, SWIGTYPE_p_std__unordered_setT_int_t.getCPtr(value));
  }

  public SWIGTYPE_p_std__unordered_setT_int_t getPdfPageIndexesFilter() {
    // Unlike getAvailableMimeTypes, this wrapper is created as owning (true), so the returned
    // object is responsible for the native set it points to.
    return new SWIGTYPE_p_std__unordered_setT_int_t(NeboEngineJNI.ExportOptions_pdfPageIndexesFilter_get(swigCPtr, this), true);
  }

  /**
   * Allocates a native options record through new_ExportOptions and takes ownership of it.
   */
  public ExportOptions() {
    this(NeboEngineJNI.new_ExportOptions(), true);
  }

}
