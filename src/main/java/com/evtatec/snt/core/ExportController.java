/*
 * Java proxy for a native export controller: each method forwards to a NeboEngineJNI entry point,
 * passing the stored native pointer together with this object. A caller sets up the export through
 * the setters and boolean switches, such as mime type, annotations, flatten, backgrounds, page
 * filter and name. It then runs makeExport, makeExport2 or exportAllToText, and each returns a
 * native string vector wrapped as a Java list. Strings go out as getBytes() output in the platform
 * default charset and come back decoded as UTF-8. delete releases the native object once, and only
 * when this proxy owns it.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.ICancelableTaskProgressCallback;
import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.core.SWIGVectorString;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class ExportController {
  /**
   * Native address of the controller; it becomes 0 after delete, and later calls then pass a zero
   * pointer.
   */
  private transient long swigCPtr;
  /**
   * True when this proxy must free the native object; it is cleared before the native delete, so
   * that delete runs at most once.
   */
  private transient boolean swigCMemOwn;

  public ExportController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for a null proxy instead of throwing.
   */
  public static long getCPtr(ExportController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: a second call, or finalize after an explicit call, sees swigCPtr
   * 0 and does nothing; a non-owning proxy only forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_ExportController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExportDelegate(IExportControllerDelegate delegate) {
    NeboEngineJNI.ExportController_setExportDelegate(swigCPtr, this, delegate);
  }

  public void setNeboExporter(SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t neboExporter) {
    NeboEngineJNI.ExportController_setNeboExporter(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_snt__NeboExporter_t.getCPtr(neboExporter));
  }

  public void setExtraNeboMetadata(Json extradata) {
    NeboEngineJNI.ExportController_setExtraNeboMetadata(swigCPtr, this, Json.getCPtr(extradata), extradata);
  }

  public void setDefaultLang(String defaultLang) {
    NeboEngineJNI.ExportController_setDefaultLang(swigCPtr, this, defaultLang.getBytes());
  }

  public ExportOptions exportOptions() {
    // The returned options proxy is created owning (true), so it frees its native object on delete
    // or finalization.
    return new ExportOptions(NeboEngineJNI.ExportController_exportOptions(swigCPtr, this), true);
  }

  public void setWatermarkData(String watermark, String color) {
    NeboEngineJNI.ExportController_setWatermarkData(swigCPtr, this, watermark.getBytes(), color.getBytes());
  }

  public void setExportMimeType(MimeType mimeType) {
    NeboEngineJNI.ExportController_setExportMimeType(swigCPtr, this, mimeType.swigValue());
  }

  public void includeAnnotations(boolean include) {
    NeboEngineJNI.ExportController_includeAnnotations(swigCPtr, this, include);
  }

  public void flatten(boolean flatten) {
    NeboEngineJNI.ExportController_flatten(swigCPtr, this, flatten);
  }

  public void includeBackgroundColor(boolean include) {
    NeboEngineJNI.ExportController_includeBackgroundColor(swigCPtr, this, include);
  }

  public void includeBackgroundPattern(boolean include) {
    NeboEngineJNI.ExportController_includeBackgroundPattern(swigCPtr, this, include);
  }

  public void setPdfPageIndexesFilter(List<Integer> pageIndexes) {
    // The page indexes travel in a SWIGVectorColors wrapper, and the wrapper object is passed
    // beside its pointer so it stays reachable while the native call runs.
    SWIGVectorColors pageIndexes_vector = new SWIGVectorColors(pageIndexes);
    NeboEngineJNI.ExportController_setPdfPageIndexesFilter(swigCPtr, this, SWIGVectorColors.getCPtr(pageIndexes_vector), pageIndexes_vector);
  }

  public void combineAsOneDocument(boolean combine) {
    NeboEngineJNI.ExportController_combineAsOneDocument(swigCPtr, this, combine);
  }

  public void setName(String name) {
    NeboEngineJNI.ExportController_setName(swigCPtr, this, name.getBytes());
  }

  public String filename() {
    return new String(NeboEngineJNI.ExportController_filename(swigCPtr, this), StandardCharsets.UTF_8);
  }

  public void includeEmptyPages(boolean include) {
    NeboEngineJNI.ExportController_includeEmptyPages(swigCPtr, this, include);
  }

  public long pagesToExportCount() {
    return NeboEngineJNI.ExportController_pagesToExportCount(swigCPtr, this);
  }

  public List<String> makeExport(String exportPath, ICancelableTaskProgressCallback callback) {
    // A null exportPath throws NullPointerException at getBytes before any native call; the result
    // vector is wrapped with ownership true.
    return new SWIGVectorString(NeboEngineJNI.ExportController_makeExport(swigCPtr, this, exportPath.getBytes(), callback), true);
  }

  public List<String> exportAllToText(ICancelableTaskProgressCallback callback) {
    return new SWIGVectorString(NeboEngineJNI.ExportController_exportAllToText(swigCPtr, this, callback), true);
  }

  public List<String> makeExport2(String exportPath) {
    return new SWIGVectorString(NeboEngineJNI.ExportController_makeExport2(swigCPtr, this, exportPath.getBytes()), true);
  }

}
