/*
 * Java proxy for a native inspector built from a list of file extensions; searchable hands a
 * filename to that inspector and returns its boolean answer.
 */
package com.evtatec.snt.core;

import com.evtatec.atk.core.SWIGVectorString;

import java.util.List;

public class FileTypeInspector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FileTypeInspector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileTypeInspector obj) {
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
        NeboEngineJNI.delete_FileTypeInspector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * This is a static helper because this(...) must be the first statement of a constructor. The
   * extension list is wrapped in a SWIGVectorString, and the wrapper is passed beside its pointer
   * so it stays reachable during construction.
   */
  private static long SwigConstructFileTypeInspector(List<String> extensions) {
    SWIGVectorString extensions_vector = new SWIGVectorString(extensions);
    return NeboEngineJNI.new_FileTypeInspector(SWIGVectorString.getCPtr(extensions_vector), extensions_vector);
  }

  public FileTypeInspector(List<String> extensions) {
    this(SwigConstructFileTypeInspector(extensions), true);
  }

  public boolean searchable(String filename) {
    return NeboEngineJNI.FileTypeInspector_searchable(swigCPtr, this, filename.getBytes());
  }

}
