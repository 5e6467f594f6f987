package com.evtatec.snt.core;

import com.evtatec.atk.core.Json;
import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

/** Export to Nebo standard formats utilities
 */
public class NeboExporter {
  /**
   * Address of the native exporter. It is 0 once delete() has run, so every later call hands the
   * native side a null pointer.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public NeboExporter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NeboExporter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free, so a second delete() never frees twice;
      // finalize() after an explicit delete is one case.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NeboEngineJNI.delete_NeboExporter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** Exports the given pages to the given formats in a folder
 * @param[in] pageIds  the list of pageIds to export
 * @param[in] bySection export each section to a separate document
 * @param[in] folder root folder path for export
 * @param[in] documentFormat document format parameters
 * @return true on successful export, false otherwise
   */
  public boolean exportPages(List<String> pageIds, boolean bySection, String folder, Json documentFormat, String uri, boolean overwrite, boolean mindmap) {
    // The vector is passed along with its pointer so it stays reachable until the native export
    // returns.
    SWIGVectorString vec = new SWIGVectorString(pageIds);
    return NeboEngineJNI.NeboExporter_exportPages(swigCPtr, this, SWIGVectorString.getCPtr(vec), vec, bySection, folder.getBytes(), Json.getCPtr(documentFormat), documentFormat, uri.getBytes(), overwrite, mindmap);
  }

  /** Exports the given pages in raw format to a folder
 * @param[in] folder root folder path for export
 * @param[in] pageIds  the list of pageIds to export
   */
  public List<String> exportRaw(String folder, List<String> pageIds) {
    SWIGVectorString vec = new SWIGVectorString(pageIds);
    // The returned vector owns its native copy and frees it when deleted or finalized.
    return new SWIGVectorString(NeboEngineJNI.NeboExporter_exportRaw(swigCPtr, this, folder.getBytes(), SWIGVectorString.getCPtr(vec), vec), true);
  }
}
